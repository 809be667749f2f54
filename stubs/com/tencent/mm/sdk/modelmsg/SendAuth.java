// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelmsg.SendAuth (libammsdk): only the login answer.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class SendAuth {

    public static class Resp extends BaseResp {
        public String code;

        @Override
        public int getType() {
            return 1;
        }
    }
}
