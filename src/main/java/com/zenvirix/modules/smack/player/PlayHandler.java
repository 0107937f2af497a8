/*
 * Receives download results from PathCheckTask on the looper of the thread that constructed the
 * SoundPlayer.
 */
package com.zenvirix.modules.smack.player;

import com.zenvirix.jiaotadian.R;

class PlayHandler extends android.os.Handler {
    final SoundPlayer soundPlayer;

    PlayHandler(SoundPlayer soundPlayer) {
        this.soundPlayer = soundPlayer;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        super.handleMessage(msg);
        // On success it plays the downloaded file with the callback saved by checkAndPlay; on
        // failure it shows a toast using the last context passed to getInstance.
        if (1 == msg.arg1) {
            soundPlayer.playFile(msg.obj.toString(), SoundPlayer.pendingCallback);
        } else {
            com.albetia.hhbaseutils.DialogManager.getInstance().showToast(SoundPlayer.context, R.string.download_voice_fa);
        }
    }
}
