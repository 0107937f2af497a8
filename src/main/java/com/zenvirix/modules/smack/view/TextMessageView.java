/*
 * Shows a text message whose body is rendered through EmojiHelper and whose links are clickable.
 * It inflates a layout chosen by direction, then finds the text view and gives it a link-aware
 * movement method. The text view gets its own long-click listener, which opens the same message
 * menu as a long press on the content area, but anchored on the text. A plain tap on the content
 * does nothing.
 */
package com.zenvirix.modules.smack.view;

import android.content.Context;
import android.widget.TextView;

import com.veltabex.lib.imsmacklib.message.UserInfo;
import com.albetia.hhbaseutils.LogUtils;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.emoji.EmojiHelper;
import com.zenvirix.modules.smack.adapter.MessageAdapter;
import com.zenvirix.modules.smack.listener.MessageMenu;
import com.zenvirix.modules.smack.util.ClickableLinkMovementMethod;
import com.veltabex.lib.imsmacklib.message.ChatMessage;

public class TextMessageView
	extends BaseMessageView {
	TextView textView;

	public TextMessageView(Context context, int position, UserInfo userinfo, MessageAdapter handler) {
		super(context, position, userinfo, handler);
	}

	@Override
	protected void onContentClick() {
			}

	@Override
	protected void onContentLongClick() {
		new MessageMenu(context, position, adapter).onLongClick(contentLayout);
	}

	@Override
	protected void bindViews() {
		textView = findViewById(R.id.tv_chat_content);
		// The movement method is what lets taps on links inside the text react; without it the
		// spans would be inert.
		textView.setMovementMethod(ClickableLinkMovementMethod.getInstance());
		textView.setOnLongClickListener(new MessageLongClickListener(this));
	}

	@Override
	protected void inflateLayout() {
		// Received messages use the "from" layout and every other direction uses the "to" layout;
		// both must contain tv_chat_content.
		LogUtils.log("kemi", "onInflatView==" + message.getDirection());
		inflater.inflate(message.getDirection() == ChatMessage.MessageSource.RECEIVE ? R.layout.chat_msgfrom_item_text
			: R.layout.chat_msgto_item_text, this);
	}

	@Override
	protected void bindContent() {
		EmojiHelper.setEmojiText(textView, message.getContentText(), true);
	}

}
