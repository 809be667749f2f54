/*
 * A pull-to-refresh header that flips its image 180 degrees once the pull passes the release point
 * and flips it back when the pull returns, then swaps the image for a progress view while
 * refreshing. Both rotate animations are built once in the constructor and reused.
 * pullToRefreshImpl checks which animation is current, so the flip back plays only after a flip
 * forward. onLoadingDrawableSet orients the drawable with a matrix chosen from mode and scroll
 * direction.
 */
package com.handmark.pulltorefresh.library.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Orientation;

@SuppressLint("ViewConstructor")
public class FlipLoadingLayout extends LoadingLayout {

	private final Animation mRotateAnimation;
	private final Animation mResetRotateAnimation;
	
	public FlipLoadingLayout(Context context, Mode mode, Orientation orientation, TypedArray attrs) {
		super(context, mode, orientation, attrs);
		
		// Pull from start turns counter-clockwise to -180 and any other mode turns to 180; the
		// reset animation runs the same angle back to 0.
		int rotateAngle = mode == Mode.PULL_FROM_START ? -180 : 180;
		
		mRotateAnimation = new RotateAnimation(0, rotateAngle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		mRotateAnimation.setInterpolator(ANIMATION_INTERPOLATOR);
		mRotateAnimation.setDuration(150L);
		// Fill-after holds the image at the end angle once the 150 ms have passed instead of
		// snapping back.
		mRotateAnimation.setFillAfter(true);

		mResetRotateAnimation = new RotateAnimation(rotateAngle, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		mResetRotateAnimation.setInterpolator(ANIMATION_INTERPOLATOR);
		mResetRotateAnimation.setDuration(150L);
		mResetRotateAnimation.setFillAfter(true);
	}
	
	@Override
	protected void onLoadingDrawableSet(Drawable imageDrawable) {
		if (null != imageDrawable) {
			final int dHeight = imageDrawable.getIntrinsicHeight();
			final int dWidth = imageDrawable.getIntrinsicWidth();
	
	        /* Ensure the layout is large enough to hold the Drawable
	         * without clipping.  */
			ViewGroup.LayoutParams lp = mHeaderImage.getLayoutParams();
			// The box side is the larger dimension, so a 40x60 drawable gets a 60x60 box and still
			// fits after a 90 degree turn.
			lp.width = lp.height = Math.max(dHeight, dWidth);
			mHeaderImage.requestLayout();
	
	        /* Set the image to the center and rotate it */
			mHeaderImage.setScaleType(ImageView.ScaleType.MATRIX);
			Matrix matrix = new Matrix();
			// For that 40x60 drawable in a 60x60 box the image is moved by (10, 0) to centre it,
			// then rotated about (30, 30).
			matrix.postTranslate((lp.width - dWidth) / 2f, (lp.height - dHeight) / 2f);
			matrix.postRotate(getDrawableRotationAngle(), lp.width / 2f, lp.height / 2f);
			mHeaderImage.setImageMatrix(matrix);
		}
	}
	
	@Override
	protected void onPullImpl(float scaleOfLayout) {
		
	}

	@Override
	protected void releaseToRefreshImpl() {
		mHeaderImage.startAnimation(mRotateAnimation);

	}

	@Override
	protected int getDefaultDrawableResId() {
		return com.handmark.pulltorefresh.library.R.drawable.default_ptr_flip;
	}

	@Override
	protected void refreshingImpl() {
		mHeaderImage.clearAnimation();
		mHeaderImage.setVisibility(View.INVISIBLE);
		mHeaderProgress.setVisibility(View.VISIBLE);
	}

	@Override
	protected void pullToRefreshImpl() {
		// Reverses only when the forward flip is the current animation, so a first pull, or one
		// after resetImpl cleared the animation, shows no backward spin.
		if(mRotateAnimation == mHeaderImage.getAnimation()){
			mHeaderImage.startAnimation(mResetRotateAnimation);
		}
	}

	@Override
	protected void resetImpl() {
		mHeaderImage.clearAnimation();
        mHeaderProgress.setVisibility(View.GONE);
		mHeaderImage.setVisibility(View.VISIBLE);

	}
	
	private float getDrawableRotationAngle() {
		float angle = 0f;
		switch (mMode) {
			case PULL_FROM_END:
				// Pull from end gives 180 vertically and 90 horizontally; pull from start gives 0
				// or 270; any other mode keeps 0.
				angle = mScrollDirection == Orientation.HORIZONTAL ? 90f : 180f;
				break;
			case PULL_FROM_START:
				angle = mScrollDirection == Orientation.HORIZONTAL ? 270f : 0f;
				break;
		}
		return angle;
	}

}
