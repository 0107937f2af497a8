package com.zenvirix.jiaotadian.ui.shops;

import android.widget.ImageButton;

import com.google.android.exoplayer2.b.n;
import com.google.android.exoplayer2.b.o;

class PlayerEventListener implements o {
    final ShopsGoodsInfoActivity activity;
    final ImageButton button;

    PlayerEventListener(ShopsGoodsInfoActivity activity, ImageButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void a(float volume) {
        if (volume != 0.0F) {
            this.button.setImageResource(2131231164);
        } else {
            this.button.setImageResource(2131231165);
        }

    }

    @Override
    public void b(int value) {
        n.a(this, value);
    }
}
