/*
 * Fills the eight text view fields of V2MyOrderAdapter.ViewHolder2 from a delivery order row by
 * id, and clears them all in unbind. After the first unbind, the cleared target makes any further
 * unbind throw.
 */
package com.evroren.waterman.v2.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evroren.waterman.R;

public class V2MyOrderAdapter$ViewHolder2_ViewBinding implements Unbinder {
  private V2MyOrderAdapter.ViewHolder2 target;

  @UiThread
  public V2MyOrderAdapter$ViewHolder2_ViewBinding(V2MyOrderAdapter.ViewHolder2 target,
      View source) {
    this.target = target;

    // Each typed lookup fails if the row lacks the id or the view there is not a TextView. The
    // quoted field name is what appears in that failure.
    target.station = Utils.findRequiredViewAsType(source, R.id.tv_station, "field 'station'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'number'", TextView.class);
    target.manName = Utils.findRequiredViewAsType(source, R.id.tv_man_name, "field 'manName'", TextView.class);
    target.no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'no'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'price'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'info'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'address'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V2MyOrderAdapter.ViewHolder2 target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.station = null;
    target.number = null;
    target.manName = null;
    target.no = null;
    target.price = null;
    target.info = null;
    target.time = null;
    target.address = null;
  }
}
