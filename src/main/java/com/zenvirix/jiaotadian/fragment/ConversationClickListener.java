/*
 * Opens a conversation when a row of the GoodsListFragment contact list is tapped. For a
 * non-salesman (pendingText set and not "1"), row 0 is the pinned service chat and goes to
 * owner.openChat. Every other row, and every row for a salesman, follows the same steps: clear the
 * room's unread mark, post an UnreadEvent, fill a ChatActivity intent with room id, name, remark
 * and a seller nickname, and start it only when owner.responseParser is present. Nothing happens
 * when contacts is null or empty.
 */
package com.zenvirix.jiaotadian.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.veltabex.lib.imsmacklib.message.UserInfo;
import com.zenvirix.jiaotadian.listener.ItemChangeListener;
import com.zenvirix.jiaotadian.data.chat.ChatMessage;
import com.zenvirix.jiaotadian.data.chat.ChatRoom;
import com.zenvirix.jiaotadian.model.event.UnreadEvent;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.ui.ChatActivity;

import app.common.ToastUtils;

import com.zenvirix.modules.smack.util.ChatNameUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import com.zenvirix.jiaotadian.ui.ChatActivity;

/**
 * 会话项点击监听器
 */
class ConversationClickListener implements ItemChangeListener {
    final GoodsListFragment owner;

