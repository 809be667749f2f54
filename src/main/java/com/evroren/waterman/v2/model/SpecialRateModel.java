/*
 * Holds a record of string and int fields plus a list of nested SpecialRateItem objects, each
 * carrying a gID, gName and gIsOnSale string. Two public string constants hold type values and are
 * also exposed through static getters, but nothing in this class compares Type against them. No
 * field is validated or derived, so every accessor simply stores or returns its field.
 */
package com.evroren.waterman.v2.model;

import com.evroren.waterman.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class SpecialRateModel extends BaseModel{
    public SpecialRateModel() {
    }

    /**
     * A static nested class, so items can be created without an outer SpecialRateModel instance.
     */
    public static class SpecialRateItem extends  BaseModel{
        private  String gID;
        private  String gName;

        /**
         * gIsOnSale is kept as a string rather than a boolean, so any text can be stored in it.
         */
        public String getgIsOnSale() {
            return gIsOnSale;
        }

        public void setgIsOnSale(String gIsOnSale) {
            this.gIsOnSale = gIsOnSale;
        }

        private  String gIsOnSale;
        public  String getgID() {
            return gID;
        }

        public void setgID(String gID) {
            this.gID = gID;
        }

        public String getgName() {
            return gName;
        }

        public void setgName(String gName) {
            this.gName = gName;
        }
    }

    /**
     * cashactivity is an int that is separate from the String Type field, and this class sets up
     * no link between the two.
     */
    private int cashactivity;


    private String ID;
    private String Icon;
    private String Type;
    private String Summary;
    private int BaseNum;
    private String BaseCell;
    private int GiveNum;
    private String Point;
    private String AlertForWaterSite;
    private String AlertForDistrict;
    private String Period;
    private String Status;
    /**
     * Starts as an empty mutable list, so getGiveItem returns a list rather than null until null
     * is set. The same list object is returned, so edits made through it change this model.
     */
    private List<SpecialRateItem> GiveItem=new ArrayList<>();

    public int getCashactivity() {
        return cashactivity;
    }

    public void setCashactivity(int cashactivity) {
        this.cashactivity = cashactivity;
    }

    public List<SpecialRateItem> getGiveItem() {
        return GiveItem;
    }

    /**
     * Replaces the list reference outright; passing null makes later getGiveItem calls return
     * null.
     */
    public void setGiveItem(List<SpecialRateItem> giveItem) {
        GiveItem = giveItem;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String summary) {
        Summary = summary;
    }

    public int getBaseNum() {
        return BaseNum;
    }

    public void setBaseNum(int baseNum) {
        BaseNum = baseNum;
    }

    public String getBaseCell() {
        return BaseCell;
    }

    public void setBaseCell(String baseCell) {
        BaseCell = baseCell;
    }

    public int getGiveNum() {
        return GiveNum;
    }

    public void setGiveNum(int giveNum) {
        GiveNum = giveNum;
    }

    public String getPoint() {
        return Point;
    }

    public void setPoint(String point) {
        Point = point;
    }

    public String getAlertForWaterSite() {
        return AlertForWaterSite;
    }

    public void setAlertForWaterSite(String alertForWaterSite) {
        AlertForWaterSite = alertForWaterSite;
    }

    public String getAlertForDistrict() {
        return AlertForDistrict;
    }

    public void setAlertForDistrict(String alertForDistrict) {
        AlertForDistrict = alertForDistrict;
    }

    public String getPeriod() {
        return Period;
    }

    public void setPeriod(String period) {
        Period = period;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

   /**
    * Public, static and final, so the constant can be read as SpecialRateModel.HUODONG without an
    * instance and cannot be reassigned.
    */
   public static final String HUODONG="NumMeetTargetIncreaseOnce";


    public static final String YOUHUI="Barrel2Money";

    /**
     * These static getters return the same constants as the fields and need no instance.
     */
    public static String getHUODONG() {
        return HUODONG;
    }

    public static String getYOUHUI() {
        return YOUHUI;
    }

}
