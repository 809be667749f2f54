/*
 * Mutable bean that pairs a bucket brand's id with its display name; a parser or caller fills both
 * fields through the setters after construction.
 */
package com.evroren.waterman.model;

import com.evroren.waterman.BaseModel;

/**
 * 空桶品牌: fetchCanDeliverGoods 返回的 buckets 中的一项
 */
public class Bucket extends BaseModel {
    private String bID;
    private String bName;

    public String getbID() {
        return bID;
    }

    public void setbID(String bID) {
        this.bID = bID;
    }

    public String getbName() {
        return bName;
    }

    public void setbName(String bName) {
        this.bName = bName;
    }
}
