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

	private final Animation f;
	private final Animation g;
	
	public FlipLoadingLayout(Context context, Mode mode, Orientation orientation, TypedArray attrs) {
		super(context, mode, orientation, attrs);
		
		int rotateAngle = mode == Mode.PULL_FROM_START ? -180 : 180;
		
		f = new RotateAnimation(0, rotateAngle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		f.setInterpolator(a);
		f.setDuration(150L);
		f.setFillAfter(true);

		g = new RotateAnimation(rotateAngle, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		g.setInterpolator(a);
		g.setDuration(150L);
		g.setFillAfter(true);
	}
	
	@Override
	protected void a(Drawable imageDrawable) {
		if (null != imageDrawable) {
			final int dHeight = imageDrawable.getIntrinsicHeight();
			final int dWidth = imageDrawable.getIntrinsicWidth();
	
	        /* Ensure the layout is large enough to hold the Drawable
	         * without clipping.  */
			ViewGroup.LayoutParams lp = b_3.getLayoutParams();
			lp.width = lp.height = Math.max(dHeight, dWidth);
			b_3.requestLayout();
	
	        /* Set the image to the center and rotate it */
			b_3.setScaleType(ImageView.ScaleType.MATRIX);
			Matrix matrix = new Matrix();
			matrix.postTranslate((lp.width - dWidth) / 2f, (lp.height - dHeight) / 2f);
			matrix.postRotate(getDrawableRotationAngle(), lp.width / 2f, lp.height / 2f);
			b_3.setImageMatrix(matrix);
		}
	}
	
	@Override
	protected void a(float scaleOfLayout) {
		
	}

	@Override
	protected void c() {
		b_3.startAnimation(f);

	}

	@Override
	protected int getDefaultDrawableResId() {
		return com.handmark.pulltorefresh.library.d.c.default_ptr_flip;
	}

	@Override
	protected void b() {
		b_3.clearAnimation();
		b_3.setVisibility(View.INVISIBLE);
		c_3.setVisibility(View.VISIBLE);
	}

	@Override
	protected void a() {
		if(f == b_3.getAnimation()){
			b_3.startAnimation(g);
		}
	}

	@Override
	protected void d() {
		b_3.clearAnimation();
        c_3.setVisibility(View.GONE);
		b_3.setVisibility(View.VISIBLE);

	}
	
	private float getDrawableRotationAngle() {
		float angle = 0f;
		switch (d_3) {
			case PULL_FROM_END:
				angle = e_3 == Orientation.HORIZONTAL ? 90f : 180f;
				break;
			case PULL_FROM_START:
				angle = e_3 == Orientation.HORIZONTAL ? 270f : 0f;
				break;
		}
		return angle;
	}

}
