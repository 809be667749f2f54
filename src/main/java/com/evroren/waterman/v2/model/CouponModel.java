/*
 * Holds a coupon activity ID and description, two int counts and a list of unused coupon numbers.
 * Every field except UserCouponNum is public, so callers can read and write them directly and skip
 * the getters and setters.
 */
package com.evroren.waterman.v2.model;

import com.evroren.waterman.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class CouponModel extends BaseModel {

    public String CouponActivityId;
    public String CouponDescription;
    private  int UserCouponNum;

    public int getUserCouponNum() {
        return UserCouponNum;
    }

    public void setUserCouponNum(int userCouponNum) {
        UserCouponNum = userCouponNum;
    }

    public int getUsedNum() {
        return UsedNum;
    }

    public void setUsedNum(int usedNum) {
        UsedNum = usedNum;
    }

    public int UsedNum;
    /**
     * Starts as an empty mutable list, so getUnusedCouponNos returns a list rather than null
     * unless null is set. The getter hands out this same list, so adding to it changes the model.
     */
    public List<String> UnusedCouponNos=new ArrayList<>() ;

    public String getCouponDescription() {
        return CouponDescription;
    }

    public void setCouponDescription(String couponDescription) {
        CouponDescription = couponDescription;
    }

    public String getCouponActivityId() {
        return CouponActivityId;
    }

    public void setCouponActivityId(String couponActivityId) {
        CouponActivityId = couponActivityId;
    }

    public List<String> getUnusedCouponNos() {
        return UnusedCouponNos;
    }

    public void setUnusedCouponNos(List<String> unusedCouponNos) {
        UnusedCouponNos = unusedCouponNos;
    }
}
