/*
 * Receives the shared VoicePlayer's stages; cause is the file path for normal stages, while errors
 * pass the error code or the thrown exception.
 */
package lib.media.voice.player;

/**
 * 语音播放的各个阶段回调
 * Callbacks of the shared voice player's stages
 */
public interface VoicePlayListener {
    void onPrepared(Object cause, VoicePlayer voicePlayer);

    void onStart(Object cause, VoicePlayer voicePlayer);

    void onPause(Object cause, VoicePlayer voicePlayer);

    void onCompletion(Object cause, VoicePlayer voicePlayer);

    void onError(Object cause, VoicePlayer voicePlayer);

    /**
     * Here cause is the player's extra code for the info event.
     */
    void onInfo(int what, Object cause, VoicePlayer voicePlayer);

    void onBufferingUpdate(int percentage, VoicePlayer player);

    void onProgress(int progress);
}
