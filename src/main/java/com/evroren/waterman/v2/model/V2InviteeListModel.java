/*
 * Holds a user count and a list of user items. Each item carries an ID, name, creation time, goods
 * count and goods price as strings, plus a nested LastGoods record with an int count, a float
 * price, a time and a payment type. Only getters are defined.
 */
package com.evroren.waterman.v2.model;

import com.evroren.waterman.BaseModel;

import java.util.List;

public class V2InviteeListModel  extends BaseModel {
    /**
     * UserCount is stored separately from UserList, and nothing here keeps it equal to the list's
     * size.
     */
    private  int UserCount;

    public int getUserCount() {
        return UserCount;
    }

    public List<V2InviteeListItemModel> getUserList() {
        return UserList;
    }

    private  List<V2InviteeListItemModel>  UserList;

    public static class V2InviteeListItemModel extends  BaseModel{
        public String getUserId() {
            return UserId;
        }

        public String getUserName() {
            return UserName;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        private  String UserId;
        private  String UserName;
        private  String CreateTime;
        /**
         * GoodsCount and GoodsPrice are strings here but an int and a float in LastGoods, so the
         * two levels use the same names with different types.
         */
        private  String GoodsCount;
        private  String GoodsPrice;

        public String getGoodsCount() {
            return GoodsCount;
        }

        public String getGoodsPrice() {
            return GoodsPrice;
        }

        public LastGoods getLastGoods() {
            return LastGoods;
        }

        /**
         * The field has the same name as its type, so in getLastGoods LastGoods means the type in
         * the declaration and the field in the return statement.
         */
        private LastGoods LastGoods;


        public  static class LastGoods extends  BaseModel{
            private  int GoodsCount;

            public String getPaymentType() {
                return PaymentType;
            }

            private  String PaymentType;

            public int getGoodsCount() {
                return GoodsCount;
            }

            public float getGoodsPrice() {
                return GoodsPrice;
            }

            public String getGoodsTime() {
                return GoodsTime;
            }

            private float GoodsPrice;
            private  String GoodsTime;
        }
    }
}
