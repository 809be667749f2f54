// Stand-in for xUtils 2.x com.lidroid.xutils.BitmapUtils: display() loads the image off the main thread
// and sets it on the ImageView; when it can't, the configured failure image is shown. The other
// settings are kept as given.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.core.BitmapSize;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class BitmapUtils {

    private static final Executor EXECUTOR = Executors.newFixedThreadPool(3);

    private final Handler handler = new Handler(Looper.getMainLooper());
    private BitmapSize maxSize;
    private Animation loadAnimation;
    private int loadFailedImage;
    private boolean diskCacheEnabled = true;
    private boolean memoryCacheEnabled = true;

    public BitmapUtils(Context context) {
    }

    public BitmapUtils configDefaultBitmapMaxSize(BitmapSize maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    public BitmapUtils configDefaultImageLoadAnimation(Animation animation) {
        this.loadAnimation = animation;
        return this;
    }

    public BitmapUtils configDefaultLoadFailedImage(int resId) {
        this.loadFailedImage = resId;
        return this;
    }

    public BitmapUtils configDiskCacheEnabled(boolean enabled) {
        this.diskCacheEnabled = enabled;
        return this;
    }

    public BitmapUtils configMemoryCacheEnabled(boolean enabled) {
        this.memoryCacheEnabled = enabled;
        return this;
    }

    /**
     * Nothing here reads maxSize or the cache flags, so each call downloads and decodes the full
     * image again; xUtils caches images in memory and on disk and scales them down to the
     * configured size.
     */
    public void display(final View view, final String uri) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap loaded = null;
                try (InputStream in = new URL(uri).openStream()) {
                    loaded = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    // shown as the failure image below
                }
                final Bitmap bitmap = loaded;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ImageView image = (ImageView) view;
                        if (bitmap != null) {
                            image.setImageBitmap(bitmap);
                            if (loadAnimation != null) {
                                image.startAnimation(loadAnimation);
                            }
                        } else if (loadFailedImage != 0) {
                            image.setImageResource(loadFailedImage);
                        }
                    }
                });
            }
        });
    }
}
