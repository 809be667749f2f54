/*
 * Read-only result of an update check, filled only by reflection. newVersion is an int, so callers
 * can compare it numerically with the installed version.
 */
package com.evroren.waterman.model;

import com.evroren.waterman.BaseModel;

/**
 * fetchUpdate 的返回：最新版本号、更新说明和下载地址。
 */
public class UpdateModel extends BaseModel {
    private int newVersion;
    private String versionDes;
    private String downloadUrl;

    public int getNewVersion() {
        return newVersion;
    }

    public String getVersionDes() {
        return versionDes;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
