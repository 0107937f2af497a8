package com.zenvirix.jiaotadian.ui.shops;

import android.widget.ImageButton;

import com.google.android.exoplayer2.audio.AudioListener;

class PlayerEventListener implements AudioListener {
    final ShopsGoodsInfoActivity activity;
    final ImageButton button;

    PlayerEventListener(ShopsGoodsInfoActivity activity, ImageButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onVolumeChanged(float volume) {
        if (volume != 0.0F) {
            this.button.setImageResource(2131231164);
        } else {
            this.button.setImageResource(2131231165);
        }

    }
}
