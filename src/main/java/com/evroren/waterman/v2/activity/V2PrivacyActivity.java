/*
 * Shows the privacy policy text from the layout in a scrollable TextView, under a titled header
 * whose back icon leaves the screen.
 */
package com.evroren.waterman.v2.activity;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evroren.waterman.R;
import com.evroren.waterman.base.BaseActivity;

public class V2PrivacyActivity extends BaseActivity {
    @BindView(R.id.common_title)
    TextView common_title;
    @BindView(R.id.textView)
    TextView content_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_v2_privacy);
        ButterKnife.bind(this);
        common_title.setText("隐私政策");
        // Lets the TextView scroll long text itself in response to drags.
        content_view.setMovementMethod(new ScrollingMovementMethod());
    }

    @OnClick(R.id.common_left)
    void common_left(View v) {
        // Delegates to the inherited back handling, so the back icon behaves the same as the back
        // key.
        super.onBackPressed();
    }
}
