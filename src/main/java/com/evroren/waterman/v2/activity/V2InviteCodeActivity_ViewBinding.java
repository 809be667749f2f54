/*
 * Binds V2InviteCodeActivity's title and code-input fields and its two click handlers to views
 * under source, and unbind reverses this. Neither handler takes a View, so each debounced listener
 * drops the clicked view it receives. common_left and btn_submit are kept here only so unbind can
 * detach their listeners.
 */
package com.evroren.waterman.v2.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evroren.waterman.R;

public class V2InviteCodeActivity_ViewBinding implements Unbinder {
  private V2InviteCodeActivity target;

  private View commonLeftView;
  private View btnSubmitView;

  @UiThread
  public V2InviteCodeActivity_ViewBinding(V2InviteCodeActivity target, View source) {
    this.target = target;

    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);
    View view;
    // common_left is required even though the activity stores no field for it, because the back
    // handler must be attached to it.
    view = Utils.findRequiredView(source, R.id.common_left, "method 'onCommonLeftClicked'");
    commonLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommonLeftClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onBtnSubmitClicked'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSubmitClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    V2InviteCodeActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitle = null;
    target.etInviteCode = null;

    commonLeftView.setOnClickListener(null);
    commonLeftView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
