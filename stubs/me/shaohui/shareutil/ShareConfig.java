// Stand-in for shareutil's me.shaohui.shareutil.ShareConfig: instance() is the instance,
// wxId(String) sets the WeChat app id.
package me.shaohui.shareutil;

public class ShareConfig {

    private String wxId;

    public static ShareConfig instance() {
        return new ShareConfig();
    }

    public ShareConfig wxId(String wxId) {
        this.wxId = wxId;
        return this;
    }
}
