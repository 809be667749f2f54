/*
 * Fills the three TextView fields of a list-row holder from a row view and clears them on unbind.
 * The fields are assigned directly, so they must stay non-private in the holder.
 */
package com.evroren.waterman.v2.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evroren.waterman.R;

public class V2SupplementaryActivity$ListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private V2SupplementaryActivity.ListViewAdapter.ViewHolder target;

  @UiThread
  public V2SupplementaryActivity$ListViewAdapter$ViewHolder_ViewBinding(V2SupplementaryActivity.ListViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view is not a TextView.
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'count'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V2SupplementaryActivity.ListViewAdapter.ViewHolder target = this.target;
    // After the first unbind the target is null, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.count = null;
    target.price = null;
  }
}
