/*
 * Binds V2DeliveryStateActivity's three view fields and four click handlers to views under source,
 * and releases them in unbind. common_left is both a field and a click target.
 * btn_return_my_order, btn_return_home and btn_fapiao are only click targets, so they are found
 * with findRequiredView and never stored on the activity. Each clicked view is remembered here so
 * unbind can remove its listener.
 */
package com.evroren.waterman.v2.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evroren.waterman.R;

public class V2DeliveryStateActivity_ViewBinding implements Unbinder {
  private V2DeliveryStateActivity target;

  private View commonLeftView;
  private View btnReturnMyOrderView;
  private View btnReturnHomeView;
  private View btnFapiaoView;

  @UiThread
  public V2DeliveryStateActivity_ViewBinding(V2DeliveryStateActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing common_left view fails with an
    // error that identifies both bindings.
    view = Utils.findRequiredView(source, R.id.common_left, "field 'commonLeft' and method 'back'");
    target.commonLeft = Utils.castView(view, R.id.common_left, "field 'commonLeft'", ImageButton.class);
    commonLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    target.commonRight = Utils.findRequiredViewAsType(source, R.id.common_right, "field 'commonRight'", ImageButton.class);
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    // A missing button still throws even though no field is set, because the handler needs the
    // view to exist.
    view = Utils.findRequiredView(source, R.id.btn_return_my_order, "method 'returnMyOrder'");
    btnReturnMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnMyOrder(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_return_home, "method 'returnHome'");
    btnReturnHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnHome(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fapiao, "method 'fapiao'");
    btnFapiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fapiao(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    V2DeliveryStateActivity target = this.target;
    // target is nulled before anything else, so a repeated unbind throws rather than clearing the
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonLeft = null;
    target.commonRight = null;
    target.commonTitle = null;

    // The listeners are detached through the views remembered here, because the activity holds no
    // field for three of them.
    commonLeftView.setOnClickListener(null);
    commonLeftView = null;
    btnReturnMyOrderView.setOnClickListener(null);
    btnReturnMyOrderView = null;
    btnReturnHomeView.setOnClickListener(null);
    btnReturnHomeView = null;
    btnFapiaoView.setOnClickListener(null);
    btnFapiaoView = null;
  }
}
