/*
 * Holds an ID, an int oNum and oType, and a string oPrice. It is Serializable and offers both a
 * no-argument constructor and one that sets all four fields.
 */
package com.evroren.waterman.v2.model;

import com.evroren.waterman.BaseModel;

import java.io.Serializable;

public class OrderModel extends BaseModel implements Serializable {
    /**
     * Because of these defaults (empty strings and zeros), an object built with the no-argument
     * constructor starts with no null fields.
     */
    private String gbID = "";
    private int oNum = 0;
    private int oType = 0;
    private String oPrice = "";

    public OrderModel() {
    }

    public OrderModel(String gbID, int oNum, int oType, String oPrice) {
        this.gbID = gbID;
        this.oNum = oNum;
        this.oType = oType;
        this.oPrice = oPrice;
    }

    public String getGbID() {
        return gbID;
    }

    public void setGbID(String gbID) {
        this.gbID = gbID;
    }

    public int getoNum() {
        return oNum;
    }

    public void setoNum(int oNum) {
        this.oNum = oNum;
    }

    public int getoType() {
        return oType;
    }

    public void setoType(int oType) {
        this.oType = oType;
    }

    public String getoPrice() {
        return oPrice;
    }

    public void setoPrice(String oPrice) {
        this.oPrice = oPrice;
    }
}
