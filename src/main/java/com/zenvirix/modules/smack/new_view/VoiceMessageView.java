/*
 * Shows a voice message bubble and plays it on tap. bindData makes sure the audio sits in
 * ImageConfig.VOICE_DIR under the last segment of voice_url, downloading it on a worker thread if
 * needed, then reads its length on another worker thread. Both threads report back through
 * PlayHandler, which sizes the bubble and prints the seconds. Tapping the container calls
 * togglePlay, which drives VoicePlayer, and VoicePlayCallback updates bubbleView, animation and
 * playing as playback starts, ends or fails.
 */
package com.zenvirix.modules.smack.new_view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.ChatAdapter;
import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.config.ImageConfig;
import com.zenvirix.jiaotadian.constant.MessageDirection;
import com.zenvirix.jiaotadian.data.chat.ChatMessage;
import app.common.DensityUtil;
import app.common.ToastUtils;
import lib.media.voice.player.VoicePlayer;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * 语音消息视图。
 * 包含 PlayHandler 内部类。
 */
public class VoiceMessageView extends BaseMessageView {
    private ImageView voiceIcon;
    private TextView durationText;
    private LinearLayout container;

    /**
     * Package-private so VoicePlayCallback can write the bubble icon, its playing animation and
     * the playing flag.
     */
    ImageView bubbleView;
    AnimationDrawable animation;
    boolean playing = false;
    /**
     * Assigned in bindData before either worker thread starts; the threads read this field when
     * they send.
     */
    private PlayHandler handler;

    public VoiceMessageView(Context context, int viewType, ChatMessage message,
                            ChatAdapter adapter) {
        super(context, viewType, message, adapter);
    }

    /**
     * 播放或者停止播放语音
     */
    private void togglePlay() {
        // Only VoicePlayCallback.onStart sets playing to true, so a tap before playback begins
        // takes the start branch again.
        if (playing) {
            if (null != animation) {
                animation.stop();
            }
            bubbleView
                    .setBackgroundResource(message.getSendOrReceive().equals(
                            MessageDirection.RECEIVE
                                    .getValue()) ? R.drawable.voice_left_play
                            : R.drawable.voice_send_play);
            VoicePlayer.getInstance().stop();
            VoicePlayer.getInstance().release();
            playing = false;
        } else {
            // Stops and frees the player first when it reports state 4, before loading this file.
            if (VoicePlayer.getInstance().getState() == 4) {
                VoicePlayer.getInstance().stop();
                VoicePlayer.getInstance().release();
            }
            // Same path that downloadVoice writes, so playback starts only once the file exists
            // locally.
            File voiceFile = new File(ImageConfig.VOICE_DIR
                    + getFileNameFormMsg());
            if (voiceFile.exists()) {
                String filePath = voiceFile.getAbsolutePath();
                VoicePlayer voicePlayer = VoicePlayer
                        .getInstance();
                voicePlayer.setFilePath(filePath);
                voicePlayer.setPlayListener(new VoicePlayCallback(this));
                voicePlayer.play();
            } else {
                ToastUtils.showToast(context, "语音尚未准备就绪");
            }
        }
    }

    /**
     * 获取语音消息的文件名
     *
     * @return 语音地址的最后一段
     */
    private String getFileNameFormMsg() {
        String voiceUrl = JsonParser.optStringField(
                message.getMsgContent(), "voice_url");
        // For example, "a/b/c.amr" gives "c.amr". A string without slashes comes back whole, and
        // split drops trailing empty parts, so "a/b/" gives "b".
        String[] voiceName = voiceUrl.split("\\/");
        return voiceName[voiceName.length - 1];
    }

