/*
 * The same stepper control as ASEditText, built from its own layout. Plus steps up to maxValue and
 * minus steps down to zero, and each step reports the new value through onIncrease or onDecrease.
 * The inflated root is not kept, so there is no colour reset. Instead, setIcons lets the caller
 * swap the images on both buttons.
 */
package com.evroren.waterman.v2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.evroren.waterman.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * 带加减法的EditText(无法进行交互)
 */
public class ASEditText2 extends AutoLinearLayout {
    private ImageView addButton;
    private ImageView reduceButton;
    private EditText numberEdit;
    /**
     * Checked only by the plus button; by default there is effectively no limit.
     */
    private int maxValue = Integer.MAX_VALUE;
    private StepListener listener;
    private Context context;

    public ASEditText2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public interface StepListener {
        void onIncrease(int num);

        void onDecrease(int num);
    }

    public void setListener(StepListener listener) {
        this.listener = listener;
    }

    private void init(Context context) {
        this.context = context;
        setFocusable(false);
        setEnabled(false);

        // The root is attached with addView once the buttons are wired, at the end of init.
        View container = View.inflate(getContext(), R.layout.asedotext_layout2, null);
        addButton = (ImageView) container.findViewById(R.id.add);
        reduceButton = (ImageView) container.findViewById(R.id.reduce);
        numberEdit = (EditText) container.findViewById(R.id.num);
        numberEdit.setGravity(Gravity.CENTER);
        numberEdit.setEnabled(false);
        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, text "2" becomes 3, which is shown and passed to onIncrease, unless
                // 3 is greater than maxValue.
                int number = Integer.valueOf(numberEdit.getText().toString()) + 1;
                if (number > maxValue) {
                    return;
                }
                setText((number) + "");
                if (listener != null) {
                    listener.onIncrease(number);
                }
            }
        });

        reduceButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int number = Integer.valueOf(numberEdit.getText().toString());
                // At "0" the click is ignored; otherwise the value drops by one and the lowered
                // number goes to onDecrease.
                if (number == 0) {
                    return;
                }
                setText((number - 1) + "");
                if (listener != null) {
                    listener.onDecrease(number - 1);
                }
            }
        });
        addView(container);
    }

    @SuppressWarnings("deprecation")
    public void setEditBackgroundColor(int colorID) {
        numberEdit.setBackgroundColor(context.getResources().getColor(colorID));
    }

    public void setEditBackgroundColor2(int color) {
        numberEdit.setBackgroundColor(color);
    }

    public void setTextColor(int color) {
        numberEdit.setTextColor(color);
    }

    /**
     * Takes drawable resource IDs, the plus icon first and then the minus icon.
     */
    public void setIcons(int addIcon, int minusIcon) {
        addButton.setImageResource(addIcon);
        reduceButton.setImageResource(minusIcon);
    }

    /**
     * Sets the value without a bounds check or a callback.
     */
    public void setText(String text) {
        numberEdit.setText(text);
    }

    public void setMax(int max) {
        this.maxValue = max;
    }
}
