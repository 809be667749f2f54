// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelpay.PayReq (libammsdk), sent by WeChatPay.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {

    public String appId;
    public String partnerId;
    public String extData;

    @Override
    public int getType() {
        return 5;
    }
}
