// Stand-in for com.yalantis.ucrop.view.GestureCropImageView (uCrop, not served here): the image to
// crop under a centred crop frame of the target aspect ratio, moved with one finger and scaled with
// two between the scale that fills the frame and ten times that; cropAndSaveImage writes the part
// inside the frame to the output Uri.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.OutputStream;

/**
 * This class extends TransformImageView directly, whereas in uCrop CropImageView sits between them
 * and holds the crop frame, the scale limits and the wrap-to-bounds logic kept here.
 */
public class GestureCropImageView extends TransformImageView {

    private static final float MAX_SCALE_MULTIPLIER = 10f;

    private float targetAspectRatio;
    private final RectF cropRect = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only pinch scaling and one-finger moves are handled, while uCrop's GestureCropImageView
        // also rotates with two fingers and zooms on a double tap.
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                postScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                postTranslate(-distanceX, -distanceY);
                return true;
            }
        });
    }

    public float getTargetAspectRatio() {
        return targetAspectRatio;
    }

    /** Width over height of the crop frame; 0 takes the image's own ratio. */
    public void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
        computeCropRect();
    }

    private void computeCropRect() {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            cropRect.setEmpty();
            return;
        }
        float ratio = targetAspectRatio > 0 ? targetAspectRatio
                : bitmap != null ? (float) bitmap.getWidth() / bitmap.getHeight() : width / height;
        float frameWidth = Math.min(width, height * ratio);
        float frameHeight = frameWidth / ratio;
        float left = getPaddingLeft() + (width - frameWidth) / 2;
        float top = getPaddingTop() + (height - frameHeight) / 2;
        cropRect.set(left, top, left + frameWidth, top + frameHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computeCropRect();
        onImageLaidOut();
    }

    /** Centres the image so that it just fills the crop frame. */
    @Override
    protected void onImageLaidOut() {
        computeCropRect();
        if (bitmap == null || cropRect.isEmpty()) {
            return;
        }
        float scale = getMinScale();
        currentImageMatrix.reset();
        currentImageMatrix.postScale(scale, scale);
        currentImageMatrix.postTranslate(cropRect.centerX() - bitmap.getWidth() * scale / 2,
                cropRect.centerY() - bitmap.getHeight() * scale / 2);
        setImageMatrix(currentImageMatrix);
    }

    /** The scale at which the image fills the crop frame. */
    public float getMinScale() {
        if (bitmap == null || cropRect.isEmpty()) {
            return 1f;
        }
        return Math.max(cropRect.width() / bitmap.getWidth(), cropRect.height() / bitmap.getHeight());
    }

    public float getMaxScale() {
        return getMinScale() * MAX_SCALE_MULTIPLIER;
    }

    public void zoomInImage(float scale) {
        if (scale <= getMaxScale()) {
            postScale(scale / getCurrentScale(), cropRect.centerX(), cropRect.centerY());
        }
    }

    public void zoomOutImage(float scale) {
        if (scale >= getMinScale()) {
            postScale(scale / getCurrentScale(), cropRect.centerX(), cropRect.centerY());
        }
    }

    /** Nothing animates here: scaling and moving take effect at once. */
    public void cancelAllAnimations() {
    }

    /** Brings the image back so that it covers the whole crop frame. */
    public void setImageToWrapCropBounds() {
        if (bitmap == null || cropRect.isEmpty()) {
            return;
        }
        // The scale and the shift take effect at once, whereas uCrop animates
        // setImageToWrapCropBounds by default.
        if (getCurrentScale() < getMinScale()) {
            postScale(getMinScale() / getCurrentScale(), cropRect.centerX(), cropRect.centerY());
        }
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        currentImageMatrix.mapRect(image);
        float dx = image.left > cropRect.left ? cropRect.left - image.left
                : image.right < cropRect.right ? cropRect.right - image.right : 0;
        float dy = image.top > cropRect.top ? cropRect.top - image.top
                : image.bottom < cropRect.bottom ? cropRect.bottom - image.bottom : 0;
        postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            setImageToWrapCropBounds();
        }
        return true;
    }

    /** Writes the part of the image inside the crop frame to the output Uri. */
    public void cropAndSaveImage(Bitmap.CompressFormat format, int quality, BitmapCropCallback callback) {
        // The crop runs on the calling thread and the callback fires before the method returns,
        // whereas uCrop crops in a background task and reports on the main thread.
        try {
            setImageToWrapCropBounds();
            Matrix inverse = new Matrix();
            currentImageMatrix.invert(inverse);
            RectF source = new RectF(cropRect);
            inverse.mapRect(source);
            int left = Math.max(0, Math.round(source.left));
            int top = Math.max(0, Math.round(source.top));
            int width = Math.min(bitmap.getWidth() - left, Math.round(source.width()));
            int height = Math.min(bitmap.getHeight() - top, Math.round(source.height()));
            Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, width, height);
            Uri output = outputUri;
            try (OutputStream out = getContext().getContentResolver().openOutputStream(output)) {
                cropped.compress(format, quality, out);
            }
            callback.onBitmapCropped(output, left, top, width, height);
        } catch (Exception e) {
            callback.onCropFailure(e);
        }
    }
}
