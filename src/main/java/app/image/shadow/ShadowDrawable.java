/*
 * Drawable that paints a rounded-rectangle or circular background with a soft drop shadow behind
 * it. applyShadow fills in a Builder and installs the built drawable as a view's background, and
 * the Builder supplies defaults for any value not set. setBounds insets the drawing rectangle to
 * leave room for the blur and offset. draw then paints the shadow shape first and the background
 * shape over it.
 */
package app.image.shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.view.View;

public class ShadowDrawable extends Drawable {
    private Paint shadowPaint;
    private Paint bgPaint;
    private RectF rect;
    private int offsetY;
    private int offsetX;

    public static void applyShadow(View view, int color, int radius, int shadowColor, int blur, int offsetX, int offsetY) {
        ShadowDrawable.Builder shadow = new ShadowDrawable.Builder();
        shadow.color(color);
        shadow.radius(radius);
        shadow.shadowColor(shadowColor);
        shadow.blur(blur);
        shadow.offsetX(offsetX);
        shadow.offsetY(offsetY);
        ShadowDrawable drawable = shadow.build();
        // Paint.setShadowLayer on shapes other than text is not rendered under hardware
        // acceleration on older Android versions, so the view is switched to a software layer.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, drawable);
    }

    public void draw(Canvas canvas) {
        // With one color the background is solid; with more, a new shader is built on every draw
        // from the current rect. rect is only set in setBounds, so bounds must be set before the
        // first draw.
        int[] colors = this.colors;
        if (colors != null) {
            if (colors.length == 1) {
                bgPaint.setColor(colors[0]);
            } else {
                // horizontal gradient across the shadow bounds
                bgPaint.setShader(new LinearGradient(rect.left, rect.height() / 2.0F, rect.right,
                        rect.height() / 2.0F, this.colors, null, Shader.TileMode.CLAMP));
            }
        }
        // shape 1, the only value the Builder sets, draws round rectangles. Any other value draws
        // a circle of diameter min(width, height); for example, a 100x60 rect gives radius 30 at
        // its center.
        if (shape == 1) {
            // shadowPaint's own color is fully transparent, so this call leaves only the shadow,
            // and the background is drawn over it next.
            canvas.drawRoundRect(rect, radius, radius, shadowPaint);
            canvas.drawRoundRect(rect, radius, radius, bgPaint);
        } else {
            canvas.drawCircle(rect.centerX(), rect.centerY(), Math.min(rect.width(), rect.height()) / 2.0F, shadowPaint);
            canvas.drawCircle(rect.centerX(), rect.centerY(), Math.min(rect.width(), rect.height()) / 2.0F, bgPaint);
        }

    }

    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Only the shadow paint changes; the background keeps its full opacity.
     */
    public void setAlpha(int alpha) {
        shadowPaint.setAlpha(alpha);
    }

    /**
     * Insets each edge by blur so the shadow has room, and shifts the rect opposite to the offset
     * so the offset shadow stays inside the bounds. For example, bounds 0,0,200,100 with blur 18
     * and offsetY 4 give a rect of 18,14,182,78.
     */
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        rect = new RectF((float) (left + blur - offsetX), (float) (top + blur - offsetY), (float) (right - blur - offsetX), (float) (bottom - blur - offsetY));
    }

    /**
     * Like setAlpha, this filters only the shadow paint, not the background.
     */
    public void setColorFilter(ColorFilter cf) {
        shadowPaint.setColorFilter(cf);
    }

    /**
     * shadowColor is not kept as a field; it lives only in shadowPaint's shadow layer.
     */
    private ShadowDrawable(int shape, int[] colors, int radius, int shadowColor, int blur, int offsetX, int offsetY) {
        this.shape = shape;
        this.colors = colors;
        this.radius = radius;
        this.blur = blur;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.shadowPaint = new Paint();
        this.shadowPaint.setColor(0);
        this.shadowPaint.setAntiAlias(true);
        this.shadowPaint.setShadowLayer((float) blur, (float) offsetX, (float) offsetY, shadowColor);
        this.shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
        this.bgPaint = new Paint();
        this.bgPaint.setAntiAlias(true);
    }
    private int radius;
    private int blur;
    private int[] colors;
    private int shape;
    public static class Builder {
        private int offsetY = 0;
        private int offsetX = 0;
        private int[] color;
        private int shadowColor;
        private int radius;
        private int blur;
        private int shape;

        /**
         * Defaults are a round rectangle, radius 12, blur 18, no offset, the parsed shadow color
         * and one transparent background color.
         */
        public Builder() {
            this.offsetY = this.offsetX = 0;
            this.shape = 1;
            this.radius = 12;
            this.shadowColor = Color.parseColor("#4d000000");
            this.blur = 18;
            this.color = new int[1];
            this.color[0] = Color.TRANSPARENT;
        }

        /**
         * Writes into the same array that build hands to the drawable, so calling color after
         * build also changes drawables already built.
         */
        public ShadowDrawable.Builder color(int color) {
            this.color[0] = color;
            return this;
        }

        public ShadowDrawable.Builder offsetX(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        public ShadowDrawable.Builder offsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public ShadowDrawable.Builder shadowColor(int shadowColor) {
            this.shadowColor = shadowColor;
            return this;
        }

        public ShadowDrawable.Builder blur(int blur) {
            this.blur = blur;
            return this;
        }

        public ShadowDrawable.Builder radius(int radius) {
            this.radius = radius;
            return this;
        }

        /**
         * All values are pixels: radius and blur go straight to the canvas and to the shadow
         * layer.
         */
        public ShadowDrawable build() {
            return new ShadowDrawable(this.shape, this.color, this.radius, this.shadowColor, this.blur, this.offsetX, this.offsetY);
        }
    }
}
