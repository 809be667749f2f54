// Stand-in for shareutil's obfuscated me.shaohui.shareutil.c (ShareConfig): a() is the instance,
// a(String) sets the WeChat app id.
package me.shaohui.shareutil;

public class c {

    private String wxId;

    public static c a() {
        return new c();
    }

    public c a(String wxId) {
        this.wxId = wxId;
        return this;
    }
}
