// Stand-in for shareutil's me.shaohui.shareutil.share.ShareListener:
// shareSuccess(), shareFailure(Exception), shareCancel().
package me.shaohui.shareutil.share;

public abstract class ShareListener {

    public abstract void shareSuccess();

    public abstract void shareFailure(Exception e);

    public abstract void shareCancel();
}
