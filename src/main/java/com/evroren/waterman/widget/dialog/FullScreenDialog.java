/*
 * A DialogFragment whose dialog uses the platform's black, title-less full-screen theme and has no
 * content of its own.
 */
package com.evroren.waterman.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * 全屏对话框
 */
public class FullScreenDialog extends DialogFragment {

    public static final String TAG = "FullScreenDialog";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }
}
