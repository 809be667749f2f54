// Stand-in for xUtils 2.x com.lidroid.xutils.BitmapUtils: display() downloads the image off the main
// thread, scales it down to the configured max size and sets it on the view (ImageView image, else
// background); when it can't, the configured failure image is shown. Decoded images are kept in a
// memory cache when enabled; the disk cache setting is only kept.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.core.BitmapSize;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class BitmapUtils {

    private static final Executor EXECUTOR = Executors.newFixedThreadPool(3);

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    // 每个view最后一次请求的地址, 只在主线程读写
    private final Map<View, String> pending = new WeakHashMap<>();
    private final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    private BitmapSize maxSize;
    private Animation loadAnimation;
    private int loadFailedImage;
    private boolean diskCacheEnabled = true;
    private boolean memoryCacheEnabled = true;

    public BitmapUtils(Context context) {
        this.context = context;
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

    public void display(final View view, final String uri) {
        if (TextUtils.isEmpty(uri)) {
            pending.remove(view);
            showFailed(view);
            return;
        }
        pending.put(view, uri);
        Bitmap cached = memoryCacheEnabled ? memoryCache.get(uri) : null;
        if (cached != null) {
            pending.remove(view);
            show(view, cached);
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(uri);
                if (bitmap != null && memoryCacheEnabled) {
                    memoryCache.put(uri, bitmap);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 视图已被复用去显示别的地址
                        if (!uri.equals(pending.get(view))) {
                            return;
                        }
                        pending.remove(view);
                        if (bitmap == null) {
                            showFailed(view);
                            return;
                        }
                        show(view, bitmap);
                        if (loadAnimation != null) {
                            view.startAnimation(loadAnimation);
                        }
                    }
                });
            }
        });
    }

    private Bitmap load(String uri) {
        try {
            URLConnection connection = new URL(uri).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            InputStream in = connection.getInputStream();
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            byte[] data = out.toByteArray();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int sampleSize = 1;
            if (maxSize != null) {
                while (options.outWidth / sampleSize > maxSize.getWidth()
                        || options.outHeight / sampleSize > maxSize.getHeight()) {
                    sampleSize *= 2;
                }
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (Exception e) {
            return null;
        }
    }

    private void show(View view, Bitmap bitmap) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        } else {
            view.setBackgroundDrawable(new BitmapDrawable(context.getResources(), bitmap));
        }
    }

    private void showFailed(View view) {
        if (loadFailedImage == 0) {
            return;
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(loadFailedImage);
        } else {
            view.setBackgroundResource(loadFailedImage);
        }
    }
}
