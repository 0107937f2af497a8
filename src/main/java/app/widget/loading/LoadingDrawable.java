/*
 * Spinner drawable that acts as its own frame callback. start schedules run, and each run advances
 * the arc 10 degrees, invalidates and reschedules itself 16 ms later while running is set. stop
 * clears the flag and removes any pending run. scheduleSelf goes through the drawable's callback,
 * so it animates only once a view hosts it.
 */
package app.widget.loading;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * 加载动画：一段不断旋转的圆弧，start 之后每帧重画，stop 停下。
 */
public class LoadingDrawable extends Drawable implements Animatable, Runnable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private boolean running;
    private float angle;

    public LoadingDrawable() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(0xFFE94F3C);
    }

    @Override
    public void draw(Canvas canvas) {
        arcBounds.set(getBounds());
        // The stroke straddles the path, so insetting by the full width keeps the line inside the
        // bounds.
        arcBounds.inset(paint.getStrokeWidth(), paint.getStrokeWidth());
        canvas.drawArc(arcBounds, angle, 270, false, paint);
    }

    @Override
    public void run() {
        // At 10 degrees per 16 ms frame, a full turn takes 36 frames, about 576 ms.
        angle = (angle + 10) % 360;
        invalidateSelf();
        if (running) {
            scheduleSelf(this, SystemClock.uptimeMillis() + 16);
        }
    }

    @Override
    public void start() {
        // The guard keeps repeated start calls from queuing a second chain of runs.
        if (!running) {
            running = true;
            scheduleSelf(this, SystemClock.uptimeMillis() + 16);
        }
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
