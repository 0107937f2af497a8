/*
 * RatingBar fixed at five whole-number stars that forwards every rating change, through a
 * RatingForwarder it installs on itself, to one optional OnRatingChangeListener. setScrollable
 * switches indicator mode, in which the user cannot change the rating by touch.
 */
package com.zenvirix.customview.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * 评分条（5星，步长1）：{@link #setScrollable(boolean)}为false时只显示不可拖动评分，评分改变时回调
 * {@link OnRatingChangeListener}
 */
public class BaseRatingBar extends RatingBar {

    private OnRatingChangeListener ratingChangeListener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyle);
        setNumStars(5);
        setStepSize(1f);
        // Installed once here; a later setOnRatingBarChangeListener call would replace it and cut
        // off the OnRatingChangeListener.
        setOnRatingBarChangeListener(new RatingForwarder(this));
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.ratingChangeListener = listener;
    }

    OnRatingChangeListener getRatingChangeListener() {
        return ratingChangeListener;
    }

    /**
     * 是否可以用手指拖动改变评分
     */
    public void setScrollable(boolean scrollable) {
        setIsIndicator(!scrollable);
    }

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating);
    }
}
