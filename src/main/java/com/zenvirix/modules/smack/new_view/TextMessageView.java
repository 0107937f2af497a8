/*
 * Shows a text message. bindData renders the content with emoji through EmojiHelper, then spreads
 * a NoUnderlineSpan over the result. findViews gives the text view clickable-link movement and a
 * long-press handler.
 */
package com.zenvirix.modules.smack.new_view;

import android.content.Context;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.ChatAdapter;
import com.zenvirix.jiaotadian.base.emoji.EmojiHelper;
import com.zenvirix.jiaotadian.constant.MessageDirection;
import com.zenvirix.jiaotadian.data.chat.ChatMessage;
import com.zenvirix.modules.smack.util.ClickableLinkMovementMethod;

/**
 * 文本消息视图。
 * 包含无下划线 Span 内部类。
 */
public class TextMessageView extends BaseMessageView {
    TextView contentText;

    public TextMessageView(Context context, int viewType,
                           ChatMessage message, ChatAdapter adapter) {
        super(context, viewType, message, adapter);
    }

    @Override
    protected void inflateView() {
        inflater.inflate(
                message.getSendOrReceive().equals(MessageDirection.RECEIVE
                        .getValue()) ? R.layout.item_receive_text
                        : R.layout.item_send_text,
                this);
    }

    @Override
    protected void bindData() {
        EmojiHelper.setEmojiText(contentText, message.getMsgContent(), true);
        NoUnderlineSpan noUnderlineSpan = new NoUnderlineSpan();
        // Only a Spannable result can take a span; plain text is left as it is.
        if (contentText.getText() instanceof Spannable) {
            Spannable spannable = (Spannable) contentText.getText();
            // The span runs from 0 to the text's length, so it covers every character shown.
            spannable.setSpan(noUnderlineSpan, 0, spannable.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    protected void findViews() {
        contentText = findViewById(R.id.tv_content);
        // Set once when the views are found; links in the text respond to taps through this
        // movement method.
        contentText.setMovementMethod(ClickableLinkMovementMethod.getInstance());
        contentText.setOnLongClickListener(new TextLongClickListener(this));
    }

    /**
     * Underline span that turns underlining off on the paint it updates.
     */
    public class NoUnderlineSpan extends UnderlineSpan {

        @Override
        public void updateDrawState(TextPaint textPaint) {
            textPaint.setUnderlineText(false);
        }

    }
}
