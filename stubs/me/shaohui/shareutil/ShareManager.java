// Stand-in for shareutil's me.shaohui.shareutil.ShareManager: keeps the share config.
package me.shaohui.shareutil;

public class ShareManager {

    static c config;

    public static void init(c config) {
        ShareManager.config = config;
    }
}
