/*
 * Holds a user's ID and name, a float total price, a total goods count and a list of consumption
 * records. Each record has a price, a time, a payment type and a list of goods entries. Every
 * class here exposes only getters, so no field can be set through this code.
 */
package com.evroren.waterman.v2.model;

import com.evroren.waterman.BaseModel;

import java.util.List;

public class V2InviteeDetailModel extends BaseModel {
    private String UserId;
    private String UserName;
    private float TotalPrice;
    private int TotalGoodsNum;

    public String getUserId() {
        return UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public float getTotalPrice() {
        return TotalPrice;
    }

    public int getTotalGoodsNum() {
        return TotalGoodsNum;
    }

    public List<V2InviteeDetailConsume> getConsume() {
        return Consume;
    }

    private List<V2InviteeDetailConsume> Consume;




    public static class V2InviteeDetailConsume extends  BaseModel{
        private  String BuyPrice;
        private  String CreateTime;

        public String getBuyPrice() {
            return BuyPrice;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getPaymentType() {
            // Maps the stored payment type to display text. "ali" in any letter case yields the
            // first Chinese label, and any other value, including an empty string, yields the
            // second. A null PaymentType throws NullPointerException, because equalsIgnoreCase is
            // called on it.
            return (PaymentType.equalsIgnoreCase("ali")?"支付宝支付":"微信支付");
        }

        public List<V2InviteeDetailGoods> getGoods() {
            return Goods;
        }

        private  String PaymentType;
        private List<V2InviteeDetailGoods> Goods;


        public static class V2InviteeDetailGoods  extends BaseModel{

            public String getGoodsId() {
                return GoodsId;
            }

            public String getGoodsName() {
                return GoodsName;
            }

            public int getGoodsNum() {
                return GoodsNum;
            }

            private  String GoodsId;
            private  String GoodsName;
            private  int GoodsNum;
        }
    }
}
