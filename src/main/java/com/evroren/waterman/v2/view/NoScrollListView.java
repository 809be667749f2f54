/*
 * A ListView that measures itself with an effectively unbounded height. It therefore takes the
 * full height of its rows and needs no scrolling of its own inside a scrolling parent.
 */
package com.evroren.waterman.v2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 在ScrollView嵌套一个ListView，那这个ListView其实是不能滑动的，
 * 这里在onMeasure()中调整好ListView的高度来达到不用滑动的目的
 */
public class NoScrollListView extends ListView {
    public NoScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps its mode in the top two bits, so shifting by 2 gives the largest size
        // that fits. With AT_MOST, the list measures every row and settles on their total height.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
