/*
 * Shows the user agreement. The left title button calls onBackPressed, so it behaves exactly like
 * the system back key.
 */
package com.evroren.waterman.v2.activity;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.evroren.waterman.R;
import com.evroren.waterman.base.BaseActivity;

/**
 * 用户协议，和 V2PrivacyActivity 一样：文字在布局里，可滚动。
 */
public class V2AgreementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_v2_agreement);
        ((TextView) findViewById(R.id.common_title)).setText("用户协议");
        ((TextView) findViewById(R.id.textView)).setMovementMethod(new ScrollingMovementMethod());
        findViewById(R.id.common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
