/*
 * Glide bitmap transformation that centre-crops the source to the target's aspect ratio and draws
 * the crop into a pooled bitmap through a shader with rounded corners. Any of the four corners can
 * be squared off. The corner radius is given for the output size and is scaled to the crop's size
 * before drawing.
 */
package com.zenvirix.jiaotadian.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public class RoundedCornerTransformation implements Transformation<Bitmap> {

    private BitmapPool bitmapPool;
    private float radius;

    /**
     * Each flag is set by setSquareCorners and makes that corner square. All are false by default,
     * which gives four rounded corners.
     */
    private boolean squareTopLeft;
    private boolean squareTopRight;
    private boolean squareBottomLeft;
    private boolean squareBottomRight;

    /**
     * 设置哪些边角画成直角（不要圆角）
     *
     * @param squareTopLeft     左上
     * @param squareTopRight    右上
     * @param squareBottomLeft  左下
     * @param squareBottomRight 右下
     */
    public void setSquareCorners(boolean squareTopLeft, boolean squareTopRight,
                                 boolean squareBottomLeft, boolean squareBottomRight) {
        this.squareTopLeft = squareTopLeft;
        this.squareTopRight = squareTopRight;
        this.squareBottomLeft = squareBottomLeft;
        this.squareBottomRight = squareBottomRight;
    }

    public RoundedCornerTransformation(Context context, float radius) {
        this.bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    @Override
    public String getId() {
        return RoundedCornerTransformation.class.getName();
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int width;
        int height;
        // For a landscape target, keep the full source width and derive the height from the target
        // ratio; if that exceeds the source, keep the full height instead. Example: a 1000×400
        // source and a 200×100 target give height 500 > 400, so the crop becomes 800×400.
        if (outWidth > outHeight) {
            width = source.getWidth();
            height = (int) (((float) outHeight / (float) outWidth) * (float) source.getWidth());
            if (height > source.getHeight()) {
                height = source.getHeight();
                width = (int) (((float) outWidth / (float) outHeight) * (float) source.getHeight());
            }
        } else if (outWidth < outHeight) {
            height = source.getHeight();
            width = (int) (((float) outWidth / (float) outHeight) * (float) source.getHeight());
            if (width > source.getWidth()) {
                width = source.getWidth();
                height = (int) (((float) outHeight / (float) outWidth) * (float) source.getWidth());
            }
        } else {
            // A square output takes the shorter source side as its side.
            width = Math.min(source.getWidth(), source.getHeight());
            height = width;
        }
        // 按裁剪后的尺寸缩放圆角半径
        float radius = this.radius * ((float) height / outHeight);
        // A bitmap of the exact size is taken from Glide's pool when one is available; otherwise a
        // new one is allocated.
        Bitmap bitmap = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        // x and y are half the trimmed source size, and translating the shader by them draws the
        // middle of the source. For example, an 800-wide crop of a 1000-wide source shifts the
        // image 100 px left.
        int x = (source.getWidth() - width) / 2;
        int y = (source.getHeight() - height) / 2;
        if (x != 0 || y != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);

        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        //四个角都需要圆角就不用下面的代码了，在上面的代码里面已经弄出圆角了。
        if (squareTopLeft) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (squareTopRight) {
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }
        if (squareBottomLeft) {
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }
        if (squareBottomRight) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }
        // BitmapResource.obtain ties the bitmap to the pool so that Glide can reuse it once the
        // resource is released.
        return BitmapResource.obtain(bitmap, bitmapPool);
    }

}
