/*
 * Holds a coupon ID, a summary and two double amounts, MaxPrice and ReducePrice. Each is exposed
 * through a plain getter and setter.
 */
package com.evroren.waterman.v2.model;

import com.evroren.waterman.BaseModel;

public class GiftCardModel  extends BaseModel {
    private  String CouponId;
    private  String Summary;
    private double MaxPrice;

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String summary) {
        Summary = summary;
    }

    public String getCouponId() {
        return CouponId;
    }

    public void setCouponId(String couponId) {
        CouponId = couponId;
    }

    public double getMaxPrice() {
        return MaxPrice;
    }

    public void setMaxPrice(double maxPrice) {
        MaxPrice = maxPrice;
    }

    public double getReducePrice() {
        return ReducePrice;
    }

    public void setReducePrice(double reducePrice) {
        ReducePrice = reducePrice;
    }

    /**
     * Declared after its accessors, which Java allows; field order does not affect the getters and
     * setters above.
     */
    private  double ReducePrice;
}
