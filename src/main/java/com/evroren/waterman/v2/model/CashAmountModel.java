/*
 * Holds a preference ID, a special-rate ID, a float cash amount, a float maximum and an array of
 * preference IDs. Each one has only an unchecked getter and setter.
 */
package com.evroren.waterman.v2.model;

import com.evroren.waterman.BaseModel;

public class CashAmountModel  extends BaseModel {

    private String prefID;
    private String specialRateID;

    private float cashamount;
    private float cousumMax;

    /**
     * The array is stored and returned by reference, so a caller who edits it also changes this
     * model's state.
     */
    private String [] prefids;

    public String[] getPrefids() {
        return prefids;
    }

    public void setPrefids(String[] prefids) {
        this.prefids = prefids;
    }

    public float getCashamount() {
        return cashamount;
    }

    public void setCashamount(float cashamount) {
        this.cashamount = cashamount;
    }

    public float getCousumMax() {
        return cousumMax;
    }

    public void setCousumMax(float cousumMax) {
        this.cousumMax = cousumMax;
    }

    public String getPrefID() {
        return prefID;
    }

    public void setPrefID(String prefID) {
        this.prefID = prefID;
    }

    public String getSpecialRateID() {
        return specialRateID;
    }

    public void setSpecialRateID(String specialRateID) {
        this.specialRateID = specialRateID;
    }
}
