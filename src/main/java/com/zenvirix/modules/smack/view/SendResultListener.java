/*
 * Result callback for a resend from BaseMessageView: success and error are both reported to
 * MessageListenerHub and MessageStore, onForward uploads local media that still lacks its remote
 * copy and writes the result into the content, and onSending does nothing.
 */
package com.zenvirix.modules.smack.view;

import com.veltabex.lib.imsmacklib.imlib.ImClient;
import com.veltabex.lib.imsmacklib.imlib.listener.MessageCallback;
import com.veltabex.lib.imsmacklib.manager.MessageListenerHub;
import com.veltabex.lib.imsmacklib.manager.MessageStore;
import com.veltabex.lib.imsmacklib.message.ChatMessage;
import com.veltabex.lib.imsmacklib.message.content.AudioMessage;
import com.veltabex.lib.imsmacklib.message.content.ImageMessage;
import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.modules.smack.player.UploadHelper;

class SendResultListener implements MessageCallback {
	final BaseMessageView owner;

	SendResultListener(BaseMessageView baseMessageView) {
		owner = baseMessageView;
	}

	@Override
	public void onSendSuccess(ChatMessage message) {
		MessageListenerHub.getInstance().notifyMessageRead(
				message);
		MessageStore.getInstance().notifyMessageRead(
				message);
	}

	@Override
	public void onSendError(ChatMessage message, int code) {
		// The raw code is mapped to ImClient.ErrorCode before listeners hear of the failed send.
		MessageListenerHub.getInstance().notifyMessageSent(
				message, ImClient.ErrorCode.fromCode(code));
		MessageStore.getInstance().notifyMessageRead(
				message);
	}

	@Override
	public void onForward(ChatMessage message) {
		// Content type 1 is handled as an image and 2 as audio; other types skip the upload.
		if (1 == message
				.getContentType()) {
			ImageMessage content = (ImageMessage) message
					.getContent();
			if (content.isBigImgEmpty()) {
				String result = UploadHelper
						.uploadImage(
								owner.context,
								content.getLocalPath());
				int code = JsonParser.getCode(result);
				// Only a response code of 100 updates the content; any other code leaves it as it
				// was.
				if (code == 100) {
					UploadHelper.applyResult(
							content, result);
				}
			}
		} else if (2 == message
				.getContentType()) {
			AudioMessage content = (AudioMessage) message
					.getContent();
			// Audio uploads also send the recorded duration along with the local file.
			if (content.isFilePathEmpty()) {
				String result = UploadHelper.uploadVoice(
						content.getLocalPath(),
						content.getDuration());
				int code = JsonParser.getCode(result);
				if (code == 100) {
					UploadHelper.applyResult(
							content, result);
				}
			}
		}
	}

	@Override
	public void onSending(ChatMessage message) {
	}
}
