/*
 * Error listener for the shared MediaPlayer: it resets the player and returns false, so the error
 * is reported as unhandled.
 */
package com.zenvirix.modules.smack.player;

class PlayerErrorListener implements android.media.MediaPlayer.OnErrorListener {
    final SoundPlayer soundPlayer;

    PlayerErrorListener(SoundPlayer soundPlayer) {
        this.soundPlayer = soundPlayer;
    }

    @Override
    public boolean onError(android.media.MediaPlayer mediaPlayer, int what, int extra) {
        soundPlayer.mediaPlayer.reset();
        return false;
    }
}
