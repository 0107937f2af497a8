/*
 * Replaces the duration passed to either startScroll form with the one fixed at construction, so
 * every scroll runs for exactly that many milliseconds.
 */
package com.zenvirix.customview.banner.view;

import android.content.Context;
import android.widget.Scroller;

/**
 * Scroller that always takes the given duration, so page turns last as long as setDuration says.
 */
class FixedDurationScroller extends Scroller {
    private final int duration;

    FixedDurationScroller(Context context, int duration) {
        super(context);
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Without this override the four-argument form would fall back to the Scroller's own
        // default duration.
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
