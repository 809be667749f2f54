/*
 * Serializable holder for one bucket specification line. Quantity and price are stored as strings
 * exactly as they were set, while count tracks a separate chosen amount that starts at zero.
 */
package com.evroren.waterman.model;

import com.evroren.waterman.BaseModel;

import java.io.Serializable;

public class BucketsBean extends BaseModel implements Serializable {
    private String gbID;
    private String gbName;//规格名
    private String oNum;//数量
    private int oType;
    private String oPrice;
    /**
     * Independent of oNum: setCount stores any int unchanged, negatives included, and nothing here
     * checks it against that quantity.
     */
    private int count = 0;//表示已选择的数量
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
    public String getGbID() {
        return gbID;
    }
    public void setGbID(String gbID) {
        this.gbID = gbID;
    }
    public String getGbName() {
        return gbName;
    }
    public void setGbName(String gbName) {
        this.gbName = gbName;
    }

    public String getONum() {
        return oNum;
    }

    public void setONum(String oNum) {
        this.oNum = oNum;
    }

    public int getOType() {
        return oType;
    }

    public void setOType(int oType) {
        this.oType = oType;
    }

    public String getOPrice() {
        return oPrice;
    }

    public void setOPrice(String oPrice) {
        this.oPrice = oPrice;
    }
}
