/*
 * Looks up the list and back button in the supplementary layout, assigns them to the activity's
 * fields and routes the two payment icons to aliPay and wxPay. unbind nulls those fields and
 * detaches the listeners. The fields are written directly, so the activity must keep them
 * non-private.
 */
package com.evroren.waterman.v2.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evroren.waterman.R;

public class V2SupplementaryActivity_ViewBinding implements Unbinder {
  private V2SupplementaryActivity target;

  private View aliPayView;

  private View wxPayView;

  @UiThread
  public V2SupplementaryActivity_ViewBinding(final V2SupplementaryActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has the wrong type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    target.imageButton = Utils.findRequiredViewAsType(source, R.id.common_left, "field 'imageButton'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.iv_alipay, "method 'aliPay'");
    aliPayView = view;
    // Debouncing suppresses rapid repeat taps, so a quick double tap does not start two order
    // requests.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    V2SupplementaryActivity target = this.target;
    // After the first unbind the target is null, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.imageButton = null;

    // Removing the listeners drops the payment views' references to the activity.
    aliPayView.setOnClickListener(null);
    aliPayView = null;
    wxPayView.setOnClickListener(null);
    wxPayView = null;
  }
}
