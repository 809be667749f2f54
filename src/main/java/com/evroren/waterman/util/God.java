/*
 * Declares only a private, non-static inner holder for orderid, buyid, price and goods as strings,
 * which its constructor sets together; a GodModel instance needs an enclosing God.
 */
package com.evroren.waterman.util;

public class God {

    private class GodModel {
        public String price;
        public String buyid;
        public String orderid;
        public String goods;

        public GodModel(String orderid, String buyid, String price, String goods) {
            this.orderid = orderid;
            this.buyid = buyid;
            this.price = price;
            this.goods = goods;
        }
    }

}
