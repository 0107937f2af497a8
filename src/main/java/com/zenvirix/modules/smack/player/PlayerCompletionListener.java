/*
 * Completion listener tied to one SoundCallback. When playback ends it releases the shared player
 * first, so the next playFile builds a fresh one, then reports onComplete with a null result.
 */
package com.zenvirix.modules.smack.player;

import com.zenvirix.modules.smack.callback.SoundCallback;

class PlayerCompletionListener implements android.media.MediaPlayer.OnCompletionListener {
    final SoundPlayer soundPlayer;
    final SoundCallback callback;

    PlayerCompletionListener(SoundPlayer soundPlayer, SoundCallback callback) {
        this.soundPlayer = soundPlayer;
        this.callback = callback;
    }

    @Override
    public void onCompletion(android.media.MediaPlayer mediaPlayer) {
        soundPlayer.release();
        callback.onComplete(null);
    }
}
