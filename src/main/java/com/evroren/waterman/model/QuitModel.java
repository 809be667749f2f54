/*
 * Holder for one bucket specification line with id, quantity, type and price; quantity and price
 * are strings, and type is an int that is zero until set.
 */
package com.evroren.waterman.model;

import com.evroren.waterman.BaseModel;

public class QuitModel extends BaseModel {
    private String gbID;//桶规格ID
    private String oNum;//数量
    private int oType;
    /**
     * The price stays a string, so no rounding happens here and callers parse it when they need a
     * number.
     */
    private String oPrice;
    public String getGbID() {
        return gbID;
    }
    public void setGbID(String gbID) {
        this.gbID = gbID;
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
