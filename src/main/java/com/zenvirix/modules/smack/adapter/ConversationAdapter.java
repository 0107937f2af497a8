/*
 * Backs the conversation list with ChatSession rows. Callers find a session with findPosition,
 * then change the list with addConversation, insertConversation or removeAt. None of these refresh
 * the shown rows, so the caller must do that. getView fills every widget of a row on each call,
 * because rows are recycled, and getUnreadTotal adds up the unread counts of all rows.
 */
package com.zenvirix.modules.smack.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltabex.lib.imsmacklib.message.ChatSession;
import com.veltabex.lib.imsmacklib.message.Message2;
import com.veltabex.lib.imsmacklib.message.content.AudioMessage;
import com.veltabex.lib.imsmacklib.message.content.GoodsMessage;
import com.veltabex.lib.imsmacklib.message.content.ImageMessage;
import com.veltabex.lib.imsmacklib.message.content.RawMessage;
import com.veltabex.lib.imsmacklib.message.content.TextMessage;
import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.BaseListAdapter;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.emoji.EmojiHelper;
import com.zenvirix.modules.smack.util.ChatTimeFormatter;

import app.image.loader.ImageLoader;

import java.util.List;

/**
 * 会话列表：每个会话一行（头像、名字、时间、最后一条消息、未读数），按会话类型和对方id查找
 * The conversation list: one row per session (avatar, name, time, last message, unread count),
 * looked up by session type and the other side's id
 */
public class ConversationAdapter extends BaseListAdapter<ChatSession> {

  public ConversationAdapter(Context context, List<ChatSession> list) {
    super(context, list);
  }

  /**
   * Scans from the top and needs both the type and the id to match. A null targetId never matches,
   * and -1 means no row holds that session.
   */
  public int findPosition(int type, String targetId) {
    for (int i = 0; i < getCount(); i++) {
      ChatSession session = getItem(i);
      if (session.getConversationType() == type && targetId != null && targetId.equals(session.getTargetId())) {
        return i;
      }
    }
    return -1;
  }

  public void addConversation(ChatSession session) {
    getDataList().add(session);
  }

  /**
   * Shifts the row at index and every later row down by one. Index must lie between 0 and the row
   * count, as List.add requires.
   */
  public void insertConversation(ChatSession session, int index) {
    getDataList().add(index, session);
  }

  /**
   * Calls List.remove(int), so the row at that index goes, not a session equal to some object.
   */
  public void removeAt(int index) {
    getDataList().remove(index);
  }

  /**
   * Adds up every session's unread count; for example, rows with 3, 0 and 2 unread give 5.
   */
  public int getUnreadTotal() {
    int total = 0;
    for (ChatSession session : getDataList()) {
      total += session.getUnreadCount();
    }
    return total;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // A recycled row is reused as it is; a new one is inflated without a parent.
    if (convertView == null) {
      convertView = View.inflate(getContext(), R.layout.conversation_item, null);
    }
    ChatSession session = getItem(position);
    ImageView avatar = ViewUtils.findView(convertView, R.id.avatar);
    TextView title = ViewUtils.findView(convertView, R.id.title);
    TextView time = ViewUtils.findView(convertView, R.id.time);
    TextView preview = ViewUtils.findView(convertView, R.id.preview);
    TextView badge = ViewUtils.findView(convertView, R.id.badge);

    ImageLoader.getInstance().loadCenterCropped(getContext(), R.drawable.icon_portrait, session.getAvatar(), avatar);
    title.setText(session.getTitle());
    time.setText(ChatTimeFormatter.formatChatTime(getContext(), session.getTime()));
    Message2 content = session.getContent();
    // The preview depends on the type of the last message. Text kinds go through EmojiHelper,
    // image, audio and goods get a fixed label, and any other type clears the text so a recycled
    // row keeps no old preview.
    if (content instanceof RawMessage) {
      EmojiHelper.setEmojiText(preview, ((RawMessage) content).getText(), true);
    } else if (content instanceof TextMessage) {
      EmojiHelper.setEmojiText(preview, ((TextMessage) content).getContent(), true);
    } else if (content instanceof ImageMessage) {
      preview.setText("[图片]");
    } else if (content instanceof AudioMessage) {
      preview.setText("[语音]");
    } else if (content instanceof GoodsMessage) {
      preview.setText("[商品]");
    } else {
      preview.setText("");
    }
    // Both branches set the visibility, because a recycled row may still show another session's
    // badge.
    if (session.getUnreadCount() > 0) {
      badge.setVisibility(View.VISIBLE);
      badge.setText(String.valueOf(session.getUnreadCount()));
    } else {
      badge.setVisibility(View.GONE);
    }
    return convertView;
  }
}
