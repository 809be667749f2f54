/*
 * A Gallery that draws each child through a camera matrix shifted along x by an amount based on
 * the first child's width and padding and on the gallery's width. onSizeChanged records the
 * gallery width and sets a flag. The next transformation pass then copies the first child's
 * metrics into static fields and clears the flag. Those fields are shared by every instance. Fling
 * gestures are swallowed.
 */
package com.evroren.waterman.v2.view;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

public class GalleryFlow extends Gallery {

    /**
     * Static, so all GalleryFlow instances share the values last read by any of them.
     */
    private static int childWidth;
    private static int childPaddingLeft;

    private int galleryWidth;
    private boolean initialized;
    /**
     * Extra x shift added for every child; Java starts it at 0.
     */
    private int offset;

    private Camera camera = new Camera();

    public GalleryFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Makes Gallery call getChildStaticTransformation for each child when drawing.
        this.setStaticTransformationsEnabled(true);

    }

    public GalleryFlow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.setStaticTransformationsEnabled(true);
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        t.clear();
        t.setTransformationType(Transformation.TYPE_MATRIX);
        // Saving and restoring the camera keeps translations from piling up across children.
        camera.save();
        final Matrix imageMatrix = t.getMatrix();
        final int imageHeight = child.getLayoutParams().height;
        final int imageWidth = child.getLayoutParams().width;

        // 尺寸确定后只读取一次首个子项的宽度和左内边距
        if (initialized) {
            // The flag is set by onSizeChanged, so only the first pass after a resize reads the
            // metrics; later passes reuse them.
            GalleryFlow.childWidth = getChildAt(0).getWidth();
            GalleryFlow.childPaddingLeft = getChildAt(0).getPaddingLeft();
            initialized = !initialized;
        }
        // For example, a child width of 200, padding 10, offset 0 and a gallery width of 600 give
        // 100 + 10 - 300 = -190. Both halvings use integer division.
        camera.translate(childWidth / 2 + childPaddingLeft + offset - (galleryWidth / 2), 0.0f, 0.0f);

        camera.getMatrix(imageMatrix);
        camera.restore();

        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        // Returning false without calling super keeps a fling from scrolling the gallery.
        return false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Runs when the flag is false, both at the first size change and after a transform pass
        // has cleared it, so a later resize records the new width.
        if (!initialized) {
            galleryWidth = w;
            this.getLayoutParams().width = galleryWidth;
            initialized = true;
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return super.onScroll(e1, e2, distanceX, distanceY);
    }
}
