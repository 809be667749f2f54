/*
 * A small overlay arrow that slides in and out and flips to show whether letting go will refresh.
 * The mode picks top or bottom slide animations and background, and for pull-from-end the arrow is
 * also turned 180 degrees by an image matrix. This class listens to its own slide animations: a
 * start makes it visible and the end of the out-slide hides it. isVisible checks the running slide
 * first, so it reports the target state while a slide is still playing.
 */
package com.handmark.pulltorefresh.library.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

@SuppressLint("ViewConstructor")
public class IndicatorLayout extends FrameLayout implements Animation.AnimationListener{

	private ImageView mArrowImageView;
	
	private Animation mInAnim,mOutAnim;

	private final Animation mRotateAnimation;
	private final Animation mResetRotateAnimation;
	
	public IndicatorLayout(Context context, Mode mode) {
		super(context);
		
		mArrowImageView = new ImageView(context);
		
		Drawable drawable = getResources().getDrawable(com.handmark.pulltorefresh.library.R.drawable.indicator_arrow);
		mArrowImageView.setImageDrawable(drawable);

		int padding = getResources().getDimensionPixelSize(com.handmark.pulltorefresh.library.R.dimen.indicator_internal_padding);
		mArrowImageView.setPadding(padding, padding, padding, padding);
		
		addView(mArrowImageView);
		
		int inAnimResId, outAnimResId;
		// Any mode other than PULL_FROM_END falls through to the top variant.
		switch (mode) {
			case PULL_FROM_END:
				inAnimResId = com.handmark.pulltorefresh.library.R.anim.slide_in_from_bottom;
				outAnimResId = com.handmark.pulltorefresh.library.R.anim.slide_out_to_bottom;
				setBackgroundResource(com.handmark.pulltorefresh.library.R.drawable.indicator_bg_bottom);
				// Rotate Arrow, 180 degrees by Matrix
				mArrowImageView.setScaleType(ImageView.ScaleType.MATRIX);
				Matrix matrix = new Matrix();
				// The pivot is the drawable's intrinsic centre, so the arrow turns in place within
				// its own bounds.
				matrix.setRotate(180f, (float) drawable.getIntrinsicWidth() / 2, (float) drawable.getIntrinsicHeight() / 2);
				mArrowImageView.setImageMatrix(matrix);
				break;
			case PULL_FROM_START:
			default:
				inAnimResId = com.handmark.pulltorefresh.library.R.anim.slide_in_from_top;
				outAnimResId = com.handmark.pulltorefresh.library.R.anim.slide_out_to_top;
				setBackgroundResource(com.handmark.pulltorefresh.library.R.drawable.indicator_bg_top);
				break;
		}
		
		mInAnim = AnimationUtils.loadAnimation(context, inAnimResId);
		mInAnim.setAnimationListener(this);

		mOutAnim = AnimationUtils.loadAnimation(context, outAnimResId);
		mOutAnim.setAnimationListener(this);
		
		// Create animation
		LinearInterpolator interpolator = new LinearInterpolator();
		
		// Always turns to -180 whatever the mode, unlike FlipLoadingLayout, which picks the sign
		// from the mode.
		mRotateAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		mRotateAnimation.setInterpolator(interpolator);
		mRotateAnimation.setDuration(150L);
		mRotateAnimation.setFillAfter(true);

		mResetRotateAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		mResetRotateAnimation.setInterpolator(interpolator);
		mResetRotateAnimation.setDuration(150L);
		mResetRotateAnimation.setFillAfter(true);
		
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The end of the out-slide also clears any arrow flip before hiding the view;
		// clearAnimation then detaches the finished slide so isVisible falls back to
		// getVisibility.
		if (animation == mOutAnim) {
			mArrowImageView.clearAnimation();
			setVisibility(View.GONE);
		}else if (animation == mInAnim) {
			setVisibility(View.VISIBLE);
		}
		clearAnimation();
	}

	@Override
	public void onAnimationRepeat(Animation animation) { }

	@Override
	public void onAnimationStart(Animation animation) {
		// Both slides make the view visible as they start, so the out-slide can be seen while it
		// plays.
		setVisibility(View.VISIBLE);
	}
	
	public final boolean isVisible() {
		final Animation currentAnim = getAnimation();
		// While a slide is attached, the in-slide counts as visible and the out-slide as hidden,
		// whatever getVisibility says.
		if (null != currentAnim) {
			return mInAnim == currentAnim;
		}

		return getVisibility() == View.VISIBLE;
	}
	
	public void hide() {
		startAnimation(mOutAnim);
	}
	
	public void show() {
		// Drops any leftover flip so the arrow comes back unrotated.
		mArrowImageView.clearAnimation();
		startAnimation(mInAnim);
	}

	public void releaseToRefresh() {
		mArrowImageView.startAnimation(mRotateAnimation);
	}

	/**
	 * Plays the reset flip without checking for a prior forward flip, unlike FlipLoadingLayout.
	 */
	public void pullToRefresh() {
		mArrowImageView.startAnimation(mResetRotateAnimation);
	}
}
