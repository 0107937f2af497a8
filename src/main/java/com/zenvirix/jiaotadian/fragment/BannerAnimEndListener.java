/*
 * When an animation ends, starts hotExitAnim1 on the owner's hotGoodsImage1, so the first
 * hot-goods card moves on into its exit animation. Start and repeat events are ignored.
 */
package com.zenvirix.jiaotadian.fragment;

import android.view.animation.Animation;

/**
 * 动画加载结束的监听器处理
 */
class BannerAnimEndListener implements Animation.AnimationListener {
    final HomeFragment owner;

    BannerAnimEndListener(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.hotGoodsImage1.startAnimation(owner.hotExitAnim1);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
