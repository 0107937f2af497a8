/*
 * Listener whose callbacks are all empty, so the end of the first featured card's exit animation
 * starts nothing further.
 */
package com.zenvirix.jiaotadian.fragment;

import android.view.animation.Animation;

/**
 * The first featured card's exit animation: nothing follows it, the second card's exit
 * (SlideEndListener) asks for the next pair.
 */
class FeaturedExitAnim1Listener implements Animation.AnimationListener {
    final HomeFragment owner;

    FeaturedExitAnim1Listener(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * Left empty: no next step is chained from this card's exit.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
