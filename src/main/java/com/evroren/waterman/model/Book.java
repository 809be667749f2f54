/*
 * Immutable holder: the three values are set once by the constructor and, with no setters, can
 * only be read back through the getters.
 */
package com.evroren.waterman.model;

/**
 * 微信支付的订单: 金额(元)、商品描述和商户订单号
 */
public class Book {

    private float price;
    private String body;
    private String orderNo;

    public Book(float price, String body, String orderNo) {
        this.price = price;
        this.body = body;
        this.orderNo = orderNo;
    }

    public float getPrice() {
        return price;
    }

    public String getBody() {
        return body;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
