/*
 * Listener on the second featured card's animation. Only onAnimationEnd acts: it starts
 * featuredExitAnim2 on featuredImage2 as soon as the first animation finishes.
 */
package com.zenvirix.jiaotadian.fragment;

import android.view.animation.Animation;

/**
 * Chains the animations: when the second featured card's animation ends, its exit animation
 * starts.
 */
class FeaturedEnterAnim2Listener implements Animation.AnimationListener {
    final HomeFragment owner;

    FeaturedEnterAnim2Listener(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The view and the animation are read from the owner at end time, so both must already be
        // set then.
        owner.featuredImage2.startAnimation(owner.featuredExitAnim2);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
