/*
 * Main-thread handler for GoodsListFragment that acts on what codes 0, 3 and 4. Code 0 refreshes
 * the badge and shows the unread count from responseParser in titleView. Code 3 dismisses the
 * shared loading dialog. Code 4, sent by ChatListLoadTask, rebuilds the conversation list: for a
 * non-salesman it puts the chat with selectedContact at row 0, creating a placeholder room if none
 * exists, and then installs a new ConversationAdapter. ConversationClickListener and
 * ConversationDeleteListener assume this row-0 placement when they treat row 0 as the service
 * chat.
 */
package com.zenvirix.jiaotadian.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.adapter.ConversationAdapter;
import com.zenvirix.jiaotadian.constant.MessageDirection;
import com.zenvirix.jiaotadian.constant.MessageType;
import com.zenvirix.jiaotadian.data.chat.ChatMessage;
import com.zenvirix.jiaotadian.data.chat.ChatRoom;
import com.zenvirix.jiaotadian.util.UserUtils;

import java.util.ArrayList;

/**
 * 会话列表页面的消息处理
 */
class ConversationHandler extends Handler {
    final GoodsListFragment owner;

    ConversationHandler(GoodsListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                owner.refreshBadge();
                // titleView is hidden when there is no parser, when the count is empty, or when it
                // is "0".
                if (owner.responseParser != null && !TextUtils.isEmpty(owner.responseParser.getUnreadNum())) {
                    if (!owner.responseParser.getUnreadNum().equals("0")) {
                        int unreadCount = Integer.valueOf(owner.responseParser.getUnreadNum());
                        owner.titleView.setVisibility(View.VISIBLE);
                        // Counts of 99 and above get a plus sign: "99" shows "99+", "120" shows
                        // "120+", and "5" shows "5". A non-numeric count makes Integer.valueOf
                        // throw here.
                        if (unreadCount >= 99) {
                            owner.titleView.setText(owner.responseParser.getUnreadNum() + "+");
                        } else {
                            owner.titleView.setText(owner.responseParser.getUnreadNum() + "");
                        }
                    } else {
                        owner.titleView.setVisibility(View.GONE);
                    }
                } else {
                    owner.titleView.setVisibility(View.GONE);
                }
                break;
            case 3:
                DialogManager.getInstance().dismissDialog();
                break;
            case 4:
                try {
                    // The salesman flag is re-read from preferences on every rebuild, so the click
                    // and delete listeners see the current value through pendingText.
                    owner.pendingText = UserUtils.getPrefString(owner.context, "isSalesman");
                    if (!TextUtils.isEmpty(owner.pendingText) && !owner.pendingText.equals("1")) {
                        //不是业务员 可以发消息给客服
                        boolean hasAy = false;
                        // A room matches when the first of its messages was sent to or by
                        // selectedContact. The matching room is moved to the front and the loop
                        // breaks at once, because the list was just changed under the index.
                        if (owner.contacts.size() != 0) {
                            for (int i = 0; i < owner.contacts.size(); i++) {
                                ChatRoom chatRoom = owner.contacts.get(i);
                                ArrayList<ChatMessage> chatMessages = chatRoom.getMessages();
                                if (chatMessages != null) {
                                    if (chatMessages.size() > 0) {
                                        ChatMessage chatMessage = chatMessages.get(0);
                                        if (owner.selectedContact.getUserId().equals(chatMessage.getReceiveUserCode()) ||
                                                owner.selectedContact.getUserId().equals(chatMessage.getSendUserCode())) {
                                            //存在聊天记录
                                            hasAy = true;
                                            //修改连天记录
                                            owner.contacts.remove(chatRoom);
                                            owner.contacts.add(0, chatRoom);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        if (!hasAy) {
                            //不存在 则模拟加上一条
                            //session数据
                            ChatRoom chatRoom = new ChatRoom();
                            chatRoom.setLastMessage("你好");
                            chatRoom.setRoomId(owner.selectedContact.getUserId());
                            chatRoom.setUserId(UserUtils.getUserId(owner.context));
                            chatRoom.setReceiveName(owner.selectedContact.getUsername());
                            chatRoom.setType(MessageType.TEXT.getValue());
                            chatRoom.setTime(System.currentTimeMillis() + "");
                            //消息数据
                            ArrayList<ChatMessage> messages = new ArrayList<>();
                            ChatMessage chatMessage = new ChatMessage();
                            chatMessage.setMsgCode(System.currentTimeMillis() + "");
                            chatMessage.setFileUrl("");
                            chatMessage.setSendTime(System.currentTimeMillis() + "");
                            chatMessage.setSendUserCode(UserUtils.getUserId(owner.context));
                            chatMessage.setMsgType(MessageType.TEXT.getValue());
                            chatMessage.setSendOrReceive(MessageDirection.SEND.getValue());
                            chatMessage.setSenderAvatar(owner.selectedContact.getPortrait());
                            chatMessage.setReceiveUserCode(owner.selectedContact.getUserId());
                            chatMessage.setOwnerId(UserUtils.getUserId(owner.context));
                            chatMessage.setMsgContent("你好");
                            messages.add(chatMessage);
                            chatRoom.setMessages(messages);
                            owner.contacts.add(0, chatRoom);
                        }
                    }

                    // A new adapter is created on every rebuild rather than refreshing the old
                    // one. Any exception is printed and leaves the previous adapter in place, e.g.
                    // when selectedContact is still null for a non-salesman with rooms.
                    ConversationAdapter conversationAdapter = new ConversationAdapter(owner.context, owner.contacts, owner.itemChangeListener, owner.indexPickListener, owner.contactAdapter);
                    owner.contactList.setAdapter(conversationAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
