/*
 * Draws through one Matrix. fit sets the matrix to show the whole drawable centred. Each pinch
 * step from the ScaleGestureDetector then post-scales it around the fingers, while scale tracks
 * the total zoom. A new drawable or a new frame calls fit, so any relayout resets the zoom to 1x.
 */
package com.midatix.tytx.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that fits its image to the view and zooms it with two fingers, from 1x to 4x.
 */
public class ZoomImage extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {
    private static final float MAX_SCALE = 4f;
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector detector;
    /**
     * Total zoom relative to the fitted image, kept between 1 and MAX_SCALE by onScale.
     */
    private float scale = 1f;

    public ZoomImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type makes the ImageView draw with the matrix set here.
        setScaleType(ScaleType.MATRIX);
        detector = new ScaleGestureDetector(context, this);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        fit();
        return changed;
    }

    /**
     * Shows the whole image centred at 1x. The view has no size while it is being built, so
     * this waits for setFrame then.
     */
    private void fit() {
        Drawable d = getDrawable();
        if (d == null || getWidth() == 0) {
            return;
        }
        matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        scale = 1f;
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // Returning true keeps the whole gesture coming here, so the detector also sees the second
        // finger.
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // The factor is limited so the total scale stays within 1x..MAX_SCALE.
        float f = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
        // For example, scale 1.2 and factor 0.5 limit f to 1/1.2, making scale 1, so the image is
        // fitted again. Scale 3 and factor 2 limit f to 4/3, making scale 4.
        scale *= f;
        if (scale <= 1f) {
            // At 1x the matrix is rebuilt from scratch, which centres the image again.
            fit();
        } else {
            matrix.postScale(f, f, detector.getFocusX(), detector.getFocusY());
            setImageMatrix(matrix);
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true lets the detector go on reporting onScale for this gesture.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}
