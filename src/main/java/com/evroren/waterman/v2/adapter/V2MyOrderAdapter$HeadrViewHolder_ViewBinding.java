/*
 * Attaches the icon and label views of an order section header to a
 * V2MyOrderAdapter.HeadrViewHolder by id, and nulls both in unbind.
 */
package com.evroren.waterman.v2.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evroren.waterman.R;

public class V2MyOrderAdapter$HeadrViewHolder_ViewBinding implements Unbinder {
  private V2MyOrderAdapter.HeadrViewHolder target;

  @UiThread
  public V2MyOrderAdapter$HeadrViewHolder_ViewBinding(V2MyOrderAdapter.HeadrViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the header layout lacks the id or holds a different view class at it.
    target.icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'icon'", ImageView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'label'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V2MyOrderAdapter.HeadrViewHolder target = this.target;
    // The first unbind clears target, so calling unbind again on the same binding throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.label = null;
  }
}
