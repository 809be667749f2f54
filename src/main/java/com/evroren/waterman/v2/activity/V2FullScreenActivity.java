/*
 * Hosts a FullScreenDialog in an otherwise empty activity. Because the dialog is non-cancelable
 * and back moves the task to the background, the user cannot dismiss it from this screen.
 */
package com.evroren.waterman.v2.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.evroren.waterman.widget.dialog.FullScreenDialog;

/**
 * 显示不可取消的全屏对话框
 */
public class V2FullScreenActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreenDialog dialog = new FullScreenDialog();
        getFragmentManager().beginTransaction();
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), FullScreenDialog.TAG);
    }

    @Override
    public void onBackPressed() {
        //屏蔽返回的事件，按了返回键，将应用移到后台
        moveTaskToBack(true);
    }
}
