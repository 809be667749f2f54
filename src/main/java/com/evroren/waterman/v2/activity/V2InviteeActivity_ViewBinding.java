/*
 * Binds V2InviteeActivity's title, list and refresh-layout fields and its two handlers to views
 * under source, and undoes this in unbind. The list gets an item-click listener that passes only
 * the row position to onlistClicked. common_left gets a debounced click listener for
 * onViewClicked. Both views are kept here so unbind can detach them.
 */
package com.evroren.waterman.v2.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evroren.waterman.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class V2InviteeActivity_ViewBinding implements Unbinder {
  private V2InviteeActivity target;

  private View listView;
  private View commonLeftView;

  @UiThread
  public V2InviteeActivity_ViewBinding(V2InviteeActivity target, View source) {
    this.target = target;

    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.list, "field 'list' and method 'onlistClicked'");
    target.list = Utils.castView(view, R.id.list, "field 'list'", ListView.class);
    listView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onlistClicked(p2);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.common_left, "method 'onViewClicked'");
    commonLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    V2InviteeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitle = null;
    target.list = null;
    target.refreshLayout = null;

    ((AdapterView<?>) listView).setOnItemClickListener(null);
    listView = null;
    commonLeftView.setOnClickListener(null);
    commonLeftView = null;
  }
}
