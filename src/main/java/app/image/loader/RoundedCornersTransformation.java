/*
 * Glide bitmap transformation that redraws a bitmap with rounded corners of a fixed radius, using
 * a pooled bitmap when one is available. The radius is set once at construction from a value
 * passed through DensityUtil.dp2px, and getId folds it into the cache key.
 */
package app.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import app.common.DensityUtil;

public class RoundedCornersTransformation extends BitmapTransformation {
    /**
     * Per instance, so getId and the drawing reflect the radius this transformation was created
     * with.
     */
    private float radius = 0f;

    /**
     * Defaults to 4, which the other constructor converts through DensityUtil.dp2px.
     */
    public RoundedCornersTransformation(Context context) {
        this(context, 4);
    }

    public RoundedCornersTransformation(Context context, int px) {
        super(context);
        radius = DensityUtil.dp2px(context, px);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored: the result keeps the source's size, so sizing is
        // left to an earlier transformation such as the CenterCrop that ImageLoader chains first.
        return roundBitmap(pool, toTransform);
    }

    private Bitmap roundBitmap(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        } else {
            // A pooled bitmap of matching size is reused when available; otherwise a new one is
            // allocated.
            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0.0F, 0.0F, (float) source.getWidth(), (float) source.getHeight());
            // The shader paints source pixels only inside the rounded rectangle, so corner pixels
            // outside it are never drawn and a fresh bitmap stays transparent there. For a 200x100
            // source with radius 12, each corner becomes a 12 px arc.
            canvas.drawRoundRect(rectF, radius, radius, paint);
            return result;
        }
    }

    /**
     * Because of Math.round, radii of 10.6 and 11.4 both give the suffix 11 and share cached
     * results.
     */
    @Override
    public String getId() {
        // The cache key includes the rounded radius, so results with different radii are cached
        // separately. It reads this instance's radius.
        return RoundedCornersTransformation.class.getName() + Math.round(radius);
    }
}
