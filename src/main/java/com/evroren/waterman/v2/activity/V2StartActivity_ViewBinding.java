/*
 * Connects four clickable views in the start layout to the matching V2StartActivity handlers and
 * keeps references to them so unbind can detach them again.
 */
package com.evroren.waterman.v2.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evroren.waterman.R;

public class V2StartActivity_ViewBinding implements Unbinder {
    /**
     * A null target marks the bindings as released; unbind uses this to reject a second call.
     */
    private V2StartActivity target;

    private View toQuitView;
    private View toLoginView;
    private View linkToAgreeView;
    private View linkToPrivacyView;

    @UiThread
    public V2StartActivity_ViewBinding(final V2StartActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the inflated layout; the text names the
        // handler in that error message.
        view = Utils.findRequiredView(source, R.id.toQuit, "method 'toQuit'");
        toQuitView = view;
        // The debouncing listener suppresses rapid repeat taps, so one fast double tap does not
        // start two update checks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toQuit();
            }
        });
        view = Utils.findRequiredView(source, R.id.toLogin, "method 'toLogin'");
        toLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.linkToAgree, "method 'toAgree'");
        linkToAgreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toAgree();
            }
        });
        view = Utils.findRequiredView(source, R.id.linkToPrivacy, "method 'toPrivacy'");
        linkToPrivacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toPrivacy();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners drops the views' references to the activity.
        toQuitView.setOnClickListener(null);
        toQuitView = null;
        toLoginView.setOnClickListener(null);
        toLoginView = null;
        linkToAgreeView.setOnClickListener(null);
        linkToAgreeView = null;
        linkToPrivacyView.setOnClickListener(null);
        linkToPrivacyView = null;
    }
}
