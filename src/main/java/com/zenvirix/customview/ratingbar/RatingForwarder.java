/*
 * Bridges the platform change callback to BaseRatingBar's own listener, looking that listener up
 * on every change so one set after construction still receives events.
 */
package com.zenvirix.customview.ratingbar;

import android.widget.RatingBar;

/**
 * Passes rating changes of the platform RatingBar on to the BaseRatingBar listener.
 */
class RatingForwarder implements RatingBar.OnRatingBarChangeListener {
    private final BaseRatingBar ratingBar;

    RatingForwarder(BaseRatingBar ratingBar) {
        this.ratingBar = ratingBar;
    }

    @Override
    public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
        // fromUser is ignored, so ratings set in code are reported as well as touches.
        if (ratingBar.getRatingChangeListener() != null) {
            ratingBar.getRatingChangeListener().onRatingChange(ratingBar, rating);
        }
    }
}
