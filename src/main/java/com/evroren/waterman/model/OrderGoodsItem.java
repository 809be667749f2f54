/*
 * Serializable order line that pairs an id with a quantity and a type, all strings, and is built
 * through one of two constructors.
 */
package com.evroren.waterman.model;

import com.evroren.waterman.BaseModel;

import java.io.Serializable;

public class OrderGoodsItem extends BaseModel implements Serializable {
    private String  gbID;//商品ID
    private String  uNum;//购买数量
    /**
     * Stays "0" when the two-argument constructor is used; the three-argument one overwrites it
     * with whatever it gets, null included.
     */
    private String  uType = "0";

    public OrderGoodsItem(String id, String num){
        this.gbID = id;
        this.uNum = num;
    }

    public OrderGoodsItem(String id, String num, String type){
        this.gbID = id;
        this.uNum = num;
        this.uType = type;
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
