/*
 * Holds a creation time and a cash value, both kept as strings.
 */
package com.evroren.waterman.v2.model;

import com.evroren.waterman.BaseModel;

public class CashRecordModel extends BaseModel {

    /**
     * Both fields start as empty strings, so the getters return "" rather than null until a setter
     * is called.
     */
    private  String creattime = "";
    private String cash = "";

    public String getCreattime() {
        return creattime;
    }

    public void setCreattime(String creattime) {
        this.creattime = creattime;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }
}
