/*
 * When the animation it listens to ends, starts rightSlideOut on the held GoodTimeSaleView's right
 * image, so the two animations run one after the other; the start and repeat callbacks do nothing.
 */
package com.zenvirix.jiaotadian.view.home;

import android.view.animation.Animation;

class SecondAnimationListener implements Animation.AnimationListener {
     final GoodTimeSaleView timeSaleView;

    SecondAnimationListener(GoodTimeSaleView timeSaleView) {
        this.timeSaleView = timeSaleView;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        timeSaleView.rightImage.startAnimation(timeSaleView.rightSlideOut);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
