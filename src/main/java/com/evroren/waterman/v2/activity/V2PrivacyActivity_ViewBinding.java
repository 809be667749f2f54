/*
 * Connects V2PrivacyActivity to its layout. The constructor stores the title and content text
 * views in the activity and routes clicks on common_left through a debouncing listener to the
 * activity's common_left method. unbind clears both fields and the listener, and throws
 * IllegalStateException if it is called again.
 */
package com.evroren.waterman.v2.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evroren.waterman.R;

public class V2PrivacyActivity_ViewBinding implements Unbinder {
  private V2PrivacyActivity target;

  private View viewCommonLeft;

  @UiThread
  public V2PrivacyActivity_ViewBinding(final V2PrivacyActivity target, View source) {
    this.target = target;

    View view;
    target.common_title = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'common_title'", TextView.class);
    target.content_view = Utils.findRequiredViewAsType(source, R.id.textView, "field 'content_view'", TextView.class);
    // This view has no field in the activity; only its click is bound, and viewCommonLeft keeps it
    // so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.common_left, "method 'common_left'");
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
    V2PrivacyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.common_title = null;
    target.content_view = null;

    viewCommonLeft.setOnClickListener(null);
    viewCommonLeft = null;
  }
}
