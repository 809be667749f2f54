/*
 * Defines distinct integer event codes 1 to 5 for logout, cart refresh, water sharing, address
 * update and share availability, so each code maps to one event.
 */
package com.evroren.waterman.events;

public class EventsConfig {
    ////登出成功
    public static final int LOGOUT_SUCCESS = 1;
    ////更新购物车
    public static final int UPDATE_SHOPCAR = 2;
    //水分享成功
    public static final int SHARE_WATER = 3;

    //更新地区
    public static final int UPDATE_ADDRESS = 4;

    //分享可用
    public static final int SHARE_AVAILABLE = 5;



}
