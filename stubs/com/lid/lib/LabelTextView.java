// Stand-in for com.lid.lib.LabelTextView: a TextView that shows its label as its text (no corner ribbon).
package com.lid.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class LabelTextView extends TextView {

    public LabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the view's text in this stub; the library keeps the text and draws the label on a
     * corner.
     */
    public void setLabelText(String text) {
        setText(text);
    }
}
