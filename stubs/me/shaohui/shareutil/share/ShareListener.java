// Stand-in for shareutil's obfuscated me.shaohui.shareutil.share.c (ShareListener):
// b() success, a(Exception) failure, c() cancel.
package me.shaohui.shareutil.share;

public abstract class c {

    public abstract void b();

    public abstract void a(Exception e);

    public abstract void c();
}
