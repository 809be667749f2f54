/*
 * Plain data holder for one address record: four string fields, each read and written through its
 * own getter and setter with no checks or conversion, so a null or empty value is stored and
 * returned unchanged.
 */
package com.evroren.waterman.model;

import com.evroren.waterman.BaseModel;

public class Address extends BaseModel {

    private String addressID;
    private String addressInfo;
    private String addressStatus;
    /**
     * Kept as an opaque string; nothing here parses or splits it.
     */
    private String locationData;
    
    public String getLocationData() {
		return locationData;
	}
	public void setLocationData(String locationData) {
		this.locationData = locationData;
	}
	public String getAddressID() {
        return addressID;
    }
    public void setAddressID(String addressID) {
        this.addressID = addressID;
    }
    public String getAddressInfo() {
        return addressInfo;
    }
    public void setAddressInfo(String addressInfo) {
        this.addressInfo = addressInfo;
    }
    public String getAddressStatus() {
        return addressStatus;
    }
    public void setAddressStatus(String addressStatus) {
        this.addressStatus = addressStatus;
    }
    
}
