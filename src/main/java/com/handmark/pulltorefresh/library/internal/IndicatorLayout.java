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

	private ImageView c_3;
	
	private Animation a,b_3;

	private final Animation d_3;
	private final Animation e;
	
	public IndicatorLayout(Context context, Mode mode) {
		super(context);
		
		c_3 = new ImageView(context);
		
		Drawable drawable = getResources().getDrawable(com.handmark.pulltorefresh.library.d.c.indicator_arrow);
		c_3.setImageDrawable(drawable);

		int padding = getResources().getDimensionPixelSize(com.handmark.pulltorefresh.library.d.b.indicator_internal_padding);
		c_3.setPadding(padding, padding, padding, padding);
		
		addView(c_3);
		
		int inAnimResId, outAnimResId;
		switch (mode) {
			case PULL_FROM_END:
				inAnimResId = com.handmark.pulltorefresh.library.d.a_2.slide_in_from_bottom;
				outAnimResId = com.handmark.pulltorefresh.library.d.a_2.slide_out_to_bottom;
				setBackgroundResource(com.handmark.pulltorefresh.library.d.c.indicator_bg_bottom);
				// Rotate Arrow, 180 degrees by Matrix
				c_3.setScaleType(ImageView.ScaleType.MATRIX);
				Matrix matrix = new Matrix();
				matrix.setRotate(180f, (float) drawable.getIntrinsicWidth() / 2, (float) drawable.getIntrinsicHeight() / 2);
				c_3.setImageMatrix(matrix);
				break;
			case PULL_FROM_START:
			default:
				inAnimResId = com.handmark.pulltorefresh.library.d.a_2.slide_in_from_top;
				outAnimResId = com.handmark.pulltorefresh.library.d.a_2.slide_out_to_top;
				setBackgroundResource(com.handmark.pulltorefresh.library.d.c.indicator_bg_top);
				break;
		}
		
		a = AnimationUtils.loadAnimation(context, inAnimResId);
		a.setAnimationListener(this);

		b_3 = AnimationUtils.loadAnimation(context, outAnimResId);
		b_3.setAnimationListener(this);
		
		// Create animation
		LinearInterpolator interpolator = new LinearInterpolator();
		
		d_3 = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		d_3.setInterpolator(interpolator);
		d_3.setDuration(150L);
		d_3.setFillAfter(true);

		e = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		e.setInterpolator(interpolator);
		e.setDuration(150L);
		e.setFillAfter(true);
		
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (animation == b_3) {
			c_3.clearAnimation();
			setVisibility(View.GONE);
		}else if (animation == a) {
			setVisibility(View.VISIBLE);
		}
		clearAnimation();
	}

	@Override
	public void onAnimationRepeat(Animation animation) { }

	@Override
	public void onAnimationStart(Animation animation) {
		setVisibility(View.VISIBLE);
	}
	
	public final boolean a() {
		final Animation currentAnim = getAnimation();
		if (null != currentAnim) {
			return a == currentAnim;
		}

		return getVisibility() == View.VISIBLE;
	}
	
	public void b() {
		startAnimation(b_3);
	}
	
	public void c() {
		c_3.clearAnimation();
		startAnimation(a);
	}

	public void d() {
		c_3.startAnimation(d_3);
	}

	public void e() {
		c_3.startAnimation(e);
	}
}
