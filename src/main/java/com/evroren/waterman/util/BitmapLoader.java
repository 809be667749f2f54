/*
 * Keeps one static xUtils BitmapUtils, which initBitmapUtils configures and display uses to load
 * an image URI into a view. initBitmapUtils must run before any display call, or bitmapUtils is
 * still null.
 */
package com.evroren.waterman.util;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.evroren.waterman.R;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.core.BitmapSize;

public class BitmapLoader {

    private static BitmapUtils bitmapUtils;

    public static void initBitmapUtils(Context context) {
        bitmapUtils = new BitmapUtils(context);

        // Decoded images are capped at 1080 by 1080 pixels, fade in when they load, show no_image
        // on failure, and are cached both on disk and in memory.
        BitmapSize bitmapSize = new BitmapSize(1080, 1080);
        bitmapUtils.configDefaultBitmapMaxSize(bitmapSize);
        bitmapUtils.configDefaultImageLoadAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        //默认加载失败显示的图片--即加载图片失败后显示的图片
        bitmapUtils.configDefaultLoadFailedImage(R.drawable.no_image);
        //是否开启磁盘缓存
        bitmapUtils.configDiskCacheEnabled(true);
        //是否开启内存缓存
        bitmapUtils.configMemoryCacheEnabled(true);
    }

    public static void display(View view, String uri) {
        bitmapUtils.display(view, uri);
    }

}
