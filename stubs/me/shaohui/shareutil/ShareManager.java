// Stand-in for shareutil's me.shaohui.shareutil.ShareManager: keeps the share config.
package me.shaohui.shareutil;

public class ShareManager {

    static ShareConfig config;

    public static void init(ShareConfig config) {
        ShareManager.config = config;
    }
}
