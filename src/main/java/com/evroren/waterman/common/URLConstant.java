/*
 * Collects the names of the remote service's operations as string constants, one per operation,
 * grouped loosely by feature: account and login, notices and updates, coupons, owned water and
 * buckets, deposits, the cart, addresses, orders and payment, news and goods, and sharing and
 * invitations. The class holds no state or logic, and each value is a compile-time constant, so
 * editing one changes the target for every user of that constant.
 */
package com.evroren.waterman.common;

public class URLConstant {
	public static final String HOST = "";

    
    public static final String REGIST_URL = "userRegister";//注册用户
    public static final String FETCH_USER_DO_SHARED_STATUS = "CheckUserSharing";
    public static final String FETCH_SPECIAL_RATE_ALL = "getSpecialRateAll";//特殊优惠商品购买价
    
    public static final String FETCH_SHARE_TYPE = "GetActivities";//活动分享方式
    
    public static final String FETCH_NOTICE = "fetchNotice";//公告
    public static final String FATCH_CAN_DELIVER_GOODS_URL = "fetchCanDeliverGoods";//获取可提货商品信息接口
    public static final String LOGIN_URL = "userLogin_custom";//用户登录
    public static final String CHECK_UPDATE = "fetchUpdate";//版本更新
    public static final String FECTH_SHARE_INTERFACE = "GetUserActivitySharingInfo";
    public static final String FIND_PSW_URL = "userLogin_staff";//找回密码
    public static final String SEND_V_CODE_URL = "fetchVerifyCode";//发送验证码
    public static final String MY_EMPTY_BUCKETS_URL = "myEmptyBuckets";//获取空桶列表
    public static final String FETCH_CASH_AMOUNT = "cashAmountActivities";
    public static final String GET_ALL_SHOPPING_CART_LIST_URL ="fetchUserCart";//购物车列表


    /**
     * Coupon operations come next: two fetches of the user's coupons, then registering a coupon
     * and confirming its use.
     */
    public static final String FECTH_COUPONS = "getUserCoupons";//获取用户绑定优惠券
    public static final String FETCH_GIFT_CARD = "getUserCouponList";//我拥有的优惠券列表
    public final static String SUBMIT_REGISTER_COUPONS = "registerUserCoupon";//用户认证优惠券
    public final static String SUBMIT_USE_COUPONS = "useCoupon";//确认使用优惠券
    public final static String GET_USER_INFO_URL ="fetchProfile";//用户信息

    /**
     * Operations on water and buckets the user already holds; the lookup by water site narrows the
     * result to one site, and the constant named UPLOAD_OWN_BUCKETS carries an update operation
     * name.
     */
    public static final String GET_OWN_WATER="getOwnWater";
    public static final String GET_OWN_BUCKETS="getOwnBuckets";
    public static final String GET_OWN_BUCKET_BY_WATER_SITE_ID="getOwnBucketByWaterSiteID";
    public static final String UPLOAD_OWN_BUCKETS="updateOwnBuckets";
    public static final String PAY_FOR_WATER_OR_BUCKET="payForWaterOrBucket";
    public static final String GET_BUCKET_DEPOSIT ="getBucketDeposit";

    public static final String WITH_DRAW_BUCKETS_URL = "withdrawBuckets";//退押金
    public static final String BUY_BUCKET_URL = "buyBuckets";//购买空桶接口
    public static final String PAY_BUCKET ="payBucket";
    
    /**
     * Cart operations act on one item at a time, except CLEAR_SHOPPINGCART, which empties the
     * whole cart.
     */
    public static final String ADD_TO_SHOPPING_CART_URL ="putIntoCart";//加入购物车
    public static final String DEL_ITEM_FROM_SHOPPING_CART_URL ="delGoodsInCart";//从购物车中删除
    public static final String CLEAR_SHOPPINGCART = "clearGoodsInCart";//清空购物车
    public static final String CHANGE_GOODS_NUM_SHOPPING_CART_URL = "changeGoodsNumInCart";//修改购物车某商品的数量
    public static final String ADD_ADDRESS_URL = "addAddress";//新增收货地址
    public static final String FETCH_ADDRESS_LIST_URL = "fetchAddressList";//获取地址列表
    public static final String DEL_ADDRESS_URL = "delAddress";//删除地址
    public static final String SET_DEFAULT_ADDRESS_URL = "setDefaultAddress";//默认地址
    /**
     * Two distinct order-submission names exist, so switching constants changes which server
     * operation receives the order.
     */
    public static final String POST_ORDER_URL ="postOrders";//提交订单
    public static final String POST_ORDER_EX_URL ="postOrderEx";//提交订单新版
    public static final String FETCH_QRCODE="QRCode"; //获取二维码
    public static final String POST_PUSH_ID ="postPushID";//提交pushid
    /**
     * Reads a payment's status; PAYMENT_STATUS further down holds the posting counterpart, and the
     * two values differ only in their query or post prefix.
     */
    public static final String QUERY_PAYMENT_STATUS="queryPaymentStatus";
    public static final String UPDATE_USER_INFO_URL ="updateProfile";//更改个人信息
    /**
     * Same value as DEL_ADDRESS_URL, so either constant targets the same operation.
     */
    public final static String delAddress = "delAddress";//删除地址
    public final static String NEED_TO_PAY_ORDER_INFO ="fetchNeedToPayOrderInfo";//待支付订单
    public final static String GET_MY_DELIVER_ORDER_URL = "myDeliverOrder";//我的代送订单
    public final static String GET_MY_WAREHOUSE_URL = "myWarehouse";//我的仓库订单
    public final static String APPLY_DELIVERY_URL = "applyDelivery";
    public final static String MODIFY__DELIVER_GOODS_URL = "moifyDeliverGoods";//修改代送商品
    public final static String PAYMENT_STATUS="postPaymentStatus";
    public final static String FETCH_NEWS_LIST_URL="fetchNewsList";//获取活动列表
    public final static String FETCH_NEWS_INFO_URL="fetchNewsInfo";//获取活动详情
    public final static String FETCH_GOODS_LIST_URL="fetchGoods";//获取商品列表
    public final static String FETCH_GOODS_INFO_URL="fetchGoodsInfo";//获取商品详情
    /**
     * Sharing flow: check the last share time, fetch the link to share, then report a completed
     * share.
     */
    public static final String CHECK_IS_SHARED = "CheckUserWeChatSharing";//判断单次分享时间
    public static final String FETCH_SHARE_LINK = "WeChatSharingInfo";
    public static final String SUBMIT_SHARE_SUCCESS = "SharingSuccesfully";//提交分享
    /**
     * These four constants are named exactly as their values, unlike the upper-case names above.
     */
    public static final String GetInvitedUserList = "GetInvitedUserList";//邀请用户列表
	public static final String UseInvitationCode ="UseInvitationCode";//提交邀请码
	public static final String userChangePhone = "userChangePhone";//绑定手机
	public static final String GetUserConsumeRecords = "GetUserConsumeRecords";//记录列表
	public static final String FETCH_CASHL_BACK_LIST = "fetchcashbackList";//返现列表
    public static final String FERCH_BUCKET_LIST = "ferchBucketList";//获取所有可购买桶
}
