/*
 * Shows a voice message as an icon, a duration and an indicator icon. Tapping the content creates
 * a VoicePlayer with the message, the adapter and both icons, and delegates the click to it. A
 * long press opens the shared message menu. bindContent reads the audio content, shows the
 * indicator only while the play state is PLAY_NO, and prints the duration.
 */
package com.zenvirix.modules.smack.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltabex.lib.imsmacklib.message.ChatMessage;
import com.veltabex.lib.imsmacklib.message.UserInfo;
import com.veltabex.lib.imsmacklib.message.content.AudioMessage;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.modules.smack.adapter.MessageAdapter;
import com.zenvirix.modules.smack.listener.MessageMenu;
import lib.media.voice.player.VoicePlayer;

/**
 * Function: 语音消息显示视图. ClassName: VoiceMessageView <br/>
 */
public class VoiceMessageView extends BaseMessageView {
	private ImageView voiceIcon;
	private TextView durationText;
	private ImageView playIcon;

	public VoiceMessageView(Context context, int position, UserInfo userinfo, MessageAdapter handler) {
		super(context, position, userinfo, handler);
	}

	@Override
	protected void onContentClick() {
		// A new player is built on each tap; it receives both icons so it can update them while
		// playback state changes.
		new VoicePlayer(context, message, adapter, voiceIcon, playIcon).onClick(contentLayout);

	}


	@Override
	protected void onContentLongClick() {
		new MessageMenu(context, position, adapter).onLongClick(contentLayout);
	}

	@Override
	protected void bindViews() {
		voiceIcon = findViewById(R.id.image);
		playIcon = findViewById(R.id.breathe_voice);
		durationText = findViewById(R.id.duration);
	}

	@Override
	protected void inflateLayout() {
		inflater.inflate(message.getDirection() == ChatMessage.MessageSource.RECEIVE ? R.layout.chat_msgfrom_item_voice
			: R.layout.chat_msgto_item_voice, this);
	}

	@Override
	protected void bindContent() {
		AudioMessage am = (AudioMessage) message.getContent();
		// The indicator stays visible only for the PLAY_NO state; every other state hides it.
		if (ChatMessage.PlayState.PLAY_NO == am.getPlayState()) {
			playIcon.setVisibility(View.VISIBLE);
		}else {
			playIcon.setVisibility(View.GONE);
		}
		// The duration is shown with a trailing double quote, so 12 displays as 12".
		durationText.setText(am.getDuration() + "\"");
	}
}
