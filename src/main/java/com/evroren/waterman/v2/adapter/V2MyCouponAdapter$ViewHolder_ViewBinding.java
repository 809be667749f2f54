/*
 * Looks up the five views of a V2MyCouponAdapter.ViewHolder inside the given row view by id, and
 * nulls them in unbind. Once unbound, the binding refuses a second unbind.
 */
package com.evroren.waterman.v2.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evroren.waterman.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class V2MyCouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  private V2MyCouponAdapter.ViewHolder target;

  @UiThread
  public V2MyCouponAdapter$ViewHolder_ViewBinding(V2MyCouponAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.coupon_layout = Utils.findRequiredViewAsType(source, R.id.coupon_layout, "field 'coupon_layout'", AutoRelativeLayout.class);
    // diableView is a plain View, so it uses findRequiredView, which checks only that the id
    // exists and skips any type check.
    target.diableView = Utils.findRequiredView(source, R.id.v_disable, "field 'diableView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    V2MyCouponAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so a repeated unbind throws here instead of nulling
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.date = null;
    target.count = null;
    target.coupon_layout = null;
    target.diableView = null;
  }
}
