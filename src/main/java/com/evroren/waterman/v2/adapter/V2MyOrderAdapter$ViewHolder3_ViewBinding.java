/*
 * Binds the brand, number and price text views of a V2MyOrderAdapter.ViewHolder3 from the given
 * view by id, and nulls them in unbind.
 */
package com.evroren.waterman.v2.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evroren.waterman.R;

public class V2MyOrderAdapter$ViewHolder3_ViewBinding implements Unbinder {
  private V2MyOrderAdapter.ViewHolder3 target;

  @UiThread
  public V2MyOrderAdapter$ViewHolder3_ViewBinding(V2MyOrderAdapter.ViewHolder3 target,
      View source) {
    this.target = target;

    // Each lookup fails if source lacks the id or the view there is not a TextView.
    target.brand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'brand'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'number'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V2MyOrderAdapter.ViewHolder3 target = this.target;
    // The first unbind clears target, so a repeated call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.brand = null;
    target.number = null;
    target.price = null;
  }
}
