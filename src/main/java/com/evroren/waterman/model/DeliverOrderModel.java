/*
 * Serializable, cloneable holder for one bucket line of a delivery order: specification id, count,
 * type and price, with the count as an int and the price as a float.
 */
package com.evroren.waterman.model;

import com.evroren.waterman.BaseModel;

import java.io.Serializable;

public class DeliverOrderModel extends BaseModel implements Serializable, Cloneable{

    private String gbID;//桶规格ID
    private int oNum;//桶数量
    private int oType;
    private float oPrice;
    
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
    public float getoPrice() {
        return oPrice;
    }
    public void setoPrice(float oPrice) {
        this.oPrice = oPrice;
    }
    public int getoType() {
        return oType;
    }
    public void setoType(int oType) {
        this.oType = oType;
    }
    @Override
    public Object clone() {
        try {
            // super.clone copies each field shallowly; because the class implements Cloneable this
            // call does not throw, and the null branch only covers the checked exception.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
    
}
