// Stand-in for Android-PullToRefresh's obfuscated R class com.handmark.pulltorefresh.library.d:
// a_2 = anim, b = dimen, c = drawable, naming the app's placeholder resources.
package com.handmark.pulltorefresh.library;

import com.evroren.waterman.R;

public final class d {

    public static final class a_2 {
        public static final int slide_in_from_bottom = R.anim.slide_in_from_bottom;
        public static final int slide_out_to_bottom = R.anim.slide_out_to_bottom;
        public static final int slide_in_from_top = R.anim.slide_in_from_top;
        public static final int slide_out_to_top = R.anim.slide_out_to_top;
    }

    public static final class b {
        public static final int indicator_internal_padding = R.dimen.indicator_internal_padding;
    }

    public static final class c {
        public static final int default_ptr_flip = R.drawable.default_ptr_flip;
        public static final int indicator_arrow = R.drawable.indicator_arrow;
        public static final int indicator_bg_bottom = R.drawable.indicator_bg_bottom;
        public static final int indicator_bg_top = R.drawable.indicator_bg_top;
    }
}
