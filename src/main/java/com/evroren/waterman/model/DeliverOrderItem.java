/*
 * Serializable record of one delivery order: customer and delivery locations, staff, phone, times,
 * status and a list of delivered goods, each set and read through plain accessors. Times stay
 * strings and are never parsed here. The only logic is the natural ordering, which parses
 * orderStatus as an integer so that sorting a list of these puts higher status values first.
 */
package com.evroren.waterman.model;

import com.evroren.waterman.BaseModel;

import java.io.Serializable;
import java.util.List;

public class DeliverOrderItem extends BaseModel implements Serializable,Comparable<DeliverOrderItem>{
    private String customAddress;
    private String customLocation;
    /**
     * The setter stores the given list reference and the getter returns that same reference, so
     * callers share it; it is null until set.
     */
    private List<DeliverGoods> deliverGoods;
    private String deliveryLocation;
    private String deliverySite;
    private String deliveryStaff;
    private String estimatedDeliveryTime;
    private String orderID;
    private String orderStatus;
    private String workerTel;//派送操作人员电话
    private String orderFinishTime;
    private String orderCreateTime;

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public String getOrderFinishTime() {
        return orderFinishTime;
    }

    public void setOrderFinishTime(String orderFinishTime) {
        this.orderFinishTime = orderFinishTime;
    }

    public String getWorkerTel() {
        return workerTel;
    }

    public void setWorkerTel(String workerTel) {
        this.workerTel = workerTel;
    }


    public String getCustomAddress() {
        return customAddress;
    }

    public void setCustomAddress(String customAddress) {
        this.customAddress = customAddress;
    }

    public String getCustomLocation() {
        return customLocation;
    }

    public void setCustomLocation(String customLocation) {
        this.customLocation = customLocation;
    }

    public List<DeliverGoods> getDeliverGoods() {
        return deliverGoods;
    }

    public void setDeliverGoods(List<DeliverGoods> deliverGoods) {
        this.deliverGoods = deliverGoods;
    }

    public String getDeliveryLocation() {
        return deliveryLocation;
    }

    public void setDeliveryLocation(String deliveryLocation) {
        this.deliveryLocation = deliveryLocation;
    }

    public String getDeliverySite() {
        return deliverySite;
    }

    public void setDeliverySite(String deliverySite) {
        this.deliverySite = deliverySite;
    }

    public String getDeliveryStaff() {
        return deliveryStaff;
    }

    public void setDeliveryStaff(String deliveryStaff) {
        this.deliveryStaff = deliveryStaff;
    }

    public String getEstimatedDeliveryTime() {
        return estimatedDeliveryTime;
    }

    public void setEstimatedDeliveryTime(String estimatedDeliveryTime) {
        this.estimatedDeliveryTime = estimatedDeliveryTime;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    // Higher order status sorts first
    @Override
    public int compareTo(DeliverOrderItem another) {
        // Both statuses are parsed again on each comparison, so a null or non-numeric orderStatus
        // on either side throws NumberFormatException, and a null argument throws
        // NullPointerException; every item needs a numeric status before sorting. Example: for "1"
        // compared with "3", 1 < 3 so this returns 1, and the "1" item sorts after the "3" item.
        if (Integer.valueOf(orderStatus).intValue() < Integer.valueOf(another.orderStatus).intValue()){
            return 1;
        }else if (Integer.valueOf(orderStatus).intValue() > Integer.valueOf(another.orderStatus).intValue()) {
            return -1;
        }else {
            // Equal statuses return 0; a stable sort such as Collections.sort then keeps those
            // items in their incoming order.
            return 0;
        }
    }
    
    
    
}
