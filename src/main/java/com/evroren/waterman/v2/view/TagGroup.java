/*
 * Builds a row of text tags from a string array and keeps at most one of them selected. The
 * selected tag is marked both by the view's selected state and by a theme-colored background.
 * Clicking a tag selects it first and then reports its text and index to the optional listener.
 */
package com.evroren.waterman.v2.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evroren.waterman.R;

/**
 * 一行可单选的标签，选中的标签用主题色显示
 */
public class TagGroup extends LinearLayout {
    private TagClickListener listener;

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface TagClickListener {
        void onTagClick(String tag, int position);
    }

    public void setOnTagClickListener(TagClickListener listener) {
        this.listener = listener;
    }

    public void setTags(String[] tags) {
        // Replacing the tags drops the old views and their listeners, and the selection is reset
        // to none at the end.
        removeAllViews();
        for (int i = 0; i < tags.length; i++) {
            // Copied into finals because each tag's click listener captures its own index and
            // view.
            final int position = i;
            final TextView tagView = new TextView(getContext());
            tagView.setText(tags[i]);
            tagView.setTextColor(Color.WHITE);
            tagView.setPadding(16, 8, 16, 8);
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTag(position);
                    if (listener != null) {
                        listener.onTagClick(tagView.getText().toString(), position);
                    }
                }
            });
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.rightMargin = 16;
            addView(tagView, lp);
        }
        selectTag(-1);
    }

    /**
     * -1 表示不选中任何标签
     */
    public void selectTag(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View tagView = getChildAt(i);
            tagView.setSelected(i == position);
            // Any position outside 0 to count minus 1, such as -1, leaves every tag gray and
            // unselected.
            tagView.setBackgroundColor(getResources().getColor(i == position ? R.color.theme_color : R.color.gray));
        }
    }
}