    /**
     * 播放语音文件
     *
     * @param filePath 语音文件路径
     */
    private void playVoiceFile(final String filePath) {
        // Plays no sound. It shows the loading icon, measures the file's duration on a worker
        // thread, and sends what=2 with the seconds in arg1 and the bubble width in arg2.
        voiceIcon.setVisibility(View.VISIBLE);
        // Local drawable of voiceIcon, separate from the animation field, which holds the bubble's
        // playing animation.
        AnimationDrawable animation = (AnimationDrawable) (voiceIcon
                .getBackground());
        animation.start();
        new Thread(() -> {
            MediaPlayer player = new MediaPlayer();
            try {
                player.setDataSource(filePath);
                player.prepare();
                long durationMillis = player.getDuration();
                // toSeconds truncates, so 1500 ms gives 1. The clamp raises 0 s to 1 and caps
                // anything over a minute at 60.
                long durationSeconds = TimeUnit.MILLISECONDS
                        .toSeconds(durationMillis);
                if (durationSeconds < 1) {
                    durationSeconds = 1;
                } else if (durationSeconds > 60) {
                    durationSeconds = 60;
                }
                // 宽度在40dp到240dp之间，按时长（最长60秒）线性增加
                int minWidth = DensityUtil
                        .dp2px(context, 40);
                int maxWidth = DensityUtil
                        .dp2px(context, 240);
                // Width grows linearly with seconds, using integer division. For example, if dp2px
                // gives 120 and 720 px, a 30 s clip gets 120 + (30 * 600) / 60 = 420 px.
                int width = minWidth
                        + ((int) (durationSeconds * (maxWidth - minWidth)) / 60);
                Message msg = Message.obtain();
                msg.what = 2;
                msg.arg1 = (int) durationSeconds;
                if (width < minWidth) {
                    width = minWidth;
                } else if (width > maxWidth) {
                    width = maxWidth;
                }
                msg.arg2 = width;
                handler.sendMessage(msg);
            } catch (IOException e) {
                e.printStackTrace();
                Message msg = Message.obtain();
                msg.what = 2;
                msg.arg1 = 1;
                msg.arg2 = DensityUtil.dp2px(context,
                        40);
                handler.sendMessage(msg);
            } finally {
                // Released whether or not prepare succeeded, since this player only reads the
                // duration.
                player.release();
            }

        }).start();
    }

    @Override
    protected void inflateView() {
        inflater.inflate(
                message.getSendOrReceive().equals(MessageDirection.RECEIVE
                        .getValue()) ? R.layout.item_receive_voice
                        : R.layout.item_send_voice,
                this);
    }

    @Override
    protected void bindData() {
        // A new handler on each bind; the no-argument Handler constructor ties it to the looper of
        // the thread running bindData.
        handler = new PlayHandler();
        String content = message.getMsgContent();
        // 获取到语音消息的网络地址
        String voiceUrl = JsonParser.optStringField(content, "voice_url");
        // An empty voice_url skips downloading and only shows a toast; the tap listener below is
        // still attached.
        if (!TextUtils
                .isEmpty(voiceUrl)) {
            downloadVoice(voiceUrl);
        } else {
            ToastUtils.showToast(context, "语音错误");
        }
        container.setOnClickListener(v -> togglePlay());
    }

    @Override
    protected void findViews() {
        container = findViewById(R.id.ll_voice_container);
        bubbleView = findViewById(R.id.iv_voice);
        durationText = findViewById(R.id.tv_voice_second);
        voiceIcon = findViewById(R.id.voice_icon);
    }

    /**
     * 下载语音
     *
     * @param voiceUrl 语音的网络地址
     */
    private void downloadVoice(final String voiceUrl) {
        File file = new File(ImageConfig.VOICE_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }
        File filePath = new File(ImageConfig.VOICE_DIR
                + getFileNameFormMsg());
        // A file that was saved before skips the network and goes straight to being measured.
        if (filePath.exists()) {
            // 直接播放语音
            playVoiceFile(filePath.getAbsolutePath());
        } else {
            // Starts the loading animation for the download; it is stopped only when a what=2
            // message arrives.
            voiceIcon.setVisibility(View.VISIBLE);
            AnimationDrawable animation = (AnimationDrawable) (voiceIcon
                    .getBackground());
            animation.start();

            new Thread(() -> {
                String saveFileName = ImageConfig.VOICE_DIR
                        + getFileNameFormMsg();
                boolean isDownLoadSuccess = com.albetia.hhbaseutils.DownloadUtils.downloadFile(voiceUrl,
                        saveFileName);
                // Only a successful download posts what=1 with the saved path, which PlayHandler
                // passes to playVoiceFile.
                if (isDownLoadSuccess) {
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = saveFileName;
                    handler.sendMessage(msg);
                }
            }).start();
        }
    }

    /**
     * Handles the worker threads' results on its looper. what=1 carries a downloaded path to
     * measure; what=2 carries seconds in arg1 and width in px in arg2, shown for example as 12"
     * with the bubble resized.
     */
    private class PlayHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String savePath = (String) msg.obj;
                    playVoiceFile(savePath);
                    break;
                case 2:
                    voiceIcon.setVisibility(View.GONE);
                    AnimationDrawable drawable = (AnimationDrawable) (voiceIcon
                            .getBackground());
                    drawable.stop();
                    durationText.setText(msg.arg1 + "\"");
                    // The cast requires ll_voice_container to sit inside a LinearLayout in both
                    // the send and receive layouts.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container
                            .getLayoutParams();
                    layoutParams.width = msg.arg2;
                    container.setLayoutParams(layoutParams);
                    break;
                default:
                    break;
            }

        }
    }
}
