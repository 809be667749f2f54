/*
 * Builds a title-less dialog in code: a vertical, centered layout with a progress spinner above a
 * text view. The text view stays hidden until a non-empty message is set.
 */
package com.evroren.waterman.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中的对话框：一个转圈和可选的文字。
 */
public class LoadingDialog extends Dialog {
    private TextView messageView;

    public LoadingDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Converts 24 dp to pixels and truncates: a density of 1.5 gives 36 and a density of 2.75
        // gives 66.
        int padding = (int) (24 * activity.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(activity));
        messageView = new TextView(activity);
        messageView.setVisibility(View.GONE);
        layout.addView(messageView);
        setContentView(layout);
    }

    public void setMessage(String message) {
        messageView.setText(message);
        // A null or empty message hides the text so the spinner stands alone.
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
