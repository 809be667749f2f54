/*
 * Binds V2BuySucceedActivity to its layout. The list and count views are assigned to the
 * activity's fields. The deliver-later, deliver-now and close views get debouncing click listeners
 * that call deliverLater, deliverNow and back. Each clickable view is kept so unbind can remove
 * its listener, and unbind clears the two fields as well.
 */
package com.evroren.waterman.v2.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evroren.waterman.R;

public class V2BuySucceedActivity_ViewBinding implements Unbinder {
  private V2BuySucceedActivity target;

  private View deliverLaterView;

  private View deliverNowView;

  private View closeView;

  @UiThread
  public V2BuySucceedActivity_ViewBinding(final V2BuySucceedActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step, for views that are fields but not
    // click targets.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    // The buttons are only click targets, so they are kept here as plain views for unbind.
    view = Utils.findRequiredView(source, R.id.btn_deliver_later, "method 'deliverLater'");
    deliverLaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deliverLater(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_deliver_now, "method 'deliverNow'");
    deliverNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deliverNow(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'back'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    V2BuySucceedActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.tv_count = null;

    deliverLaterView.setOnClickListener(null);
    deliverLaterView = null;
    deliverNowView.setOnClickListener(null);
    deliverNowView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
