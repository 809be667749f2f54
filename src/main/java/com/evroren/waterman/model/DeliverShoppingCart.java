/*
 * Holds the goods and bucket-brand lists as plain references. Each getter returns the same list
 * object it stores, and both fields stay null until their setters run.
 */
package com.evroren.waterman.model;

import com.evroren.waterman.BaseModel;

import java.util.List;

/**
 * 可配送的商品和空桶品牌 (fetchCanDeliverGoods)
 */
public class DeliverShoppingCart extends BaseModel {
    private List<GoodModel> goods;
    private List<Bucket> buckets;

    public List<GoodModel> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodModel> goods) {
        this.goods = goods;
    }

    public List<Bucket> getBuckets() {
        return buckets;
    }

    public void setBuckets(List<Bucket> buckets) {
        this.buckets = buckets;
    }
}
