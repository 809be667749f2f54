/*
 * Holds an ID plus uNum and uType, all strings. The only constructor takes all three, so every
 * instance starts from caller-supplied values.
 */
package com.evroren.waterman.v2.model;

import com.evroren.waterman.BaseModel;

public class PayModel extends BaseModel {

    private String gbID;
    private String uNum;
    private String uType;

    /**
     * Stores the arguments as given, including nulls, with no checks.
     */
    public PayModel(String gbID, String uNum, String uType) {
        this.gbID = gbID;
        this.uNum = uNum;
        this.uType = uType;
    }

    public String getGbID() {
        return gbID;
    }

    public void setGbID(String gbID) {
        this.gbID = gbID;
    }

    public String getuNum() {
        return uNum;
    }

    public void setuNum(String uNum) {
        this.uNum = uNum;
    }

    public String getuType() {
        return uType;
    }

    public void setuType(String uType) {
        this.uType = uType;
    }
}
