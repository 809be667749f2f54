// Stand-in for Android-PullToRefresh's com.handmark.pulltorefresh.library.internal.LoadingLayout,
// the base of FlipLoadingLayout: a header image (b_3) and a progress view (c_3).
// a(Drawable) = onLoadingDrawableSet, a(float) = onPullImpl, a() = pullToRefreshImpl,
// b() = refreshingImpl, c() = releaseToRefreshImpl, d() = resetImpl.
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Orientation;

public abstract class LoadingLayout extends FrameLayout {

    static final Interpolator a = new LinearInterpolator();

    protected final ImageView b_3;
    protected final View c_3;
    protected final Mode d_3;
    protected final Orientation e_3;

    public LoadingLayout(Context context, Mode mode, Orientation orientation, TypedArray attrs) {
        super(context);
        d_3 = mode;
        e_3 = orientation;
        b_3 = new ImageView(context);
        addView(b_3, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        c_3 = new ProgressBar(context);
        c_3.setVisibility(View.GONE);
        addView(c_3, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        Drawable drawable = getResources().getDrawable(getDefaultDrawableResId());
        b_3.setImageDrawable(drawable);
        a(drawable);
    }

    protected abstract void a(Drawable imageDrawable);

    protected abstract void a(float scaleOfLayout);

    protected abstract void a();

    protected abstract void b();

    protected abstract void c();

    protected abstract void d();

    protected abstract int getDefaultDrawableResId();
}
