/*
 * Glide target that hands each loaded prize image to the fragment's wheel view.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class BitmapTarget extends SimpleTarget<Bitmap> {
    final LotteryDialogFragment fragment;
    final int position;
    BitmapTarget(LotteryDialogFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }
    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
        // The bitmap goes to the slot given by position, with the current prize count passed
        // alongside.
        fragment.wheelView.setPrizeBitmap(position, bitmap, fragment.prizes.size());
    }
}
