/*
 * Binds the invitee detail screen's title, list and refresh layout into the activity and sends
 * clicks on the left header view to onViewClicked. The constructor must run on the UI thread
 * before those fields are used, and unbind clears them once.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class V2InviteeDetailActivity_ViewBinding implements Unbinder {
  private V2InviteeDetailActivity target;

  private View commonLeftView;

  @UiThread
  public V2InviteeDetailActivity_ViewBinding(final V2InviteeDetailActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The left view is kept in a field so unbind can detach its listener later; the listener is
    // debounced, so rapid repeat taps call onViewClicked once.
    view = Utils.findRequiredView(source, R.id.common_left, "method 'onViewClicked'");
    commonLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    V2InviteeDetailActivity target = this.target;
    // A second unbind fails here rather than running on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitle = null;
    target.list = null;
    target.refreshLayout = null;

    commonLeftView.setOnClickListener(null);
    commonLeftView = null;
  }
}
