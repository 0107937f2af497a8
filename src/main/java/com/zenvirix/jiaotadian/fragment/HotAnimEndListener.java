/*
 * Listener whose callbacks are all empty, so the end of the first hot card's exit animation starts
 * nothing further.
 */
package com.zenvirix.jiaotadian.fragment;

import android.view.animation.Animation;

/**
 * The first hot card's exit animation: nothing follows it, the second card's exit
 * (AnimationEndListener) asks for the next pair.
 */
class HotAnimEndListener implements Animation.AnimationListener {
    final HomeFragment owner;

    HotAnimEndListener(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * Left empty: no next step is chained from this animation.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
