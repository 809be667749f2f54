/*
 * Shows a picker of up to three linked option wheels with a title and submit and cancel buttons,
 * inside the content container that BasePickerView provides. The constructor inflates the layout,
 * tags the two buttons and wraps the wheel area in a WheelOptions. setPicker and setCyclic only
 * forward to that WheelOptions. On click, cancel just dismisses, while submit reads the three
 * current wheel indexes, passes them to the registered listener if one is set, and then dismisses.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.WheelOptions;

import java.util.ArrayList;

public class OptionsPickerView<T> extends BasePickerView implements View.OnClickListener {
    private TextView titleView;
    /**
     * Created once in the constructor, so setPicker and setCyclic work on any instance built
     * through it.
     */
    WheelOptions wheelOptions;
    private OnOptionsSelectListener optionsSelectListener;
    private View btnSubmit, btnCancel;

    /**
     * 设置各级选项数据
     */
    public void setPicker(ArrayList<T> options1,
                          ArrayList<ArrayList<T>> options2,
                          ArrayList<ArrayList<ArrayList<T>>> options3,
                          boolean linkage) {
        wheelOptions.setPicker(options1, options2, options3, linkage);
    }
    /**
     * 设置是否循环滚动
     */
    public void setCyclic(boolean cyclic){
        wheelOptions.setCyclic(cyclic);
    }

    public OptionsPickerView(Context context) {
        super(context);
        LayoutInflater mInflater = LayoutInflater.from(context);
        // Inflation has to come before the findViewById calls below, which look inside the
        // inflated layout.
        mInflater.inflate(R.layout.pickerview_options, contentContainer);
        btnSubmit = findViewById(R.id.btnSubmit);
        // onClick tells the buttons apart by these tag strings, not by view id.
        btnSubmit.setTag("submit");
        btnCancel = findViewById(R.id.btnCancel);
        btnCancel.setTag("cancel");
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tvTitle);
        View optionspicker = findViewById(R.id.optionspicker);
        wheelOptions = new WheelOptions<>(optionspicker);
    }

    @Override
    public void onClick(View v) {
        // Any clicked view whose tag is not "cancel" is handled as a submit; the tag must be a
        // non-null String.
        String tag = (String) v.getTag();
        if (tag.equals("cancel")) {
            dismiss();
            return;
        } else {
            if (optionsSelectListener != null) {
                // Indexes 0, 1 and 2 of the returned array go to the listener as the first, second
                // and third wheel positions.
                int[] optionsCurrentItems = wheelOptions.getCurrentItems();
                optionsSelectListener.onOptionsSelect(optionsCurrentItems[0], optionsCurrentItems[1], optionsCurrentItems[2]);
            }
            // The dialog closes after a submit whether or not a listener was set.
            dismiss();
            return;
        }
    }
    public void setOnOptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
