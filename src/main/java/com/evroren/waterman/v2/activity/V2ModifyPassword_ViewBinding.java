/*
 * Connects V2ModifyPassword to its layout. The constructor looks up each view by id, stores the
 * six views in the activity's fields, and wires the send-code, submit and cancel views to the
 * activity's click methods through debouncing listeners. unbind undoes this by clearing the fields
 * and the listeners, and it may run once per binding. The cancel view has no field in the
 * activity, so it is kept here only so unbind can remove its listener.
 */
package com.evroren.waterman.v2.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evroren.waterman.R;

public class V2ModifyPassword_ViewBinding implements Unbinder {
  private V2ModifyPassword target;

  private View viewSendVCode;

  private View viewLogin;

  private View viewCancel;

  @UiThread
  public V2ModifyPassword_ViewBinding(final V2ModifyPassword target, View source) {
    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.name, "field 'et_phone'", EditText.class);
    target.et_v_code = Utils.findRequiredViewAsType(source, R.id.v_code, "field 'et_v_code'", EditText.class);
    // The send-code view is looked up once and serves as both the button field and the click
    // source. The description string names both members, so a missing view reports which one
    // needed it.
    view = Utils.findRequiredView(source, R.id.send_v_code, "field 'btn_send_v_code' and method 'sendvCode'");
    target.btn_send_v_code = Utils.castView(view, R.id.send_v_code, "field 'btn_send_v_code'", Button.class);
    viewSendVCode = view;
    // The debouncing listener ignores a second tap that arrives before the main thread re-enables
    // it, so a quick double tap sends only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendvCode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "field 'btn_find_psw' and method 'btn_findPsw'");
    target.btn_find_psw = Utils.castView(view, R.id.login, "field 'btn_find_psw'", Button.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_findPsw(p0);
      }
    });
    target.psw = Utils.findRequiredViewAsType(source, R.id.psw, "field 'psw'", EditText.class);
    target.re_psw = Utils.findRequiredViewAsType(source, R.id.re_psw, "field 're_psw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'back'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    V2ModifyPassword target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.et_phone = null;
    target.et_v_code = null;
    target.btn_send_v_code = null;
    target.btn_find_psw = null;
    target.psw = null;
    target.re_psw = null;

    viewSendVCode.setOnClickListener(null);
    viewSendVCode = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
