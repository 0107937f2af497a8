/*
 * Listener whose end callback makes the held GoodTimeSaleView switch to image 2; the start and
 * repeat callbacks do nothing.
 */
package com.zenvirix.jiaotadian.view.home;

import android.os.Handler;
import android.view.animation.Animation;

class SecondImageListener implements Animation.AnimationListener {
     final GoodTimeSaleView timeSaleView;

    SecondImageListener(GoodTimeSaleView timeSaleView) {
        this.timeSaleView = timeSaleView;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The no-argument Handler uses the calling thread's Looper, so setImage(2) runs after the
        // end callback has returned.
        Handler handler = new Handler();
        Runnable runnable = () -> timeSaleView.setImage(2);
        handler.post(runnable);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
