/*
 * Drives an ImageView's matrix from touch gestures. baseMatrix fits the drawable into the view,
 * suppMatrix holds the user's zoom and pan, and applyMatrix shows their product. onTouch feeds
 * every event to a ScaleGestureDetector for pinch zoom and to a GestureDetector for taps, double
 * taps and drags; all of these change only suppMatrix. update must be called whenever the drawable
 * or the view size changes, and it clears the zoom.
 */
package com.albetia.utils.view.scaleimage;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * 给ImageView加上手势：双指缩放（1到3倍）、放大后拖动、双击在原大小和2倍间切换、单击回调
 * {@link OnViewTapListener}
 */
public class ScaleImageAttacher implements View.OnTouchListener {

    /**
     * Upper bound of the user zoom, measured relative to the fitted size.
     */
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private OnViewTapListener viewTapListener;

    public ScaleImageAttacher(ImageView imageView) {
        this.imageView = imageView;
        // The MATRIX scale type is required; otherwise setImageMatrix has no visible effect.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaleBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (viewTapListener != null) {
                    viewTapListener.onViewTap(ScaleImageAttacher.this.imageView, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // When zoomed in, a factor of 1/scale returns the image to 1 (for example 0.5 at
                // scale 2); otherwise the image zooms to 2. The 1.01 margin absorbs float
                // rounding.
                float target = getScale() > 1.01f ? 1f / getScale() : DOUBLE_TAP_SCALE;
                scaleBy(target, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getScale() > 1.01f) {
                    // The scroll distances are the previous position minus the current one, so
                    // they are negated to move the image with the finger; at scale 1, panning is
                    // ignored.
                    suppMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }
        });
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        this.viewTapListener = listener;
    }

    /**
     * 图片按原样居中缩放到控件内，并清除缩放
     */
    public void update() {
        Drawable drawable = imageView.getDrawable();
        int viewWidth = imageView.getWidth();
        int viewHeight = imageView.getHeight();
        baseMatrix.reset();
        suppMatrix.reset();
        // Fitting is skipped when the view is not laid out yet or the drawable has no positive
        // intrinsic width, which leaves an identity base matrix.
        if (drawable != null && viewWidth > 0 && viewHeight > 0 && drawable.getIntrinsicWidth() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /**
     * Reads only the x scale, which matches the y scale because every scale posted is uniform; a
     * reset matrix gives 1.
     */
    private float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void scaleBy(float factor, float focusX, float focusY) {
        float scale = getScale();
        // Keeps the total scale between 1 and MAX_SCALE.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        // Posting target/scale around the focus point leaves the total at target: scale 2.5 with
        // factor 1.5 gives 3.75, which is clamped to 3, so 1.2 is posted.
        suppMatrix.postScale(target / scale, target / scale, focusX, focusY);
        // At scale 1 the matrix is reset, which also drops any pan so the image returns to its
        // fitted place.
        if (target <= 1f) {
            suppMatrix.reset();
        }
        applyMatrix();
    }

    private void applyMatrix() {
        // Copies baseMatrix so the stored fit stays unchanged; postConcat applies the user
        // transform after the fit, in view coordinates.
        Matrix matrix = new Matrix(baseMatrix);
        matrix.postConcat(suppMatrix);
        imageView.setImageMatrix(matrix);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed in, the parent (a ViewPager) must not take the drag.
        if (v.getParent() != null) {
            v.getParent().requestDisallowInterceptTouchEvent(getScale() > 1.01f);
        }
        // Always consumes the event, so both detectors receive the whole gesture.
        return true;
    }

    /**
     * 单击图片
     */
    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }
}
