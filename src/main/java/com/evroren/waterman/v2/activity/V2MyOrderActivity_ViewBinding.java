/*
 * Connects V2MyOrderActivity to its layout. The constructor stores the sticky-header list, the
 * title and the back button in the activity's fields, and routes clicks on the back button through
 * a debouncing listener to common_left. unbind nulls those three fields and removes the listener.
 * It can run only once, because the cleared target makes a second call throw
 * IllegalStateException.
 */
package com.evroren.waterman.v2.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evroren.waterman.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class V2MyOrderActivity_ViewBinding implements Unbinder {
  private V2MyOrderActivity target;

  private View viewCommonLeft;

  @UiThread
  public V2MyOrderActivity_ViewBinding(final V2MyOrderActivity target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", StickyListHeadersListView.class);
    target.common_tilte = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'common_tilte'", TextView.class);
    // The back view is both a field and a click source, so it is looked up once and then cast to
    // ImageButton for the field. A view of any other type makes the cast step fail with a message
    // naming the field.
    view = Utils.findRequiredView(source, R.id.common_left, "field 'common_left' and method 'common_left'");
    target.common_left = Utils.castView(view, R.id.common_left, "field 'common_left'", ImageButton.class);
    viewCommonLeft = view;
    // The debouncing listener ignores taps that arrive before the main thread re-enables it, so a
    // double tap starts V2MainActivity once.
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
    V2MyOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.common_tilte = null;
    target.common_left = null;

    viewCommonLeft.setOnClickListener(null);
    viewCommonLeft = null;
  }
}
