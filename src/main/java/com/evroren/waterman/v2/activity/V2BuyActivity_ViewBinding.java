/*
 * Connects V2BuyActivity's annotated fields to views looked up by id under the given root view. It
 * routes taps on the close, clear, Alipay, WeChat Pay and Apple Pay views to the matching activity
 * methods. The constructor does all lookups at once; unbind then nulls the fields, detaches each
 * listener and forgets the target, and a second unbind throws.
 */
package com.evroren.waterman.v2.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evroren.waterman.R;
import com.evroren.waterman.v2.view.ASEditText;
import com.evroren.waterman.v2.view.TagGroup;
import com.kyleduo.switchbutton.SwitchButton;

public class V2BuyActivity_ViewBinding implements Unbinder {
  private V2BuyActivity target;

  /**
   * Click sources are held so that unbind can remove their listeners later.
   */
  private View viewIvClose;

  private View viewDelectAll;

  private View viewIvAlipay;

  private View viewIvWechatpay;

  private View viewIvApplepay;

  /**
   * Each required lookup throws when the id is absent from the layout, with the description string
   * in the message; findRequiredViewAsType also casts the view to the field's type.
   */
  @UiThread
  public V2BuyActivity_ViewBinding(final V2BuyActivity target, View source) {
    this.target = target;

    View view;
    target.hide_text = Utils.findRequiredViewAsType(source, R.id.hide_text, "field 'hide_text'", TextView.class);
    target.tv_youhui = Utils.findRequiredViewAsType(source, R.id.tv_youhui, "", TextView.class);
    target.tag_group = Utils.findRequiredViewAsType(source, R.id.tag_group, "field 'tag_group'", TagGroup.class);
    // iv_close is looked up once and serves both as a field and as a click source; the other four
    // click views are kept only in these holder fields.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'iv_close'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    viewIvClose = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_close(p0);
      }
    });
    target.et_count = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'et_count'", ASEditText.class);
    target.gallery = Utils.findRequiredViewAsType(source, R.id.gallery, "field 'gallery'", Gallery.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
    target.yhswitch = Utils.findRequiredViewAsType(source, R.id.yhswitch, "", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.delect_all, "method 'delect_all'");
    viewDelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delect_all(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_alipay, "method 'aliPay'");
    viewIvAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aliPay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechatpay, "method 'wxPay'");
    viewIvWechatpay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wxPay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_applepay, "method 'applePay'");
    viewIvApplepay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applePay(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    V2BuyActivity target = this.target;
    // The target doubles as the bound flag: null means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hide_text = null;
    target.tv_youhui = null;
    target.tag_group = null;
    target.iv_close = null;
    target.et_count = null;
    target.gallery = null;
    target.tv_price = null;
    target.tv_detail = null;
    target.yhswitch = null;

    // Listeners are removed so the views no longer hold callbacks that reference the activity.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewDelectAll.setOnClickListener(null);
    viewDelectAll = null;
    viewIvAlipay.setOnClickListener(null);
    viewIvAlipay = null;
    viewIvWechatpay.setOnClickListener(null);
    viewIvWechatpay = null;
    viewIvApplepay.setOnClickListener(null);
    viewIvApplepay = null;
  }
}
