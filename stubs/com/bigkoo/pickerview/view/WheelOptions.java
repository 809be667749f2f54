// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.WheelOptions (the half missing from the
// tree): two NumberPicker columns added into the given view; the second column is refilled from
// list2 when the first changes (linkage), back at its first entry. A third column is not shown (the app
// passes none).
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelOptions<T> {

    private final NumberPicker picker1;
    private final NumberPicker picker2;
    private ArrayList<ArrayList<T>> items2;
    private boolean linkage;
    private boolean cyclic;

    public WheelOptions(View view) {
        // 手动设置第一列 (setValue) 也联动第二列
        picker1 = new NumberPicker(view.getContext()) {
            @Override
            public void setValue(int value) {
                super.setValue(value);
                refillSecond(value);
            }
        };
        picker2 = new NumberPicker(view.getContext());
        picker1.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker2.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        ((ViewGroup) view).addView(picker1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        ((ViewGroup) view).addView(picker2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        picker1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refillSecond(newVal);
            }
        });
    }

    public void setPicker(ArrayList<T> options1, ArrayList<ArrayList<T>> options2,
                          ArrayList<ArrayList<ArrayList<T>>> options3, boolean linkage) {
        this.linkage = linkage;
        this.items2 = options2;
        fill(picker1, options1);
        if (!linkage) {
            fill(picker2, options2 == null || options2.isEmpty() ? null : options2.get(0));
        }
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        picker1.setWrapSelectorWheel(cyclic);
        picker2.setWrapSelectorWheel(cyclic);
    }

    public int[] getCurrentItems() {
        // The third index is always 0 here, and a hidden second column reads as 0, whereas the
        // library's WheelOptions returns the selected index of each of its three wheels.
        return new int[]{picker1.getValue(), picker2.getVisibility() == View.VISIBLE ? picker2.getValue() : 0, 0};
    }

    private void refillSecond(int first) {
        if (linkage && items2 != null && first < items2.size()) {
            fill(picker2, items2.get(first));
        }
    }

    private void fill(NumberPicker picker, List<T> items) {
        if (items == null || items.isEmpty()) {
            picker.setVisibility(View.GONE);
            return;
        }
        String[] values = new String[items.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(items.get(i));
        }
        picker.setVisibility(View.VISIBLE);
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(0);
        picker.setWrapSelectorWheel(cyclic);
    }
}
