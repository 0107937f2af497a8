/*
 * Image view that draws its drawable itself as a circle, rounded rectangle or oval, chosen by type
 * 0, 1 or 2 (0 by default). The drawable is turned into a bitmap and wrapped in a clamped
 * BitmapShader scaled to the view; onDraw then fills the shape with that shader. For the circle,
 * onMeasure also makes the view square.
 */
package com.zenvirix.jiaotadian.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * <p>
 * 圆角矩形|圆形|椭圆
 * </p>
 */
public class ZQImageViewRoundOval extends AppCompatImageView {


    /**
     * In pixels, with a default of 10 set in initPaint; only type 1 uses it.
     */
    private int roundRadius;//圆角半径

    private Paint paint;
    private BitmapShader shader;
    private Matrix matrix;

    private int type;// 0 圆形，1 圆角矩形，2 椭圆

    /**
     * Reset on every size change to the full view rectangle, which the rounded rectangle and the
     * oval fill.
     */
    private RectF bounds;

    /**
     * Set only in onMeasure and only while type is 0; the circle drawing and the circle scale read
     * them.
     */
    private int diameter;
    private int radius;

    public ZQImageViewRoundOval(Context context) {
        this(context, null);
    }

    public ZQImageViewRoundOval(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZQImageViewRoundOval(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaint();

    }

    private void initPaint() {

        paint = new Paint();
        paint.setAntiAlias(true);
        matrix = new Matrix();
        roundRadius = 10;

    }

    /**
     * Rebuilt from the current drawable on every draw, so a new drawable shows without further
     * calls. The shader is never translated, so the image stays anchored at the top-left and any
     * excess is cut from the right and bottom.
     */
    private void updateShader() {


        Drawable d = getDrawable();

        if (null == d) {
            return;
        }

        Bitmap bitmap = toBitmap(d);

        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        float scale = 1.0f;


        if (type == 0) {
            // 圆形，直径为 View 的边长
            int bSize = Math.min(bitmap.getWidth(), bitmap.getHeight());
            // Example: diameter 200 and a 400×300 bitmap give 200/300 ≈ 0.67, so the shorter side
            // exactly spans the circle.
            scale = diameter * 1.0f / bSize;
        } else if (type == 1 || type == 2) {
            // 椭圆或圆角矩形，填充 View
            scale = Math.max(getWidth() * 1.0f / bitmap.getWidth(), getHeight() * 1.0f
                    / bitmap.getHeight());
        }

        matrix.setScale(scale, scale);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
    }


    public int getRoundRadius() {
        return roundRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (null == getDrawable()) {
            return;
        }

        // super.onDraw is not called, so only the shape drawn below appears; a type outside 0 to 2
        // draws nothing.
        updateShader();


        if (type == 0) {
            canvas.drawCircle(radius, radius, radius, paint);
        } else if (type == 1) {
            paint.setColor(Color.RED);
            canvas.drawRoundRect(bounds, roundRadius, roundRadius, paint);
        } else if (type == 2) {
            canvas.drawOval(bounds, paint);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (type == 0) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();

            // For the circle, the measured size becomes a square of the shorter side; for example,
            // 300×200 measures as 200×200 with radius 100.
            diameter = Math.min(width, height);
            radius = diameter / 2;
            setMeasuredDimension(diameter, diameter);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        bounds = new RectF(0, 0, getWidth(), getHeight());
    }

    public void setRoundRadius(int roundRadius) {

        // An unchanged value returns early, which skips the redraw; setType below follows the same
        // rule.
        if (this.roundRadius == roundRadius) {
            return;
        }
        this.roundRadius = roundRadius;
        invalidate();
    }

    public void setType(int type) {
        if (this.type == type) {
            return;
        }
        this.type = type;
        invalidate();
    }

    public int getType() {
        return type;
    }

    private Bitmap toBitmap(Drawable drawable) {

        // A BitmapDrawable's own bitmap is used directly. Any other drawable is rendered into a
        // new ARGB_8888 bitmap on each call.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        // Drawables without an intrinsic size report -1 here, so the view size (at least 1) is
        // used instead, since createBitmap throws for non-positive sizes.
        int widthPixels = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(getWidth(), 1);
        int heightPixels = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(getHeight(), 1);

        Bitmap bitmap = Bitmap.createBitmap(widthPixels, heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, widthPixels, heightPixels);
        drawable.draw(canvas);

        return bitmap;
    }
}
