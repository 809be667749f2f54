// Stand-in for Android-PullToRefresh's com.handmark.pulltorefresh.library.internal.LoadingLayout,
// the base of FlipLoadingLayout: a header image and a progress view.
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

    static final Interpolator ANIMATION_INTERPOLATOR = new LinearInterpolator();

    protected final ImageView mHeaderImage;
    protected final View mHeaderProgress;
    protected final Mode mMode;
    protected final Orientation mScrollDirection;

    public LoadingLayout(Context context, Mode mode, Orientation orientation, TypedArray attrs) {
        super(context);
        mMode = mode;
        mScrollDirection = orientation;
        mHeaderImage = new ImageView(context);
        addView(mHeaderImage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mHeaderProgress = new ProgressBar(context);
        mHeaderProgress.setVisibility(View.GONE);
        addView(mHeaderProgress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The attrs argument is ignored, so the image always comes from getDefaultDrawableResId;
        // the library's LoadingLayout uses the ptrDrawable attribute when it is set.
        Drawable drawable = getResources().getDrawable(getDefaultDrawableResId());
        mHeaderImage.setImageDrawable(drawable);
        onLoadingDrawableSet(drawable);
    }

    protected abstract void onLoadingDrawableSet(Drawable imageDrawable);

    /**
     * Nothing in this stub calls the Impl methods; the library's LoadingLayout calls them from its
     * public onPull, pullToRefresh, refreshing, releaseToRefresh and reset.
     */
    protected abstract void onPullImpl(float scaleOfLayout);

    protected abstract void pullToRefreshImpl();

    protected abstract void refreshingImpl();

    protected abstract void releaseToRefreshImpl();

    protected abstract void resetImpl();

    protected abstract int getDefaultDrawableResId();
}
