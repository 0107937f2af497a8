/*
 * Message input that takes over paste: clipboard text is converted by
 * EmojiHelper.getEmojiSpannable before it is inserted, while every other context menu action falls
 * through to the superclass.
 */
package com.zenvirix.modules.smack.view;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.util.AttributeSet;

import com.zenvirix.jiaotadian.base.emoji.EmojiHelper;

/**
 * 消息输入框
 */
public class MsgEditText extends AppCompatEditText {
	
	public MsgEditText(Context context) {
		super(context);
	}

	public MsgEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public MsgEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTextContextMenuItem(int id) {
		if (id == android.R.id.paste) {//粘贴操作
			ClipboardManager clipboard = (ClipboardManager) getContext()
					.getSystemService(Context.CLIPBOARD_SERVICE);
			// Returning true or false here means the default paste never runs; an empty clipboard
			// pastes nothing.
			if (clipboard != null && clipboard.getText() != null) {
				CharSequence text = clipboard.getText().toString();
				Editable editable = getEditableText();
				int start = getSelectionStart();
				// A cursor inside the text inserts there; a cursor at the end, or no cursor,
				// appends. A selection is not replaced: the pasted text goes in at its start.
				if (start >= 0 && start < editable.length()) {
					editable.insert(start,
							EmojiHelper.getEmojiSpannable(getContext(),
									text.toString(), true));
				} else {
					editable.append(EmojiHelper.getEmojiSpannable(getContext(),
							text.toString(), true));
				}
				return true;
			} else {
				return false;
			}
		}
		return super.onTextContextMenuItem(id);
	}
}
