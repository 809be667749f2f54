/*
 * Connects V2QuitAddressActivity to its layout. The constructor finds the title, list and add
 * button by id and stores them in the activity. It also attaches a click listener to common_left
 * that calls the activity's common_left. unbind clears those fields and the listener, and throws
 * if called twice.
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

public class V2QuitAddressActivity_ViewBinding implements Unbinder {
  private V2QuitAddressActivity target;

  /**
   * Kept only so unbind can detach the listener. common_left is not stored on the activity.
   */
  private View viewCommonLeft;

  @UiThread
  public V2QuitAddressActivity_ViewBinding(final V2QuitAddressActivity target, View source) {
    this.target = target;

    View view;
    target.common_title = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'common_title'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.btn_add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btn_add'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_left, "method 'common_left'");
    viewCommonLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.common_left(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    V2QuitAddressActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.common_title = null;
    target.listView = null;
    target.btn_add = null;

    // Removing the listener stops a late click from reaching a finished activity.
    viewCommonLeft.setOnClickListener(null);
    viewCommonLeft = null;
  }
}
