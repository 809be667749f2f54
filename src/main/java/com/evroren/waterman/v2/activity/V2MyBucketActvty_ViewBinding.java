/*
 * Connects V2MyBucketActvty to its layout. The constructor stores the title and list views in the
 * activity and routes clicks on the common_left view through a debouncing listener to the
 * activity's common_left method. unbind clears those fields and the listener. A second unbind
 * throws IllegalStateException because target is already null.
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

public class V2MyBucketActvty_ViewBinding implements Unbinder {
  private V2MyBucketActvty target;

  private View viewCommonLeft;

  @UiThread
  public V2MyBucketActvty_ViewBinding(final V2MyBucketActvty target, View source) {
    this.target = target;

    View view;
    target.common_title = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'common_title'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.common_left, "method 'common_left'");
    // Kept only so unbind can detach the listener, since the activity holds no field for this
    // view.
    viewCommonLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.common_left(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    V2MyBucketActvty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.common_title = null;
    target.listView = null;

    viewCommonLeft.setOnClickListener(null);
    viewCommonLeft = null;
  }
}
