/*
 * Swaps the given button's icon as the player's volume changes.
 */
package com.zenvirix.jiaotadian.ui.shops;

import android.widget.ImageButton;

import com.google.android.exoplayer2.audio.AudioListener;
import com.zenvirix.jiaotadian.R;

class PlayerEventListener implements AudioListener {
    final ShopsGoodsInfoActivity activity;
    final ImageButton button;

    PlayerEventListener(ShopsGoodsInfoActivity activity, ImageButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onVolumeChanged(float volume) {
        // Only a volume of exactly 0.0 selects the second icon; any other value, even one as small
        // as 0.01, shows the first.
        if (volume != 0.0F) {
            this.button.setImageResource(R.drawable.ic_player_event_listener);
        } else {
            this.button.setImageResource(R.drawable.ic_player_event_listener_2);
        }

    }
}
