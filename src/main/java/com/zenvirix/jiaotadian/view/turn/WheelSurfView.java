/*
 * Shows a prize wheel, drawn by an inner WheelView from a Config, with a draw button centred on
 * top, and spins the wheel to a chosen segment. Callers build a Config and hand it over with
 * setConfig. They may replace segment images later with setPrizeBitmap, then call
 * rotateToPosition, typically from the TurnListener's onDrawClick. The rotating flag is set when a
 * spin starts and cleared when its animation ends, and while it is set it blocks both button
 * clicks and new spins. The spin is applied to the whole WheelView through setRotation, so the
 * segment drawing never needs the current angle.
 */
package com.zenvirix.jiaotadian.view.turn;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenvirix.jiaotadian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：抽奖转盘
 * 按 Config 画出若干格（底色、文字、图片），中间是"抽奖"按钮；rotateToPosition 转几圈后停在指定的格子。
 */
public class WheelSurfView extends FrameLayout {
    /**
     * The wheel is added first so that the button, added after it, is drawn above it.
     */
    private final WheelView wheel;
    private final ImageView drawButton;
    private Config config;
    private TurnListener rotateListener;
    /**
     * True from the start of a spin until onAnimationEnd runs.
     */
    private boolean rotating;

    public WheelSurfView(Context context) {
        this(context, null);
    }

    public WheelSurfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wheel = new WheelView(context);
        addView(wheel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        drawButton = new ImageView(context);
        drawButton.setImageResource(R.mipmap.ic_launcher);
        LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        buttonParams.gravity = android.view.Gravity.CENTER;
        addView(drawButton, buttonParams);
        drawButton.setOnClickListener(v -> {
            // Clicks during a spin are ignored, so onDrawClick cannot start a second spin over the
            // first.
            if (!rotating && rotateListener != null) {
                rotateListener.onDrawClick(drawButton);
            }
        });
    }

    /**
     * 把第 i 张图片转到第 i 格的方向（每格 360/n 度），以便画在格子里时朝外
     */
    public static List<Bitmap> prepareBitmaps(List<Bitmap> bitmaps) {
        List<Bitmap> rotated = new ArrayList<>();
        // Bitmap i is turned by step * i, the angle at which onDraw centres segment i. For
        // example, with 4 images the angles are 0, 90, 180 and 270 degrees. An empty list makes
        // step infinite, but then the loop never runs.
        float step = 360f / bitmaps.size();
        for (int i = 0; i < bitmaps.size(); i++) {
            rotated.add(rotate(bitmaps.get(i), step * i));
        }
        return rotated;
    }

    private static Bitmap rotate(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // With a rotation matrix the result is sized to the bounds of the rotated image. For
        // example, a 45 degree turn makes a square bitmap larger than the source. The filter flag
        // smooths the result.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public void setConfig(Config config) {
        // Only redraws. The Config is kept by reference, so later changes to it show on the next
        // draw.
        this.config = config;
        wheel.invalidate();
    }

    public void setRotateListener(TurnListener listener) {
        rotateListener = listener;
    }

    /**
     * 替换第 position 格的图片（图片加载完后调用）
     */
    public void setPrizeBitmap(int position, Bitmap bitmap, int count) {
        // Nothing happens unless setBitmaps was given a list longer than position.
        if (config == null || config.bitmaps == null || position >= config.bitmaps.size()) {
            return;
        }
        // Uses the count passed in, not config.count. The caller must pass the wheel's segment
        // count so the image faces the same way as those from prepareBitmaps.
        config.bitmaps.set(position, rotate(bitmap, 360f / count * position));
        wheel.invalidate();
    }

