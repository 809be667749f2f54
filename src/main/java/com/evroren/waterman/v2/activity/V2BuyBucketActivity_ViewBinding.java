/*
 * Connects V2BuyBucketActivity to its layout. The constructor looks up each view by id, fills the
 * four view fields and routes clicks on the back button, the two payment icons and the ck view to
 * the activity's handlers through debouncing listeners. It keeps each clickable view so that
 * unbind can detach its listener. unbind clears the target's fields and listeners and works once;
 * a second call finds the target already cleared and throws.
 */
package com.evroren.waterman.v2.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evroren.waterman.R;

public class V2BuyBucketActivity_ViewBinding implements Unbinder {
  private V2BuyBucketActivity target;

  private View commonLeftView;

  private View aliPayView;

  private View wxPayView;

  private View ckView;

  @UiThread
  public V2BuyBucketActivity_ViewBinding(final V2BuyBucketActivity target, View source) {
    this.target = target;

    View view;
    // The back button is both a field and a click target, so it is looked up once, cast for the
    // field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.common_left, "field 'common_left' and method 'common_left'");
    target.common_left = Utils.castView(view, R.id.common_left, "field 'common_left'", ImageButton.class);
    commonLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.common_left(v);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.common_title = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'common_title'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    // The payment icons and ck need only a listener, not a field, so they are looked up without a
    // type cast.
    view = Utils.findRequiredView(source, R.id.iv_alipay, "method 'aliPay'");
    aliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.aliPay(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechatpay, "method 'wxPay'");
    wxPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.wxPay(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ck, "method 'ck'");
    ckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ck(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    V2BuyBucketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.common_left = null;
    target.listView = null;
    target.common_title = null;
    target.tv_price = null;

    // Removing the listeners drops their references to the activity captured in the constructor.
    commonLeftView.setOnClickListener(null);
    commonLeftView = null;
    aliPayView.setOnClickListener(null);
    aliPayView = null;
    wxPayView.setOnClickListener(null);
    wxPayView = null;
    ckView.setOnClickListener(null);
    ckView = null;
  }
}
