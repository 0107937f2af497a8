/*
 * Background task that downloads a remote voice file to its local path, then reports the outcome
 * to SoundPlayer's handler so playback happens on the handler's thread.
 */
package com.zenvirix.modules.smack.player;

import com.albetia.hhbaseutils.DownloadUtils;

class PathCheckTask implements Runnable {
    final SoundPlayer soundPlayer;
    final String path;
    final String resolvedPath;

    PathCheckTask(SoundPlayer soundPlayer, String path, String resolvedPath) {
        this.soundPlayer = soundPlayer;
        this.path = path;
        this.resolvedPath = resolvedPath;
    }

    @Override
    public void run() {
        boolean downloaded = DownloadUtils.downloadFile(path, resolvedPath);
        android.os.Message message = soundPlayer.handler.obtainMessage();
        // The handler reads arg1 as the success flag (1 downloaded, 0 failed) and obj as the file
        // to play.
        message.arg1 = downloaded ? 1 : 0;
        message.obj = resolvedPath;
        soundPlayer.handler.sendMessage(message);
    }
}
