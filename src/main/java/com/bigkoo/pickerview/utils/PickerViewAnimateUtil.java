/*
 * Maps a gravity value to the matching slide-in or slide-out animation resource; only
 * Gravity.BOTTOM is mapped.
 */
package com.bigkoo.pickerview.utils;

import android.view.Gravity;

import com.evroren.waterman.R;

public class PickerViewAnimateUtil {
    /**
     * 根据 gravity 获取进入或退出的动画资源，不支持时返回 -1
     */
    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        switch (gravity) {
            case Gravity.BOTTOM:
                return isInAnimation ? R.anim.slide_in_bottom: R.anim.slide_out_bottom;
            default:
                return -1;
        }
    }

}
