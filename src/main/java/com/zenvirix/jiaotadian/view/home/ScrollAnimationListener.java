/*
 * When the animation it listens to ends, starts leftSlideOut on the held GoodTimeSaleView's left
 * image, so the two animations run one after the other; the start and repeat callbacks do nothing.
 */
package com.zenvirix.jiaotadian.view.home;

import android.view.animation.Animation;

class ScrollAnimationListener implements Animation.AnimationListener {
    final GoodTimeSaleView timeSaleView;

    ScrollAnimationListener(GoodTimeSaleView timeSaleView) {
        this.timeSaleView = timeSaleView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
       
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        timeSaleView.leftImage.startAnimation(timeSaleView.leftSlideOut);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
