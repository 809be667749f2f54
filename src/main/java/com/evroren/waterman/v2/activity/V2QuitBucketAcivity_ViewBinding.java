/*
 * Connects V2QuitBucketAcivity to its layout. The constructor finds the title and list views by id
 * and stores them in the activity. It also attaches click listeners to common_left and ck that
 * call the matching activity methods. unbind clears the fields and both listeners, and throws if
 * called twice.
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

public class V2QuitBucketAcivity_ViewBinding implements Unbinder {
  private V2QuitBucketAcivity target;

  private View viewCommonLeft;

  /**
   * ck is click-only, so its view is kept here just for unbind.
   */
  private View viewCk;

  @UiThread
  public V2QuitBucketAcivity_ViewBinding(final V2QuitBucketAcivity target, View source) {
    this.target = target;

    View view;
    target.common_title = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'common_title'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.common_left, "method 'common_left'");
    viewCommonLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.common_left(v);
      }
    });
    // Without this view in the layout, the required lookup throws and the activity cannot bind.
    view = Utils.findRequiredView(source, R.id.ck, "method 'ck'");
    viewCk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ck(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    V2QuitBucketAcivity target = this.target;
    // A null target means unbind already ran, so a second call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.common_title = null;
    target.listView = null;

    // Both listeners are removed so no click can reach the activity after unbinding.
    viewCommonLeft.setOnClickListener(null);
    viewCommonLeft = null;
    viewCk.setOnClickListener(null);
    viewCk = null;
  }
}
