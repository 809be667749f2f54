/*
 * Fills and clears the view fields of V2QuitBucketAdapter.ViewHolder for ButterKnife. The
 * constructor finds the name, count and quantity views in the row, and unbind nulls them and drops
 * the holder.
 */
package com.evroren.waterman.v2.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evroren.waterman.R;
import com.evroren.waterman.v2.view.ASEditText;

public class V2QuitBucketAdapter$ViewHolder_ViewBinding implements Unbinder {
  private V2QuitBucketAdapter.ViewHolder target;

  @UiThread
  public V2QuitBucketAdapter$ViewHolder_ViewBinding(V2QuitBucketAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or if the view has another type.
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'count'", TextView.class);
    target.aset = Utils.findRequiredViewAsType(source, R.id.aset, "field 'aset'", ASEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V2QuitBucketAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.count = null;
    target.aset = null;
  }
}
