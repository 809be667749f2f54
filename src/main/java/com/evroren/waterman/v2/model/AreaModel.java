/*
 * Holds one name string with a getter and setter, adding no logic to BaseModel.
 */
package com.evroren.waterman.v2.model;

import com.evroren.waterman.BaseModel;

/**
 * 添加地址时可选的一个区
 */
public class AreaModel extends BaseModel {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
