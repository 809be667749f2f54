/*
 * A title-less confirm dialog whose message is set by the caller. The sure button only reports to
 * the listener and leaves dismissing to it, while the cancel button dismisses first and then
 * reports. The listener is optional and can be set at any time before a click.
 */
package com.evroren.waterman.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.evroren.waterman.R;

/**
 * 确认空桶数量的对话框: 显示一段提示文字, 确定和取消两个按钮
 */
public class BucketCountDialog extends Dialog {
    private TextView tv_message;
    private ConfirmListener listener;

    public interface ConfirmListener {
        void onSure();

        void onCancel();
    }

    public BucketCountDialog(Context context) {
        super(context);
        // Must come before setContentView, because a window feature can't be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 在构造时加载布局, 这样 show() 之前就可以 setBucketCount
        setContentView(R.layout.dialog_bucket_count);
        tv_message = (TextView) findViewById(R.id.tv_message);
        findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSure();
                }
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public void setBucketCount(String text) {
        tv_message.setText(text);
    }

    /**
     * Returns the message text as shown, not a parsed number.
     */
    public String getBucketCount() {
        return tv_message.getText().toString();
    }
}
