/*
 * Listener whose end callback makes the held GoodTimeSaleView switch to image 1; the start and
 * repeat callbacks do nothing.
 */
package com.zenvirix.jiaotadian.view.home;

import android.os.Handler;
import android.view.animation.Animation;

class FirstImageListener implements Animation.AnimationListener {
     final GoodTimeSaleView timeSaleView;

    FirstImageListener(GoodTimeSaleView timeSaleView) {
        this.timeSaleView = timeSaleView;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The no-argument Handler uses the calling thread's Looper, so setImage(1) runs after the
        // end callback has returned.
        Handler handler = new Handler();
        Runnable runnable = () -> timeSaleView.setImage(1);
        handler.post(runnable);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
