/*
 * Plays an ordinary translate animation and, on every frame, logs the interpolated progress and
 * hands it to an optional listener, so callers can run other work in step with the movement.
 */
package com.albetia.hhbaseutils.animation;

import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

import com.albetia.hhbaseutils.LogUtils;

/**
 * 可回调插值时间的平移动画
 */

public class InterpolatedTranslateAnimation extends TranslateAnimation {

    private static final String TAG = InterpolatedTranslateAnimation.class.getSimpleName();

    /**
     * Null until setListener is called; while it is null, frames are only logged.
     */
    private TimeListener listener;

    public void setListener(TimeListener listener) {
        this.listener = listener;
    }

    public InterpolatedTranslateAnimation(int fromXType, float fromXValue,
                                          int toXType, float toXValue, int fromYType,
                                          float fromYValue, int toYType, float toYValue) {
        super(fromXType, fromXValue, toXType, toXValue, fromYType, fromYValue,
                toYType, toYValue);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // The parent fills in the translation first, so the listener is called after this frame's
        // offset is already set in t.
        super.applyTransformation(interpolatedTime, t);
        LogUtils.i(TAG, "interpolatedTime :" + interpolatedTime);
        if (listener != null) listener.onInterpolatedTime(interpolatedTime);
    }


    public interface TimeListener {
        /**
         * 接收到差值时间的函数
         *
         * @param interpolatedTime
         */
        void onInterpolatedTime(float interpolatedTime);
    }
}
