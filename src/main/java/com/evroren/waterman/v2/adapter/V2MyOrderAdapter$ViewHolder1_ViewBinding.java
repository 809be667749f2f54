/*
 * Fills the six text view fields of V2MyOrderAdapter.ViewHolder1 from the goods order row by id,
 * and clears them in unbind. unbind may run only once per binding.
 */
package com.evroren.waterman.v2.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evroren.waterman.R;

public class V2MyOrderAdapter$ViewHolder1_ViewBinding implements Unbinder {
  private V2MyOrderAdapter.ViewHolder1 target;

  @UiThread
  public V2MyOrderAdapter$ViewHolder1_ViewBinding(V2MyOrderAdapter.ViewHolder1 target,
      View source) {
    this.target = target;

    // tv_brand, tv_number and tv_price also appear in the delivery row bindings. Lookups search
    // only within source, so each holder gets the views of its own inflated row.
    target.brand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'brand'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'location'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'number'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'price'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'info'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V2MyOrderAdapter.ViewHolder1 target = this.target;
    // Nulling target first is what makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.brand = null;
    target.location = null;
    target.number = null;
    target.price = null;
    target.info = null;
    target.time = null;
  }
}