    ConversationClickListener(GoodsListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSelect(int pos) {
        // The intent is built up front but started only from the responseParser branches; the
        // pinned row uses openChat instead.
        Intent intent = new Intent(owner.context, ChatActivity.class);
        if (owner.contacts != null && owner.contacts.size() != 0) {
            // A position equal to the size is pulled back onto the last row, e.g. size 3 and pos 3
            // gives pos 2; larger positions are not adjusted.
            if (pos == owner.contacts.size()) {
                pos = pos - 1;
            }
            ChatRoom session = owner.contacts.get(pos);
            if (!TextUtils.isEmpty(owner.pendingText) && !owner.pendingText.equals("1")) {
                //不是业务员 可以发消息给客服
                if (pos == 0) {
                    owner.openChat();
                } else {
                    // The unread count is a string. An empty value skips the read mark, and a
                    // non-numeric one makes Integer.valueOf throw NumberFormatException.
                    if (!TextUtils.isEmpty(session.getUnreadCount())) {
                        if (Integer.valueOf(session.getUnreadCount()) > 0) {
                            owner.contactAdapter.markRoomRead(session);
                        }
                    }

                    // Messages for the room are fetched with the "0" argument. When any come back,
                    // an UnreadEvent of type "2" carrying their count is posted on the default
                    // EventBus, e.g. 3 messages post count 3.
                    ArrayList<ChatMessage> messageArrayList = owner.contactAdapter.listRoomMessages(session.getRoomId(), "0");
                    if (messageArrayList != null && messageArrayList.size() > 0) {
                        UnreadEvent unreadEvent = new UnreadEvent();
                        unreadEvent.setType("2");
                        unreadEvent.setCount(messageArrayList.size());
                        EventBus.getDefault().post(unreadEvent);
                    }
                    // The remark is looked up by the current user id and the room id, and it is
                    // passed to ChatActivity alongside the room's own name.
                    String remark = owner.contactAdapter.getRemarkName(UserUtils.getUserId(owner.context), session.getRoomId());
                    intent.putExtra(ChatActivity.EXTRA_CHAT_ROOM_ID, session.getRoomId());
                    intent.putExtra(ChatActivity.EXTRA_CHAT_ROOM_RECEIVE_NAME, session.getRoomName());
                    intent.putExtra(ChatActivity.EXTRA_REMARK, remark);
                    // A room-level remark name wins as the seller nickname. Otherwise the first
                    // message not sent by the current user that has a nickname supplies it, and if
                    // no message qualifies the extra is left out.
                    if (!TextUtils.isEmpty(session.getRemarkName())) {
                        intent.putExtra(ChatActivity.EXTRA_THIRD_PARTY_SELLER_NICKNAME, session.getRemarkName());
                    } else {
                        String nickName = "";
                        if (session.getMessages() != null && session.getMessages().size() != 0) {
                            Iterator iterator = session.getMessages().iterator();

                            while (iterator.hasNext()) {
                                ChatMessage chatMsgEntity = (ChatMessage) iterator.next();
                                if (!chatMsgEntity.getSendUserCode().equals(UserUtils.getUserId(owner.context)) &&
                                        !TextUtils.isEmpty(chatMsgEntity.getNickname())) {
                                    nickName = chatMsgEntity.getNickname();
                                    break;
                                }
                            }
                        }

                        if (!TextUtils.isEmpty(nickName)) {
                            intent.putExtra(ChatActivity.EXTRA_THIRD_PARTY_SELLER_NICKNAME, nickName);
                        }
                    }

                    // The chat model is built from the parsed service response: service user id,
                    // nickname, that id with the prefix added by ChatNameUtils, and head image.
                    // Without responseParser the chat is not opened and a network-error toast is
                    // shown instead.
                    if (owner.responseParser != null) {
                        intent.putExtra("model", new UserInfo(owner.responseParser.getServiceUserId(), owner.responseParser.getNickName(), ChatNameUtils.addJtdPrefix(owner.responseParser.getServiceUserId()), owner.responseParser.getHeadImg()));
                        owner.startActivity(intent);
                    } else {
                        ToastUtils.showToast(owner.context, "网络异常,请稍后重试!");
                    }
                }
            } else {
                // Same steps as the non-pinned branch above. This branch runs when pendingText is
                // empty or "1", so row 0 here opens like any other room.
                if (!TextUtils.isEmpty(session.getUnreadCount())) {
                    if (Integer.valueOf(session.getUnreadCount()) > 0) {
                        owner.contactAdapter.markRoomRead(session);
                    }
                }

                ArrayList<ChatMessage> messageArrayList = owner.contactAdapter.listRoomMessages(session.getRoomId(), "0");
                if (messageArrayList != null && messageArrayList.size() > 0) {
                    UnreadEvent unreadEvent = new UnreadEvent();
                    unreadEvent.setType("2");
                    unreadEvent.setCount(messageArrayList.size());
                    EventBus.getDefault().post(unreadEvent);
                }
                String remark = owner.contactAdapter.getRemarkName(UserUtils.getUserId(owner.context), session.getRoomId());
                intent.putExtra(ChatActivity.EXTRA_CHAT_ROOM_ID, session.getRoomId());
                intent.putExtra(ChatActivity.EXTRA_CHAT_ROOM_RECEIVE_NAME, session.getRoomName());
                intent.putExtra(ChatActivity.EXTRA_REMARK, remark);
                if (!TextUtils.isEmpty(session.getRemarkName())) {
                    intent.putExtra(ChatActivity.EXTRA_THIRD_PARTY_SELLER_NICKNAME, session.getRemarkName());
                } else {
                    String nickName = "";
                    if (session.getMessages() != null && session.getMessages().size() != 0) {
                        Iterator iterator = session.getMessages().iterator();

                        while (iterator.hasNext()) {
                            ChatMessage chatMsgEntity = (ChatMessage) iterator.next();
                            if (!chatMsgEntity.getSendUserCode().equals(UserUtils.getUserId(owner.context)) &&
                                    !TextUtils.isEmpty(chatMsgEntity.getNickname())) {
                                nickName = chatMsgEntity.getNickname();
                                break;
                            }
                        }
                    }

                    if (!TextUtils.isEmpty(nickName)) {
                        intent.putExtra(ChatActivity.EXTRA_THIRD_PARTY_SELLER_NICKNAME, nickName);
                    }
                }

                if (owner.responseParser != null) {
                    intent.putExtra("model", new UserInfo(owner.responseParser.getServiceUserId(), owner.responseParser.getNickName(), ChatNameUtils.addJtdPrefix(owner.responseParser.getServiceUserId()), owner.responseParser.getHeadImg()));
                    owner.startActivity(intent);
                } else {
                    ToastUtils.showToast(owner.context, "网络异常,请稍后重试!");
                }
            }
        }
    }
}
