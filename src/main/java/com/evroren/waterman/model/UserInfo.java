/*
 * Plain holder for a user's profile and account figures: name, nickname, gender, phone, id, bucket
 * deposit, owned bucket count, usableCoupen and uNum. Every value, numeric-looking ones included,
 * is kept as a string and passed through its getter and setter unchanged, so callers parse amounts
 * and counts themselves.
 */
package com.evroren.waterman.model;

import com.evroren.waterman.BaseModel;

public class UserInfo extends BaseModel {

    /**
     * The deposit stays a string; no parsing or currency handling happens here, so an empty or
     * null value passes straight through.
     */
    private String bucketDeposit;
    private String gender;
    private String nicName;
    /**
     * A count held as text, so comparing or adding to it needs parsing first.
     */
    private String ownbNum;
    private String phoneNum;
    private String uID;
    private String uNum;
    private String usableCoupen;
    private String userName;

    public String getBucketDeposit() {
        return bucketDeposit;
    }

    public void setBucketDeposit(String bucketDeposit) {
        this.bucketDeposit = bucketDeposit;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNicName() {
        return nicName;
    }

    public void setNicName(String nicName) {
        this.nicName = nicName;
    }

    public String getOwnbNum() {
        return ownbNum;
    }

    public void setOwnbNum(String ownbNum) {
        this.ownbNum = ownbNum;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getuID() {
        return uID;
    }

    public void setuID(String uID) {
        this.uID = uID;
    }

    public String getuNum() {
        return uNum;
    }

    public void setuNum(String uNum) {
        this.uNum = uNum;
    }

    public String getUsableCoupen() {
        return usableCoupen;
    }

    public void setUsableCoupen(String usableCoupen) {
        this.usableCoupen = usableCoupen;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
