/*
 * A single static call that releases chat voice playback through SoundPlayer.getInstance.
 */
package com.zenvirix.modules.smack.util;

import com.zenvirix.modules.smack.player.SoundPlayer;

/**
 * 聊天中的媒体播放
 * Media playback of the chat
 */
public class MediaHelper {

    /**
     * 停止并释放正在播放的语音
     * Stops and releases the voice clip being played
     */
    public static void release() {
        SoundPlayer.getInstance(null).release();
    }
}
