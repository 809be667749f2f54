/*
 * Binds V2ChangePhoneActivity to its layout. The title and three input fields are assigned by id.
 * The two send buttons are assigned to fields and also given click listeners, while the submit
 * button gets only a listener. Each listener calls its handler through DebouncingOnClickListener.
 * unbind nulls the six fields, detaches the three listeners and throws if run a second time.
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
import com.evroren.waterman.v2.view.VerifyCodeButton;

public class V2ChangePhoneActivity_ViewBinding implements Unbinder {
  private V2ChangePhoneActivity target;

  private View sendOriView;

  private View sendNewView;

  private View submitView;

  @UiThread
  public V2ChangePhoneActivity_ViewBinding(final V2ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.etOriginalCode = Utils.findRequiredViewAsType(source, R.id.et_original_code, "field 'etOriginalCode'", EditText.class);
    target.etNewPhone = Utils.findRequiredViewAsType(source, R.id.et_new_phone, "field 'etNewPhone'", EditText.class);
    target.etNewCode = Utils.findRequiredViewAsType(source, R.id.et_new_code, "field 'etNewCode'", EditText.class);
    // Each send button is looked up once and cast to VerifyCodeButton, so the same view serves
    // both the field and the listener.
    view = Utils.findRequiredView(source, R.id.btn_send_ori, "field 'btnSendOri' and method 'onBtnSendOriClicked'");
    target.btnSendOri = Utils.castView(view, R.id.btn_send_ori, "field 'btnSendOri'", VerifyCodeButton.class);
    sendOriView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnSendOriClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_new, "field 'btnSendNew' and method 'onBtnSendNewClicked'");
    target.btnSendNew = Utils.castView(view, R.id.btn_send_new, "field 'btnSendNew'", VerifyCodeButton.class);
    sendNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnSendNewClicked();
      }
    });
    // Submit has no field, so only its view is kept, for removing the listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onBtnSubmitClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnSubmitClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    V2ChangePhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitle = null;
    target.etOriginalCode = null;
    target.etNewPhone = null;
    target.etNewCode = null;
    target.btnSendOri = null;
    target.btnSendNew = null;

    // Detaching the listeners drops their references to the activity.
    sendOriView.setOnClickListener(null);
    sendOriView = null;
    sendNewView.setOnClickListener(null);
    sendNewView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
