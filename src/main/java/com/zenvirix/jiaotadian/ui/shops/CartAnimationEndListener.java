/*
 * Chains a second cart animation: when the watched animation finishes, it loads trans_cart_2 and
 * plays it on the activity's cart layout.
 */
package com.zenvirix.jiaotadian.ui.shops;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zenvirix.jiaotadian.R;

class CartAnimationEndListener implements Animation.AnimationListener {
    private final ShopsGoodsInfoActivity activity;

    CartAnimationEndListener(ShopsGoodsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A new Animation instance is loaded on every end event, so each end starts its own copy.
        Animation transCart = AnimationUtils.loadAnimation(activity, R.anim.trans_cart_2);
        activity.cartLayout.startAnimation(transCart);
    }

}
