/*
 * Plain data holder with getters and setters only, with no validation or derived values. In the
 * shown code V2BuyBucketAdapter reads name, count and price, while id and type are only carried
 * along.
 */
package com.evroren.waterman.v2.model;

import com.evroren.waterman.BaseModel;

/**
 * 配送前需付押金的一种空桶: 桶ID、名称、数量、单价和类型
 */
public class PayBucketModel extends BaseModel {
    private String id;
    private String name;
    private int count;
    /**
     * A float, so string concatenation prints 30 as 30.0.
     */
    private float price;
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
