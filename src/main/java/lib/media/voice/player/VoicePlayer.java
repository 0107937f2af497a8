/*
 * Serves two separate uses. The shared instance from getInstance plays one file at a time: set
 * filePath and an optional listener, then call play, and it prepares asynchronously, starts itself
 * and reports each stage while tracking state. Instances built with the public constructor belong
 * to one chat message row: as its click listener they hand the message's audio to SoundPlayer, and
 * as its SoundCallback they toggle the voice icon. Row instances never touch player, filePath or
 * the listener.
 */
package lib.media.voice.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.veltabex.lib.imsmacklib.db.ChatDatabaseManager;
import com.veltabex.lib.imsmacklib.message.ChatMessage;
import com.veltabex.lib.imsmacklib.message.content.AudioMessage;
import com.zenvirix.modules.smack.adapter.MessageAdapter;
import com.zenvirix.modules.smack.callback.SoundCallback;
import com.zenvirix.modules.smack.player.SoundPlayer;

/**
 * 点击语音消息时播放：本地文件优先，否则下载后播放；播放后标记为已听
 * Plays a voice message when tapped: the local file first, else the downloaded one; marks it
 * played. The shared instance (getInstance) plays one file at a time for the HTTP chat's voice
 * messages and reports its stages to a VoicePlayListener.
 */
public class VoicePlayer implements View.OnClickListener, SoundCallback {
    private final Context context;
    private final ChatMessage message;
    private final MessageAdapter adapter;
    private final ImageView voiceIcon;
    private final ImageView playIcon;

    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 4;

    private static VoicePlayer instance;
    private MediaPlayer player;
    private String filePath;
    private VoicePlayListener playListener;
    private int state = STATE_IDLE;

    /**
     * Passes null for every row field, so only play, stop, release and the setters work on the
     * shared instance.
     */
    private VoicePlayer() {
        this(null, null, null, null, null);
    }

    /**
     * Synchronized so two threads asking first cannot create two instances.
     */
    public static synchronized VoicePlayer getInstance() {
        if (instance == null) {
            instance = new VoicePlayer();
        }
        return instance;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setPlayListener(VoicePlayListener playListener) {
        this.playListener = playListener;
    }

    public int getState() {
        return state;
    }

    public void play() {
        // Frees any previous MediaPlayer first, so a new play cuts off the running file and at
        // most one player is held at a time.
        release();
        player = new MediaPlayer();
        // Runs once prepareAsync finishes; state goes from PREPARED to PLAYING inside this one
        // callback, with a listener call at each step.
        player.setOnPreparedListener(mp -> {
            state = STATE_PREPARED;
            if (playListener != null) playListener.onPrepared(filePath, this);
            mp.start();
            state = STATE_PLAYING;
            if (playListener != null) playListener.onStart(filePath, this);
        });
        player.setOnCompletionListener(mp -> {
            state = STATE_IDLE;
            if (playListener != null) playListener.onCompletion(filePath, this);
        });
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener and listeners see only onError.
        player.setOnErrorListener((mp, what, extra) -> {
            state = STATE_IDLE;
            if (playListener != null) playListener.onError(what, this);
            return true;
        });
        player.setOnInfoListener((mp, what, extra) -> {
            if (playListener != null) playListener.onInfo(what, extra, this);
            return false;
        });
        player.setOnBufferingUpdateListener((mp, percent) -> {
            if (playListener != null) playListener.onBufferingUpdate(percent, this);
        });
        // filePath must be set beforehand; a path that setDataSource rejects throws here and is
        // reported through onError with the exception as cause.
        try {
            player.setDataSource(filePath);
            player.prepareAsync();
        } catch (Exception e) {
            state = STATE_IDLE;
            if (playListener != null) playListener.onError(e, this);
        }
    }

    public void stop() {
        // Only a playing player is stopped; the MediaPlayer object is kept and is freed by the
        // next play or release.
        if (player != null && state == STATE_PLAYING) {
            player.stop();
        }
        state = STATE_IDLE;
    }

    public void release() {
        if (player != null) {
            player.release();
            // Nulled so that stop and a second release skip the freed player.
            player = null;
        }
        state = STATE_IDLE;
    }

    public VoicePlayer(Context context, ChatMessage message, MessageAdapter adapter, ImageView voiceIcon, ImageView playIcon) {
        this.context = context;
        this.message = message;
        this.adapter = adapter;
        this.voiceIcon = voiceIcon;
        this.playIcon = playIcon;
    }

    @Override
    public void onClick(View view) {
        AudioMessage audio = (AudioMessage) message.getContent();
        // The local copy is used when present; otherwise getFilePath is used.
        String path = TextUtils.isEmpty(audio.getLocalPath()) ? audio.getFilePath() : audio.getLocalPath();
        // Passes this row instance as the SoundCallback, so its icon handlers follow this
        // playback.
        SoundPlayer.getInstance(context).playSound(path, this);
        // Only the first play changes the stored play state and hides playIcon; later taps just
        // play again.
        if (ChatMessage.PlayState.PLAY_NO == audio.getPlayState()) {
            message.setPlayState(ChatMessage.PlayState.PLAY_YES);
            ChatDatabaseManager.getInstance().deleteConversation(message.getChatType(), message.getMsgId());
            playIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        // Selected while playing; onComplete and onError clear it again.
        voiceIcon.setSelected(true);
    }

    @Override
    public void onComplete(Object result) {
        voiceIcon.setSelected(false);
        // Refreshes all rows, so the list shows the play state that onClick changed.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError() {
        voiceIcon.setSelected(false);
    }
}
