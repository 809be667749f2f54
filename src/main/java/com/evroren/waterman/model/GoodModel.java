/*
 * Serializable holder for one product as shown to the user: ids, name, description, picture,
 * prices, sale flag and text, owned and bought quantities, a count of chosen units, and rate data
 * of type SpecialRateModel. Every member is a direct getter or setter; none computes totals or
 * validates values. Prices come in two forms: gPrice and bindbPrice are floats, while bPrice stays
 * a string.
 */
package com.evroren.waterman.model;

import com.evroren.waterman.BaseModel;
import com.evroren.waterman.v2.model.SpecialRateModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodModel extends BaseModel implements Serializable {

    private String bID;
    /**
     * Held as a string while gPrice and bindbPrice are floats, so arithmetic across them needs
     * parsing first.
     */
    private String bPrice;
    private String bindbID;
    private String bindbName;
    private float bindbPrice;
    private int buyNum;
    /**
     * Starts at zero and is separate from buyNum and owngNum; nothing here ties the three
     * together.
     */
    private int count = 0;//表示已选择的数量
    private String gDes;
    private String gID;
    private String gIsOnSale;
    private String gName;
    private String gPic;
    private float gPrice;
    private String gPromotionText;//促销文本
    /**
     * A string flag, not a boolean, so callers compare its text value.
     */
    private String gSale;//是否促销
    private String gSalesSummary;
    private int gType;
    private int owngNum;//用户拥有的数量
    /**
     * Starts as an empty list so a fresh instance returns a non-null list, but setSpecialRates
     * stores whatever reference it is given, null included, and the getter hands back that same
     * list for callers to change.
     */
    private List<SpecialRateModel> specialRates = new ArrayList<>();
    /**
     * A single rate held apart from specialRates; it starts null and nothing here checks that it
     * is one of that list.
     */
    private SpecialRateModel rate;
    public String getgPromotionText() {
        return gPromotionText;
    }

    public void setgPromotionText(String gPromotionText) {
        this.gPromotionText = gPromotionText;
    }

    public SpecialRateModel getRate() {
        return rate;
    }

    public void setRate(SpecialRateModel rate) {
        this.rate = rate;
    }

    public List<SpecialRateModel> getSpecialRates() {
        return specialRates;
    }

    public void setSpecialRates(List<SpecialRateModel> specialRates) {
        this.specialRates = specialRates;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getgType() {
        return gType;
    }

    public void setgType(int gType) {
        this.gType = gType;
    }

    public String getgIsOnSale() {
        return gIsOnSale;
    }
    public void setgIsOnSale(String gIsOnSale) {
        this.gIsOnSale = gIsOnSale;
    }
    public String getgSalesSummary() {
        return gSalesSummary;
    }
    public void setgSalesSummary(String gSalesSummary) {
        this.gSalesSummary = gSalesSummary;
    }
    public String getBindbID() {
        return bindbID;
    }
    public void setBindbID(String bindbID) {
        this.bindbID = bindbID;
    }
    public String getgDes() { return gDes;}
    public void setgDes(String gDes) {
        this.gDes = gDes;
    }
    public String getgID() {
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
    public String getgPic() {
        return gPic;
    }
    public void setgPic(String gPic) {
        this.gPic = gPic;
    }
    public float getgPrice() {
        return gPrice;
    }
    public void setgPrice(float gPrice) {
        this.gPrice = gPrice;
    }
    public String getgSale() {
        return gSale;
    }
    public void setgSale(String gSale) {
        this.gSale = gSale;
    }
    public int getOwngNum() {
        return owngNum;
    }
    public void setOwngNum(int owngNum) {
        this.owngNum = owngNum;
    }
    public float getBindbPrice() {
        return bindbPrice;
    }
    public void setBindbPrice(float bindbPrice) {
        this.bindbPrice = bindbPrice;
    }
    public String getBindbName() {
        return bindbName;
    }
    public void setBindbName(String bindbName) {
        this.bindbName = bindbName;
    }

    public String getbID() {
        return bID;
    }

    public void setbID(String bID) {
        this.bID = bID;
    }

    public String getbPrice() {
        return bPrice;
    }

    public void setbPrice(String bPrice) {
        this.bPrice = bPrice;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }
}
