/*
 * Holds an ID, a name, a count, a type and a price. Each has a plain getter and setter with no
 * checks.
 */
package com.evroren.waterman.v2.model;

import com.evroren.waterman.BaseModel;

public class GetBucketModel extends BaseModel {

    private String gbID;
    private String gbName;
    private String oNum;
    /**
     * oType is declared as Object, so any value can be stored and callers must cast what getOType
     * returns.
     */
    private Object oType;
    private String oPrice;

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

    /**
     * The accessors use the capitalised ONum, OType and OPrice spelling, while the fields start
     * with a lowercase letter.
     */
    public String getONum() {
        return oNum;
    }

    public void setONum(String ONum) {
        this.oNum = ONum;
    }

    public Object getOType() {
        return oType;
    }

    public void setOType(Object OType) {
        this.oType = OType;
    }

    public String getOPrice() { return oPrice; }

    public void setOPrice(String OPrice) { this.oPrice = OPrice; }
}
