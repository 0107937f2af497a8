/*
 * Lets the user frame part of a bitmap inside a box centred in the view, then writes that part to
 * a JPEG. All placement lives in imageMatrix: fitToFocus sets it so the image just covers
 * focusRect, drags and pinches post onto it, and cropAndSave inverts it to find the pixels under
 * the box. sourceBitmap keeps the bitmap that was passed in, while bitmap is the one shown,
 * possibly rotated, so resetImage can undo rotations.
 */
package com.zenvirix.jiaotadian.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 图片裁剪控件：中间是裁剪框（矩形或圆形），框外加遮罩；图片可拖动、双指缩放、旋转，
 * cropAndSave 把框内的部分按输出宽高保存到目录下的新文件，结果交给 OnBitmapSaveCompleteListener。
 */
public class CropImageView extends ImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }

    public interface OnBitmapSaveCompleteListener {
        void onCropSaved(File file);

        void onCropSaveFailed(File file);
    }

    private Style focusStyle = Style.RECTANGLE;
    private int focusWidth = 250;
    private int focusHeight = 250;
    private final RectF focusRect = new RectF();
    private final Matrix imageMatrix = new Matrix();
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    /**
     * This is the bitmap shown and cropped. After rotateImage it is a rotated copy, while
     * sourceBitmap stays the one passed in.
     */
    private Bitmap bitmap;
    private Bitmap sourceBitmap;
    private float lastX, lastY;
    private OnBitmapSaveCompleteListener listener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        float density = context.getResources().getDisplayMetrics().density;
        focusWidth = focusHeight = (int) (250 * density);
        maskPaint.setColor(0xAF000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scaling around the gesture focus keeps the point between the fingers fixed on
                // screen. No limit is applied to the zoom.
                imageMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                setImageMatrix(imageMatrix);
                return true;
            }
        });
    }

    public void setFocusStyle(Style focusStyle) {
        this.focusStyle = focusStyle;
        invalidate();
    }

    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
        // A new box size refits the image, which also drops any rotation, drag and zoom.
        resetImage();
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
        resetImage();
    }

    public void setOnBitmapSaveCompleteListener(OnBitmapSaveCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        sourceBitmap = bm;
        bitmap = bm;
        super.setImageBitmap(bm);
        resetImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Refits once the view has a real size, because earlier fits returned before touching the
        // matrix while the width was still zero.
        resetImage();
    }

    /**
     * 回到初始状态：原图、不旋转，缩放到刚好盖住裁剪框并居中。
     */
    public void resetImage() {
        if (sourceBitmap != null && bitmap != sourceBitmap) {
            bitmap = sourceBitmap;
            super.setImageBitmap(bitmap);
        }
        fitToFocus();
    }

    /**
     * 图片顺时针旋转90度，旋转后重新铺满裁剪框。
     */
    public void rotateImage() {
        if (bitmap == null) {
            return;
        }
        // Each call adds another 90 degrees to the current bitmap as a new copy, so four calls
        // bring it back to the original orientation.
        bitmap = rotateBitmap(bitmap, 90);
        super.setImageBitmap(bitmap);
        fitToFocus();
    }

    public Bitmap rotateBitmap(Bitmap source, int degree) {
        if (source == null || degree % 360 == 0) {
            return source;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    private void fitToFocus() {
        int width = getWidth(), height = getHeight();
        // The box is recomputed first, even without a bitmap, so onDraw always has a centred box
        // to mask around.
        focusRect.set((width - focusWidth) / 2f, (height - focusHeight) / 2f,
                (width + focusWidth) / 2f, (height + focusHeight) / 2f);
        if (bitmap == null || width == 0) {
            return;
        }
        // The larger ratio makes the image cover the box in both directions. Example: a 750 × 750
        // box and a 1500 × 1000 bitmap give max(0.5, 0.75) = 0.75, an image of 1125 × 750. In a
        // 1080 × 1920 view it is then translated by (-22.5, 585) to centre it.
        float scale = Math.max(focusRect.width() / bitmap.getWidth(), focusRect.height() / bitmap.getHeight());
        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate((width - bitmap.getWidth() * scale) / 2f, (height - bitmap.getHeight() * scale) / 2f);
        setImageMatrix(imageMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event first so it can track pinches. Dragging below is
        // skipped while a pinch is in progress or more than one finger is down.
        scaleDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1
                && !scaleDetector.isInProgress()) {
            imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            setImageMatrix(imageMatrix);
            lastX = event.getX();
            lastY = event.getY();
        }
        // Returning true claims the whole gesture, so move events keep arriving.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path mask = new Path();
        // With even-odd filling, the inner rectangle or oval overlaps the full-view rectangle and
        // is left unfilled, so only the area outside the box is darkened.
        mask.setFillType(Path.FillType.EVEN_ODD);
        mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (focusStyle == Style.CIRCLE) {
            mask.addOval(focusRect, Path.Direction.CW);
            canvas.drawPath(mask, maskPaint);
            canvas.drawOval(focusRect, borderPaint);
        } else {
            mask.addRect(focusRect, Path.Direction.CW);
            canvas.drawPath(mask, maskPaint);
            canvas.drawRect(focusRect, borderPaint);
        }
    }

    /**
     * 把裁剪框内的图片保存到 folder 下的新文件（子线程里写文件）；fixedSize 为 true 时缩放到
     * expectWidth × expectHeight。
     */
    public void cropAndSave(File folder, int expectWidth, int expectHeight, boolean fixedSize) {
        // With no bitmap, nothing is written and the listener is never called.
        if (bitmap == null) {
            return;
        }
        // Inverting the display matrix maps screen coordinates back to bitmap pixels. With the fit
        // example above, the box (165, 585, 915, 1335) maps to (250, 0, 1250, 1000), which gives a
        // 1000 × 1000 crop.
        Matrix inverse = new Matrix();
        imageMatrix.invert(inverse);
        RectF source = new RectF(focusRect);
        inverse.mapRect(source);
        // The start is clamped into the bitmap and the size to what remains past it, with at least
        // one pixel each way. This matters because the box can reach past the image after a drag
        // or a zoom out.
        int left = Math.min(bitmap.getWidth() - 1, Math.max(0, Math.round(source.left)));
        int top = Math.min(bitmap.getHeight() - 1, Math.max(0, Math.round(source.top)));
        int width = Math.min(bitmap.getWidth() - left, Math.round(source.width()));
        int height = Math.min(bitmap.getHeight() - top, Math.round(source.height()));
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, Math.max(1, width), Math.max(1, height));
        // Scaling to the expected size ignores the crop's own ratio. When fixedSize is false or a
        // size is not positive, the crop keeps its pixel size.
        if (fixedSize && expectWidth > 0 && expectHeight > 0) {
            cropped = Bitmap.createScaledBitmap(cropped, expectWidth, expectHeight, true);
        }
        folder.mkdirs();
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        // The write continues on a BitmapSaveThread that is given this view, so cropAndSave
        // returns before the file exists.
        new BitmapSaveThread(this, cropped, Bitmap.CompressFormat.JPEG, file).start();
    }

    void saveOutput(Bitmap cropped, Bitmap.CompressFormat format, File file) {
        boolean saved;
        try (OutputStream out = new FileOutputStream(file)) {
            // Uses JPEG quality 90. Any exception while opening or writing counts as a failure,
            // and the stream is closed either way.
            saved = cropped.compress(format, 90, out);
        } catch (Exception e) {
            e.printStackTrace();
            saved = false;
        }
        final boolean result = saved;
        // The outcome is posted to the main looper, so listener methods run on the main thread.
        // The listener is read at that moment; if none is set, the result is dropped.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (result) {
                listener.onCropSaved(file);
            } else {
                listener.onCropSaveFailed(file);
            }
        });
    }
}
