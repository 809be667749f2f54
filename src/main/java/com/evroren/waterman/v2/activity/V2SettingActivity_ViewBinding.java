/*
 * Connects V2SettingActivity to its layout. The constructor looks up each view id in source, casts
 * the view into the activity's field where one is declared, and attaches a debouncing click
 * listener that forwards to the matching handler. All lookups go through findRequiredView, so a
 * layout that lacks any of these ids fails at bind time, with the quoted field and method names in
 * the error message. Each clickable view is also kept in a private field so unbind can detach its
 * listener later. unbind may run only once; it clears the activity fields and listeners so the
 * activity and its views can be released.
 */
package com.evroren.waterman.v2.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evroren.waterman.R;

public class V2SettingActivity_ViewBinding implements Unbinder {
  /**
   * The constructor sets this and unbind clears it; null here means the binding has already been
   * released.
   */
  private V2SettingActivity target;

  /**
   * These clickable views are kept only so unbind can remove their listeners. Display-only views
   * such as tv_gift_card need no slot here.
   */
  private View tvNumberView;
  private View ivCloseView;
  private View tvInviteView;
  private View linkToAgreeView;
  private View linkToPrivacyView;
  private View brandLayoutView;
  private View btnAddressView;
  private View returnBucketView;
  private View telView;
  private View logoutView;
  private View submitView;

  @UiThread
  public V2SettingActivity_ViewBinding(V2SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView is used where a view is both a field and a click
    // target, so one lookup serves both. The description string names the field and the method in
    // the error raised when the id is missing or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_number, "field 'tv_number' and method 'ontv_numberClicked'");
    target.tv_number = Utils.castView(view, R.id.tv_number, "field 'tv_number'", TextView.class);
    tvNumberView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has handled the current click, so a fast double tap does not fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_numberClicked();
      }
    });
    // Display-only views are fetched and type-checked in a single call and get no listener.
    target.tv_gift_card = Utils.findRequiredViewAsType(source, R.id.tv_gift_card, "field 'tv_gift_card'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_water = Utils.findRequiredViewAsType(source, R.id.tv_water, "field 'tv_water'", TextView.class);
    target.tv_container = Utils.findRequiredViewAsType(source, R.id.tv_container, "field 'tv_container'", TextView.class);
    target.tv_deposity = Utils.findRequiredViewAsType(source, R.id.tv_deposity, "field 'tv_deposity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'common_left' and method 'common_left'");
    target.common_left = Utils.castView(view, R.id.iv_close, "field 'common_left'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Handlers declared with a View parameter receive the clicked view p0. Handlers without
        // one, such as ontv_numberClicked, are called with no arguments.
        target.common_left(p0);
      }
    });
    target.etInvite = Utils.findRequiredViewAsType(source, R.id.et_invite, "field 'etInvite'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_invite, "field 'tvInvite' and method 'ontv_inviteClicked'");
    target.tvInvite = Utils.castView(view, R.id.tv_invite, "field 'tvInvite'", TextView.class);
    tvInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_inviteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.linkToAgree, "field 'tvAgree' and method 'toAgree'");
    target.tvAgree = Utils.castView(view, R.id.linkToAgree, "field 'tvAgree'", TextView.class);
    linkToAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAgree();
      }
    });
    view = Utils.findRequiredView(source, R.id.linkToPrivacy, "field 'tvPrivacy' and method 'toPrivacy'");
    target.tvPrivacy = Utils.castView(view, R.id.linkToPrivacy, "field 'tvPrivacy'", TextView.class);
    linkToPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPrivacy(p0);
      }
    });
    // brand_layout and the views bound after it have a handler but no field in the activity, so
    // only the listener slot is kept.
    view = Utils.findRequiredView(source, R.id.brand_layout, "method 'brand_layout'");
    brandLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.brand_layout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_address, "method 'btn_address'");
    btnAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_address(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_bucket, "method 'returnBucket'");
    returnBucketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnBucket(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tel, "method 'tel'");
    telView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "method 'logout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invite_submit, "method 'onViewClicked'");
    submitView = view;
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
    V2SettingActivity target = this.target;
    // A second unbind finds target null and throws, rather than touching the views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The field references are dropped first. Then each listener is removed from its view before
    // its slot is cleared, so no view keeps a reference to the activity through a listener.
    target.tv_number = null;
    target.tv_gift_card = null;
    target.tv_address = null;
    target.tv_water = null;
    target.tv_container = null;
    target.tv_deposity = null;
    target.common_left = null;
    target.etInvite = null;
    target.tvInvite = null;
    target.tvAgree = null;
    target.tvPrivacy = null;

    tvNumberView.setOnClickListener(null);
    tvNumberView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvInviteView.setOnClickListener(null);
    tvInviteView = null;
    linkToAgreeView.setOnClickListener(null);
    linkToAgreeView = null;
    linkToPrivacyView.setOnClickListener(null);
    linkToPrivacyView = null;
    brandLayoutView.setOnClickListener(null);
    brandLayoutView = null;
    btnAddressView.setOnClickListener(null);
    btnAddressView = null;
    returnBucketView.setOnClickListener(null);
    returnBucketView = null;
    telView.setOnClickListener(null);
    telView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
