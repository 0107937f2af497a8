package lib.media.voice.player;

import android.content.Context;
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
 * played
 */
public class VoicePlayer implements View.OnClickListener, SoundCallback {
    private final Context context;
    private final ChatMessage message;
    private final MessageAdapter adapter;
    private final ImageView voiceIcon;
    private final ImageView playIcon;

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
        String path = TextUtils.isEmpty(audio.getLocalPath()) ? audio.getFilePath() : audio.getLocalPath();
        SoundPlayer.getInstance(context).playSound(path, this);
        if (ChatMessage.PlayState.PLAY_NO == audio.getPlayState()) {
            message.setPlayState(ChatMessage.PlayState.PLAY_YES);
            ChatDatabaseManager.getInstance().deleteConversation(message.getChatType(), message.getMsgId());
            playIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        voiceIcon.setSelected(true);
    }

    @Override
    public void onComplete(Object result) {
        voiceIcon.setSelected(false);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError() {
        voiceIcon.setSelected(false);
    }
}
