/*
 * Binds each view field of a V2MainAdapter.ViewHolder to the child of the given item view with the
 * matching id, and nulls those fields again in unbind. The constructor fills every field at once.
 * unbind works only once, because it clears the stored target before releasing the views.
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
import com.lid.lib.LabelTextView;
import com.zhy.autolayout.AutoRelativeLayout;

import io.techery.properratingbar.ProperRatingBar;

public class V2MainAdapter$ViewHolder_ViewBinding implements Unbinder {
  private V2MainAdapter.ViewHolder target;

  @UiThread
  public V2MainAdapter$ViewHolder_ViewBinding(V2MainAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when source has no view with this id or the view is not of the
    // requested class. The quoted field name is there so the failure message names the holder
    // field.
    target.img = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'price'", TextView.class);
    target.ivPreferential = Utils.findRequiredViewAsType(source, R.id.iv_preferential, "field 'ivPreferential'", ImageView.class);
    target.add2cart = Utils.findRequiredViewAsType(source, R.id.ib_add_cart, "field 'add2cart'", ImageView.class);
    target.rateView = Utils.findRequiredViewAsType(source, R.id.rating, "field 'rateView'", ProperRatingBar.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", AutoRelativeLayout.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", LabelTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V2MainAdapter.ViewHolder target = this.target;
    // The first unbind sets target to null, so any later call lands here and throws
    // IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.name = null;
    target.price = null;
    target.ivPreferential = null;
    target.add2cart = null;
    target.rateView = null;
    target.relativeLayout = null;
    target.label = null;
  }
}
