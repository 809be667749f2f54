/*
 * Connects V2QRCodeActivity to its layout. The constructor finds each required view by id in
 * source and stores it in the activity's matching field. It attaches a click listener for each
 * clickable view, which calls the matching activity method. The clickable views are kept in this
 * object so unbind can detach their listeners. unbind then clears every field and rejects a second
 * call.
 */
package com.evroren.waterman.v2.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evroren.waterman.R;

public class V2QRCodeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses the null value to detect a second call.
   */
  private V2QRCodeActivity target;

  /**
   * Kept so unbind can remove this view's listener without another lookup; the other view fields
   * below serve the same purpose.
   */
  private View viewCommonLeft;

  private View viewShare;

  private View viewFriends;

  private View viewTimeline;

  private View viewSave;

  @UiThread
  public V2QRCodeActivity_ViewBinding(final V2QRCodeActivity target, View source) {
    this.target = target;

    View view;
    target.common_tilte = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'common_tilte'", TextView.class);
    // common_left is both a field and a click target, so one lookup serves both the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.common_left, "field 'common_left' and method 'common_left'");
    target.common_left = Utils.castView(view, R.id.common_left, "field 'common_left'", ImageButton.class);
    viewCommonLeft = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.common_left(v);
      }
    });
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv, "field 'imageView'", ImageView.class);
    // panel is bound as a plain View, so no cast is needed.
    target.panel = Utils.findRequiredView(source, R.id.panel, "field 'panel'");
    // The share, friends, timeline and save views are click-only. They are stored here but not on
    // the activity.
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'shareQrCode'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareQrCode(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_friends, "method 'share2Friends'");
    viewFriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share2Friends(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_timeline, "method 'share2Timeline'");
    viewTimeline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share2Timeline(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'saveQrCode'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveQrCode(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    V2QRCodeActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views. After this, any handler
    // that touches them would hit null.
    target.common_tilte = null;
    target.common_left = null;
    target.tv_desc = null;
    target.imageView = null;
    target.panel = null;

    viewCommonLeft.setOnClickListener(null);
    viewCommonLeft = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewFriends.setOnClickListener(null);
    viewFriends = null;
    viewTimeline.setOnClickListener(null);
    viewTimeline = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
