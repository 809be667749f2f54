/*
 * Connects V2SignUpActivity to its layout. Each required view is looked up by id and cast into the
 * activity's field. The send-code, login, register and cancel views get debouncing click listeners
 * that forward to the activity's handlers. These four clickable views are kept in private fields
 * so unbind can detach their listeners. unbind throws if it is called after the binding has
 * already been cleared.
 */
package com.evroren.waterman.v2.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evroren.waterman.R;

public class V2SignUpActivity_ViewBinding implements Unbinder {
  private V2SignUpActivity target;

  private View sendCodeView;
  private View loginView;
  private View registerView;
  private View cancelView;

  @UiThread
  public V2SignUpActivity_ViewBinding(V2SignUpActivity target, View source) {
    this.target = target;

    View view;
    // The send button is both a field, which the countdown updates, and a click target, so one
    // lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.send_v_code, "field 'btn_send_v_code' and method 'btn_sendVCode'");
    target.btn_send_v_code = Utils.castView(view, R.id.send_v_code, "field 'btn_send_v_code'", Button.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_sendVCode(p0);
      }
    });
    // A missing id or a view of the wrong type fails here at bind time, not later when register
    // reads the field.
    target.et_psw = Utils.findRequiredViewAsType(source, R.id.psw, "field 'et_psw'", EditText.class);
    target.et_re_psw = Utils.findRequiredViewAsType(source, R.id.re_psw, "", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.name, "field 'et_phone'", EditText.class);
    target.et_v_code = Utils.findRequiredViewAsType(source, R.id.v_code, "field 'et_v_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login, "field 'tv_login' and method 'toLogin'");
    target.tv_login = Utils.castView(view, R.id.login, "field 'tv_login'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLogin(p0);
      }
    });
    // register and cancel have handlers but no field in the activity, so only the listener slot is
    // stored.
    view = Utils.findRequiredView(source, R.id.register, "method 'btn_regist'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_regist(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'back'");
    cancelView = view;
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
    V2SignUpActivity target = this.target;
    // Clearing target marks the binding as released, so a second call stops here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared before the listeners are removed. Any use of these views by the
    // activity after unbind would find null.
    target.btn_send_v_code = null;
    target.et_psw = null;
    target.et_re_psw = null;
    target.et_phone = null;
    target.et_v_code = null;
    target.tv_login = null;

    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
