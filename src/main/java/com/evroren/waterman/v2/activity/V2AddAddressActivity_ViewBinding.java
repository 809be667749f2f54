/*
 * Binds the add-address activity's views to its fields and wires its click handlers. The
 * constructor looks up each required view in source, casts and stores it, and attaches a
 * debouncing listener; unbind reverses this work. The target and the six clicked views are kept so
 * unbind can clear them. Both methods must run on the UI thread, and unbind may run only once for
 * each binding.
 */
package com.evroren.waterman.v2.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evroren.waterman.R;
import com.zhy.autolayout.AutoLinearLayout;

public class V2AddAddressActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks the binding as already cleared.
   */
  private V2AddAddressActivity target;

  /**
   * These are kept apart from the target's fields so unbind can remove listeners even from views
   * that have no field, such as layout3.
   */
  private View viewIvClose;
  private View viewTv2;
  private View viewTv3;
  private View viewLayout2;
  private View viewLayout3;
  private View viewBtnSave;

  @UiThread
  public V2AddAddressActivity_ViewBinding(final V2AddAddressActivity target, View source) {
    this.target = target;

    View view;
    // iv_close has two @OnClick methods, so one listener calls both.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and methods 'iv_close' and 'back'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    viewIvClose = view;
    // A DebouncingOnClickListener ignores a click that arrives before it has re-enabled itself
    // after the previous one, so a quick double tap runs the handlers only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // iv_close always runs before back within the same click.
        target.iv_close(p0);
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'tv2'");
    target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
    viewTv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv3, "field 'tv3' and method 'tv3'");
    target.tv3 = Utils.castView(view, R.id.tv3, "field 'tv3'", TextView.class);
    viewTv3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv3(p0);
      }
    });
    // These views get fields but no listeners, so unbind only has to null their fields.
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.line2to3 = Utils.findRequiredView(source, R.id.line2to3, "field 'line2to3'");
    // Field names need not match ids: the grid id fills gridview here, and l3 fills linearLayout
    // below.
    target.gridview = Utils.findRequiredViewAsType(source, R.id.grid, "field 'gridview'", GridView.class);
    view = Utils.findRequiredView(source, R.id.layout2, "field 'layout2' and method 'layout2'");
    target.layout2 = Utils.castView(view, R.id.layout2, "field 'layout2'", AutoLinearLayout.class);
    viewLayout2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layout2(p0);
      }
    });
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.l3, "field 'linearLayout'", LinearLayout.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.et2 = Utils.findRequiredViewAsType(source, R.id.et2, "field 'et2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'saveClick'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveClick(p0);
      }
    });
    // layout3 has a listener but no field, so viewLayout3 is the only reference to it.
    view = Utils.findRequiredView(source, R.id.layout3, "method 'layout3'");
    viewLayout3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layout3(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    V2AddAddressActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so the check above catches any later call.
    this.target = null;

    target.iv_close = null;
    target.tv2 = null;
    target.tv3 = null;
    target.iv3 = null;
    target.line2to3 = null;
    target.gridview = null;
    target.layout2 = null;
    target.linearLayout = null;
    target.et = null;
    target.et2 = null;
    target.btn_save = null;

    // Removing the listeners stops the views from holding the anonymous listeners, and through
    // them the activity.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTv2.setOnClickListener(null);
    viewTv2 = null;
    viewTv3.setOnClickListener(null);
    viewTv3 = null;
    viewLayout2.setOnClickListener(null);
    viewLayout2 = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewLayout3.setOnClickListener(null);
    viewLayout3 = null;
  }
}
