/*
 * A compound control that lays out a minus button, a number field and a plus button from an
 * inflated layout. The number can change only through the buttons or setText, because both this
 * layout and the field are disabled. Plus raises the value by one up to maxValue, and minus lowers
 * it by one down to zero. After each step the new value is passed to the listener, if one is set.
 * The other setters only restyle the field and the buttons.
 */
package com.evroren.waterman.v2.view;

import android.content.Context;
import android.graphics.Color;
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
public class ASEditText extends AutoLinearLayout {
    /**
     * Root of the inflated layout, kept so that resetColors can clear its background.
     */
    private View container;
    private ImageView reduceButton;
    private ImageView addButton;
    private EditText numberEdit;
    /**
     * Upper bound checked only by the plus button; the default leaves it effectively unbounded.
     */
    private int maxValue = Integer.MAX_VALUE;
    private QuantityListener listener;
    /**
     * Used to resolve colour resource IDs in setEditBackgroundColor.
     */
    private Context context;

    public ASEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Restores the default look: transparent backgrounds, dark grey text, and the default minus
     * and plus icons.
     */
    public void resetColors() {
        container.setBackgroundColor(Color.TRANSPARENT);
        numberEdit.setTextColor(Color.parseColor("#3e3e3e"));
        reduceButton.setImageResource(R.drawable.ic_minus3);
        reduceButton.setBackgroundColor(Color.TRANSPARENT);
        addButton.setImageResource(R.drawable.ic_plus3);
        addButton.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Both callbacks receive the value after the step, so remove gets the lowered number and add
     * gets the raised one.
     */
    public interface QuantityListener {
        void remove(int num);

        void add(int num);
    }

    public void setListener(QuantityListener listener) {
        this.listener = listener;
    }

    private void init(Context context) {
        this.context = context;
        // Disabling the outer layout and the field means the user cannot type, so the text always
        // holds what the buttons or setText wrote.
        setFocusable(false);
        setEnabled(false);

        container = View.inflate(getContext(), R.layout.asedotext_layout, null);
        reduceButton = (ImageView) container.findViewById(R.id.reduce);
        addButton = (ImageView) container.findViewById(R.id.add);
        numberEdit = (EditText) container.findViewById(R.id.num);
        numberEdit.setGravity(Gravity.CENTER);
        numberEdit.setEnabled(false);
        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the current text as an integer and adds one. For example, "4" with a max
                // of 5 becomes 5, which is shown and reported, while at "5" the result 6 exceeds
                // the max and the click does nothing.
                int number = Integer.valueOf(numberEdit.getText().toString()) + 1;
                if (number > maxValue) {
                    return;
                }
                setText((number) + "");
                if (listener != null) {
                    listener.add(number);
                }
            }
        });

        reduceButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int number = Integer.valueOf(numberEdit.getText().toString());
                // Zero is the floor: "1" becomes "0" and remove(0) is called, but "0" stays as it
                // is and no callback fires.
                if (number == 0) {
                    return;
                }
                setText((number - 1) + "");
                if (listener != null) {
                    listener.remove(number - 1);
                }
            }
        });
        addView(container);
    }

    @SuppressWarnings("deprecation")
    public void setEditBackgroundColor(int colorID) {
        // Takes a colour resource ID and resolves it through the context, whereas
        // setEditBackgroundColor2 takes a colour value.
        numberEdit.setBackgroundColor(context.getResources().getColor(colorID));
    }

    public void setEditBackgroundColor2(int color) {
        numberEdit.setBackgroundColor(color);
    }

    public void setTextColor(int color) {
        numberEdit.setTextColor(color);
    }

    /**
     * Writes the value directly, without checking maxValue or notifying the listener; the button
     * handlers later parse this text as an integer.
     */
    public void setText(String text) {
        numberEdit.setText(text);
    }

    /**
     * Affects only later plus clicks; the value already shown is not clamped.
     */
    public void setMax(int max) {
        this.maxValue = max;
    }
}
