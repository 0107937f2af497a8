/*
 * Links two animations: when the watched animation finishes, the Animation given at construction
 * starts on the activity's cart image view.
 */
package com.zenvirix.jiaotadian.ui.shops;

import android.view.animation.Animation;

class CartAnimationListener implements Animation.AnimationListener {
    private final ShopsGoodsInfoActivity activity;
    private final Animation cartAnimation;

    CartAnimationListener(ShopsGoodsInfoActivity activity, Animation cartAnimation) {
        this.activity = activity;
        this.cartAnimation = cartAnimation;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The same instance passed in is reused and restarted on every end event.
        activity.cartAnimImage.startAnimation(this.cartAnimation);
    }
}