    /**
     * 转 speed 圈后停在第 position 格（格子中心对准上方的指针）
     */
    public void rotateToPosition(int position) {
        if (config == null || config.count == 0 || rotating) {
            return;
        }
        float step = 360f / config.count;
        // Starting from the current angle mod 360 keeps the animation from unwinding earlier
        // spins. The view jumps, for example, from 1350 to 270, which looks the same.
        float start = wheel.getRotation() % 360;
        // Segment position sits step * position clockwise from the top. Turning the view by 360 -
        // step * position brings it under the pointer, and speed full turns (at least one) are
        // added. Example: 8 segments, speed 3, position 2 gives step 45 and target 1080 + 270 =
        // 1350. Position 0 adds a full 360, which is one extra turn.
        float target = 360f * Math.max(1, config.speed) + (360f - step * position);
        ValueAnimator animator = ValueAnimator.ofFloat(start, target);
        // One second per turn, with deceleration so the wheel slows down to a stop.
        animator.setDuration(1000L * Math.max(1, config.speed));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> wheel.setRotation((Float) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rotating = false;
                if (rotateListener != null) {
                    // The value passed is the segment's label, or an empty string when labels are
                    // missing or too short.
                    String label = config.labels != null && position < config.labels.length ? config.labels[position] : "";
                    rotateListener.onItemChosen(position, label);
                }
            }
        });
        // Set before the listener callback and before start, so a call back into rotateToPosition
        // from onAnimationStart returns at once.
        rotating = true;
        if (rotateListener != null) {
            rotateListener.onAnimationStart(animator);
        }
        animator.start();
    }

    /**
     * 转盘的样式和内容
     */
    public static class Config {
        /**
         * WheelView and rotateToPosition read these fields directly. The setters return this so
         * the calls chain, and build returns the same object.
         */
        Integer[] colors;
        String[] labels;
        List<Bitmap> bitmaps;
        /**
         * Only mode 1 draws the bitmaps. Any other value draws the colours and labels only.
         */
        int mode;
        /**
         * The number of segments. With 0, onDraw draws nothing and rotateToPosition does nothing.
         * Colours, labels or bitmaps shorter than count fall back to white, no text and no image.
         */
        int count;
        int borderColor = Color.TRANSPARENT;
        float radius;
        int speed = 3;

        public Config setColors(Integer[] colors) {
            this.colors = colors;
            return this;
        }

        public Config setLabels(String[] labels) {
            this.labels = labels;
            return this;
        }

        public Config setBitmaps(List<Bitmap> bitmaps) {
            // Copied so that setPrizeBitmap's replacements change the Config's list and not the
            // caller's.
            this.bitmaps = new ArrayList<>(bitmaps);
            return this;
        }

        /** 1 为底色、文字和图片都画 */
        public Config setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Config setCount(int count) {
            this.count = count;
            return this;
        }

        public Config setBorderColor(int borderColor) {
            this.borderColor = borderColor;
            return this;
        }

        /** 格子里图片的大小（dp） */
        public Config setRadius(float radius) {
            this.radius = radius;
            return this;
        }

        /** 停下前转的圈数 */
        public Config setSpeed(int speed) {
            this.speed = speed;
            return this;
        }

        public Config build() {
            return this;
        }
    }

    private class WheelView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        WheelView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (config == null || config.count == 0) {
                return;
            }
            float size = Math.min(getWidth(), getHeight());
            // r stays 4px inside the smaller side so the 4px border stroke on radius r is not
            // clipped.
            float cx = getWidth() / 2f, cy = getHeight() / 2f, r = size / 2f - 4;
            RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
            float step = 360f / config.count;
            float density = getResources().getDisplayMetrics().density;
            paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
            paint.setTextAlign(Paint.Align.CENTER);
            // drawArc measures angles clockwise from three o'clock, so -90 is the top. Segment i
            // spans step * i ± step / 2 from the top, matching the rotation rotateToPosition uses.
            for (int i = 0; i < config.count; i++) {
                // Segment i is centred on the angle step * i measured from the top.
                float startAngle = -90 + step * i - step / 2;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(config.colors != null && i < config.colors.length ? config.colors[i] : Color.WHITE);
                canvas.drawArc(oval, startAngle, step, true, paint);
                canvas.save();
                // Rotating the canvas by the segment's angle around the centre lets the label be
                // drawn straight up from the centre, at three quarters of the radius, and land in
                // segment i.
                canvas.rotate(step * i, cx, cy);
                if (config.labels != null && i < config.labels.length) {
                    // Labels always use the same red, whatever the segment colour.
                    paint.setColor(Color.parseColor("#E94F3C"));
                    canvas.drawText(config.labels[i], cx, cy - r * 0.75f, paint);
                }
                if (config.mode == 1 && config.bitmaps != null && i < config.bitmaps.size()) {
                    // The image side is config.radius dp converted to pixels, centred at half the
                    // wheel radius.
                    float half = config.radius * density / 2;
                    // Counter-rotating around the image's own centre keeps it inside segment i but
                    // cancels the canvas turn. The image's direction then comes only from the
                    // rotation applied by prepareBitmaps or setPrizeBitmap.
                    canvas.rotate(-step * i, cx, cy - r * 0.5f);
                    canvas.drawBitmap(config.bitmaps.get(i), null,
                            new RectF(cx - half, cy - r * 0.5f - half, cx + half, cy - r * 0.5f + half), paint);
                }
                canvas.restore();
            }
            // The border is drawn last so it lies over the segment edges. With the default
            // TRANSPARENT colour nothing shows.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4);
            paint.setColor(config.borderColor);
            canvas.drawCircle(cx, cy, r, paint);
        }
    }
}
