/*
 * Mutable bean for one goods line of a delivery order: the name, the quantity bought and the unit
 * price. Because it is Serializable, it can be written with Java serialization, for example into a
 * Bundle.
 */
package com.evroren.waterman.model;

import com.evroren.waterman.BaseModel;

import java.io.Serializable;

/**
 * 配送订单中的一种商品 (myDeliverOrder 的 deliverGoods)
 */
public class DeliverGoods extends BaseModel implements Serializable {
    private String gName;
    private int buyNum;
    /**
     * Unit price as a float. The line total is not stored; it would be buyNum times this.
     */
    private float buyPrice;

    public String getGName() {
        return gName;
    }

    public void setGName(String gName) {
        this.gName = gName;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public float getBuyPrice() {
        return buyPrice;
    }

    public void setBuyPrice(float buyPrice) {
        this.buyPrice = buyPrice;
    }
}
