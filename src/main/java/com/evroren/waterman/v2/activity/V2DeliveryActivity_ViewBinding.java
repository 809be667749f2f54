/*
 * Connects V2DeliveryActivity's fields and click handlers to the views under source, and undoes
 * that in unbind. The constructor finds each id, stores the view in the matching field on target,
 * and gives five of the views a debounced listener that calls the same-named method on target.
 * Those five views are also kept here so unbind can detach their listeners after clearing the
 * target's fields. The constructor must run before unbind, and unbind works only once.
 */
package com.evroren.waterman.v2.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.evroren.waterman.R;

public class V2DeliveryActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private V2DeliveryActivity target;

  /**
   * Kept only so unbind can remove the click listeners; the activity's own fields are cleared
   * separately.
   */
  private View tvSelectTimeView;
  private View btnConfirmView;
  private View ivAllThenAddView;
  private View ivAddAddrView;
  private View commonLeftView;

  @UiThread
  public V2DeliveryActivity_ViewBinding(V2DeliveryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class, and the quoted text names the field in that error.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.common_title = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'common_title'", TextView.class);
    View view;
    // A view that feeds both a field and a handler is found once and then type-checked by
    // castView, so the same View object gets both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_select_time, "field 'tv_select_time' and method 'tv_select_time'");
    target.tv_select_time = Utils.castView(view, R.id.tv_select_time, "field 'tv_select_time'", TextView.class);
    tvSelectTimeView = view;
    // The debouncing listener ignores a click that comes right after one it has just handled, so a
    // fast double tap reaches tv_select_time once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_select_time(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    // container2 is bound as a ListView and container1 as a RelativeLayout; if a layout change
    // alters either view's class, this binding throws.
    target.container2 = Utils.findRequiredViewAsType(source, R.id.container2, "field 'container2'", ListView.class);
    target.container1 = Utils.findRequiredViewAsType(source, R.id.container1, "field 'container1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'btn_confirm'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_confirm(p0);
      }
    });
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_all_then_add, "field 'iv_all_then_add' and method 'iv_all_then_add'");
    target.iv_all_then_add = Utils.castView(view, R.id.iv_all_then_add, "field 'iv_all_then_add'", TextView.class);
    ivAllThenAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_all_then_add(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_addr, "field 'iv_add_addr' and method 'iv_add_addr'");
    target.iv_add_addr = Utils.castView(view, R.id.iv_add_addr, "field 'iv_add_addr'", TextView.class);
    ivAddAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_add_addr(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_left, "field 'common_left' and method 'common_left'");
    target.common_left = Utils.castView(view, R.id.common_left, "field 'common_left'", ImageButton.class);
    commonLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.common_left(p0);
      }
    });
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V2DeliveryActivity target = this.target;
    // The field is read into a local and then nulled first, so a second unbind throws instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.common_title = null;
    target.tv_select_time = null;
    target.listView = null;
    target.container2 = null;
    target.container1 = null;
    target.btn_confirm = null;
    target.tv_address = null;
    target.iv_all_then_add = null;
    target.iv_add_addr = null;
    target.common_left = null;
    target.tv_count = null;

    // Listeners are removed before the stored views are dropped, so these views stop forwarding
    // clicks to the released activity.
    tvSelectTimeView.setOnClickListener(null);
    tvSelectTimeView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    ivAllThenAddView.setOnClickListener(null);
    ivAllThenAddView = null;
    ivAddAddrView.setOnClickListener(null);
    ivAddAddrView = null;
    commonLeftView.setOnClickListener(null);
    commonLeftView = null;
  }
}
