/*
 * Tracks an outgoing chat message. The sending, success and error stages each hand the message to
 * the activity's handleIncoming. onForward uploads local image or audio content whose remote
 * reference is still empty and writes the upload result back into that content.
 */
package com.zenvirix.modules.smack;

import android.text.TextUtils;

import com.veltabex.lib.imsmacklib.imlib.listener.MessageCallback;
import com.veltabex.lib.imsmacklib.message.ChatMessage;
import com.veltabex.lib.imsmacklib.message.content.AudioMessage;
import com.veltabex.lib.imsmacklib.message.content.ImageMessage;
import com.albetia.hhbaseutils.FileUtils;
import com.albetia.hhbaseutils.LogUtils;
import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.modules.smack.player.UploadHelper;
import com.zenvirix.modules.smack.util.LocalFileUrls;

class SendMessageListener implements MessageCallback {

	final ConversationActivity activity;

	SendMessageListener(ConversationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSendSuccess(ChatMessage chatMessage) {
		LogUtils.log("imlog", "聊天页面==sendMessage==onSuccess==");
		activity.handleIncoming(chatMessage);
	}

	@Override
	public void onForward(ChatMessage message) {
		// content type 1: image, 2: audio
		if (1 == message.getContentType()) {
			ImageMessage m = (ImageMessage) message.getContent();
			// The image is uploaded only when isBigImgEmpty reports true. A JsonParser code of 100
			// is treated as success and applied to the message content, and any other code leaves
			// the content unchanged.
			if (m.isBigImgEmpty()) {
				String jsonData = UploadHelper.uploadImage(activity.getPageContext(), m.getLocalPath());
				if (JsonParser.getCode(jsonData) == 100) {
					UploadHelper.applyResult(m, jsonData);
				}
			}
		} else if (2 == message.getContentType()) {
			AudioMessage m = (AudioMessage) message.getContent();
			// Audio is uploaded with its duration. After a successful upload, the local recording
			// is also copied to the path that LocalFileUrls derives from the new file path, if
			// that path is non-empty.
			if (m.isFilePathEmpty()) {
				String jsonData = UploadHelper.uploadVoice(m.getLocalPath(), m.getDuration());
				if (JsonParser.getCode(jsonData) == 100) {
					UploadHelper.applyResult(m, jsonData);
					String url = LocalFileUrls.getLocalFileUrl(m.getFilePath());
					if (!TextUtils.isEmpty(url)) {
						FileUtils.copyFile(m.getLocalPath(), url);
					}
				}
			}
		}
	}

	@Override
	public void onSending(ChatMessage chatMessage) {
		LogUtils.log("imlog", "聊天页面==sendMessage==onAttached==");
		activity.handleIncoming(chatMessage);
	}

	@Override
	public void onSendError(ChatMessage message, int progress) {
		activity.handleIncoming(message);
	}

}
