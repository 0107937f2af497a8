/*
 * Connects VoicePlayer's events to one VoiceMessageView. It swaps the bubble between the playing
 * and idle drawables for the message's direction and keeps owner.playing in step, which togglePlay
 * reads to decide between stopping and starting. Only start, completion and error change anything;
 * the other events are ignored.
 */
package com.zenvirix.modules.smack.new_view;

import android.graphics.drawable.AnimationDrawable;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.constant.MessageDirection;
import lib.media.voice.player.VoicePlayListener;
import lib.media.voice.player.VoicePlayer;

class VoicePlayCallback implements VoicePlayListener {
    final VoiceMessageView owner;

    VoicePlayCallback(VoiceMessageView owner) {
        this.owner = owner;
    }

    @Override
    public void onStart(Object cause, VoicePlayer voicePlayer) {
        owner.bubbleView.setBackgroundResource(
                owner.message.getSendOrReceive().equals(
                        MessageDirection.RECEIVE
                                .getValue()) ? R.drawable.voice_left_playing
                        : R.drawable.voice_send_playing);
        // Read back after setBackgroundResource because the animation is the drawable just set;
        // togglePlay and onCompletion stop it through this field.
        owner.animation = (AnimationDrawable) owner.bubbleView.getBackground();
        owner.animation.start();
        owner.playing = true;
    }

    @Override
    public void onCompletion(Object cause, VoicePlayer voicePlayer) {
        if (owner.animation != null) {
            owner.animation.stop();
        }
        owner.bubbleView.setBackgroundResource(
                owner.message.getSendOrReceive().equals(
                        MessageDirection.RECEIVE
                                .getValue()) ? R.drawable.voice_left_play
                        : R.drawable.voice_send_play);
        owner.playing = false;
        // Stops and frees the player once the clip ends, so the next tap loads the file again.
        VoicePlayer.getInstance().stop();
        VoicePlayer.getInstance().release();
    }

    @Override
    public void onPause(Object cause, VoicePlayer voicePlayer) {
    }

    @Override
    public void onError(Object cause, VoicePlayer voicePlayer) {
        // Clears the flag and restores the idle image, so the next tap tries to start playback
        // again.
        owner.playing = false;
        owner.bubbleView.setBackgroundResource(
                owner.message.getSendOrReceive().equals(
                        MessageDirection.RECEIVE
                                .getValue()) ? R.drawable.voice_left_play
                        : R.drawable.voice_send_play);
    }

    @Override
    public void onInfo(int what, Object cause, VoicePlayer voicePlayer) {
    }

    @Override
    public void onBufferingUpdate(int percentage, VoicePlayer player) {
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onPrepared(Object cause, VoicePlayer voicePlayer) {
    }
}
