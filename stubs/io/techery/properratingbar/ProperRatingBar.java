// Stand-in for io.techery.properratingbar.ProperRatingBar: shows its rating as a row of star
// characters (3 of 5 unless set).
package io.techery.properratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Rating is fixed at 3, and rating attributes from the layout are ignored, unlike the library.
 */
public class ProperRatingBar extends TextView {

    private static final int TOTAL_TICKS = 5;

    public ProperRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRating(3);
    }

    private void setRating(int rating) {
        StringBuilder stars = new StringBuilder();
        for (int i = 0; i < TOTAL_TICKS; i++) {
            stars.append(i < rating ? '★' : '☆');
        }
        setText(stars);
    }
}
