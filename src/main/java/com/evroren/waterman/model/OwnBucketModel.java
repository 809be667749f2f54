/*
 * Read-only bean with no setters and no constructor arguments, so only reflection, such as a JSON
 * parser, can fill its fields. The buckets list may be null.
 */
package com.evroren.waterman.model;

import com.evroren.waterman.BaseModel;

import java.util.List;

/**
 * getOwnBuckets 的一项：一个地址和这个地址上持有的桶。
 */
public class OwnBucketModel extends BaseModel {
    private String addressID;
    private String addressInfo;
    private List<BucketsBean> buckets;

    public String getAddressID() {
        return addressID;
    }

    public String getAddressInfo() {
        return addressInfo;
    }

    public List<BucketsBean> getBuckets() {
        return buckets;
    }
}
