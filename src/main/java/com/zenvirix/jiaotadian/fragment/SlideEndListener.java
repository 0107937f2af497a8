/*
 * When an animation ends, posts message code 8 to HomeFragment's handler. BannerHandler handles
 * that code by moving the featured goods cards to the next pair. Start and repeat events are
 * ignored.
 */
package com.zenvirix.jiaotadian.fragment;

import android.os.Message;
import android.view.animation.Animation;

class SlideEndListener implements Animation.AnimationListener {
    final HomeFragment owner;

    SlideEndListener(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Message msg = Message.obtain();
        msg.what = 8;
        owner.handler.sendMessage(msg);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
