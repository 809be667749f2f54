/*
 * Wires up the login screen by assigning the activity's password and name fields, then giving each
 * of four views (login, cancel, register and find-password) a debounced click listener that passes
 * the clicked view to the matching activity method. Each of those views is kept in its own field
 * so unbind can remove its listener.
 */
package com.evroren.waterman.v2.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evroren.waterman.R;

public class V2LoginActivity_ViewBinding implements Unbinder {
  private V2LoginActivity target;

  private View loginView;

  private View cancelView;

  private View registerView;

  private View findPswView;

  @UiThread
  public V2LoginActivity_ViewBinding(final V2LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not an
    // EditText, so a layout change fails at bind time rather than later.
    target.et_psw = Utils.findRequiredViewAsType(source, R.id.psw, "field 'et_psw'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.name, "field 'et_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login, "method 'btn_login'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_login(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'btn_cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_cancel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'btn_regist'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_regist(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_psw, "method 'tv_find_psw'");
    findPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_find_psw(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    V2LoginActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_psw = null;
    target.et_name = null;

    // Removing the listeners keeps the anonymous listener classes, which hold the activity, from
    // keeping it reachable through the views.
    loginView.setOnClickListener(null);
    loginView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    findPswView.setOnClickListener(null);
    findPswView = null;
  }
}
