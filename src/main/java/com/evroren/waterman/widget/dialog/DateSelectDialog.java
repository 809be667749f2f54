/*
 * A bare Dialog that only passes its context on, with no content or listeners.
 */
package com.evroren.waterman.widget.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 预约日期对话框; 配送页只创建它, 日期和时段由 OptionsPickerView 选择
 */
public class DateSelectDialog extends Dialog {

    public DateSelectDialog(Context context) {
        super(context);
    }
}
