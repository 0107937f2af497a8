/*
 * Applies, on the handler's thread, the outcome of chat work whose code arrives in message.what.
 * It changes ChatActivity's fields, its list adapter and the local chat store. Code 0 records a
 * successful send as a local message and room row and chains the next queued image or goods card,
 * and 1 reports a failed send. Code 2 appends messageCopies, and 17 loads a server page,
 * prepending it during pull-to-refresh or otherwise rewriting the store. Codes 15 and 16 finish a
 * remark-name edit, 18 refreshes, and 19 syncs the read time. Each branch depends on fields the
 * sender set beforehand, such as pendingContent, messageType and roomMessage.
 */
package com.zenvirix.jiaotadian.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.constant.MessageDirection;
import com.zenvirix.jiaotadian.constant.MessageType;
import com.zenvirix.jiaotadian.data.chat.ChatMessage;
import com.zenvirix.jiaotadian.data.chat.ChatRoom;
import com.zenvirix.jiaotadian.data.holder.Spacer;
import com.zenvirix.jiaotadian.shop.GoodsInfo;
import com.zenvirix.jiaotadian.util.UserUtils;

import app.common.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

class ChatMessageHandler extends Handler {
    final ChatActivity activity;

    ChatMessageHandler(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        List copies;
        List pageMessages;
        switch (message.what) {
            case 0:
                // A message was sent successfully; the menu takes the next text again
                this.activity.chatMenuView.resumeSending();
                try {
                    ChatMessage chatMessage;
                    // The goods preview is hidden once a send succeeds.
                    if (this.activity.goodsLayout != null && this.activity.goodsLayout.getVisibility() == View.VISIBLE) {
                        this.activity.goodsLayout.setVisibility(View.GONE);
                    }
                    // A room row is built only when the activity has no room yet or the room's
                    // code is empty. Its code, portrait, name and time come from roomMessage. It
                    // is then updated if the store already has that room code, or inserted
                    // otherwise.
                    if (this.activity.chatRoomInfo == null || TextUtils.isEmpty(this.activity.chatRoomInfo.getRoomCode())) {
                        this.activity.chatRoomInfo = new ChatRoom();
                        this.activity.chatRoomInfo.setRoomCode(this.activity.roomMessage.getRoomCode());
                        this.activity.chatRoomInfo.setRoomPortrait(this.activity.roomMessage.getRoomPortrait());
                        this.activity.chatRoomInfo.setRoomName(this.activity.roomMessage.getRoomName());
                        this.activity.chatRoomInfo.setArg01(UserUtils.getUserId(this.activity.context));
                        this.activity.chatRoomInfo.setArg02(this.activity.storeUserId);
                        this.activity.chatRoomInfo.setNewMessage(this.activity.pendingContent);
                        this.activity.chatRoomInfo.setNewMessageType(this.activity.messageType);
                        // An empty receivePhone is stored as "" so the room's business phone is
                        // never null.
                        if (!TextUtils.isEmpty(this.activity.receivePhone)) {
                            this.activity.chatRoomInfo.setBusinessPhone(this.activity.receivePhone);
                        } else {
                            this.activity.chatRoomInfo.setBusinessPhone("");
                        }
                        this.activity.chatRoomInfo.setNewMessageSendTime(this.activity.roomMessage.getSendTime());
                        if (this.activity.chatDataStore.hasChatRoom(this.activity.roomMessage.getRoomCode())) {
                            this.activity.chatDataStore.updateChatRoom(this.activity.chatRoomInfo);
                        } else {
                            this.activity.chatDataStore.insertChatRoom(this.activity.chatRoomInfo);
                        }
                    }
                    // The local copy of the sent message takes its codes and time from
                    // roomMessage, and its type and content from the fields set before sending. It
                    // is marked with the SEND direction.
                    chatMessage = new ChatMessage();
                    chatMessage.setMsgCode(this.activity.roomMessage.getMsgCode());
                    chatMessage.setGroupCode(this.activity.roomMessage.getGroupCode());
                    chatMessage.setSendTime(this.activity.roomMessage.getSendTime());
                    chatMessage.setReceiveRoomCode(this.activity.roomMessage.getRoomCode());
                    chatMessage.setMsgType(this.activity.messageType);
                    chatMessage.setSendOrReceive(MessageDirection.SEND.getValue());
                    // Only a non-empty phone replaces receivePhone for later room rows.
                    // setTargetUserPhone below still copies roomMessage's value even when it is
                    // empty.
                    if (!TextUtils.isEmpty(this.activity.roomMessage.getTargetUserPhone())) {
                        this.activity.receivePhone = this.activity.roomMessage.getTargetUserPhone();
                    }
                    if (!TextUtils.isEmpty(this.activity.thirdPartySellerNickname)) {
                        chatMessage.setThirdPartySellerNickname(this.activity.thirdPartySellerNickname);
                    }
                    chatMessage.setTargetUserPhone(this.activity.roomMessage.getTargetUserPhone());
                    chatMessage.setMsgContent(this.activity.pendingContent);
                    // Images go out one per send, and sendIndex is the index just sent. With 3
                    // selected paths, successes at indexes 0 and 1 start compressing and uploading
                    // indexes 1 and 2. Success at index 2 closes the upload progress dialog
                    // instead.
                    if (this.activity.messageType.equals(MessageType.IMAGE.getValue())) {
                        if (this.activity.sendIndex != this.activity.selectedImagePaths.size() - 1) {
                            this.activity.compressAndUploadImage(this.activity.sendIndex + 1);
                        }
                        if (this.activity.sendIndex == this.activity.selectedImagePaths.size() - 1 && this.activity.uploadProgressFragment != null && this.activity.uploadProgressFragment.getDialog() != null) {
                            this.activity.uploadProgressFragment.getDialog().dismiss();
                        }
                    }
                    // Sender-side fields hold the current user and receiver-side fields hold
                    // storeUserId, the same orientation that case 17 gives to sent messages from a
                    // server page.
                    chatMessage.setTargetUserId(UserUtils.getUserId(this.activity.context));
                    chatMessage.setReceiveUserId(this.activity.storeUserId);
                    chatMessage.setSendUserCode(UserUtils.getUserId(this.activity.context));
                    chatMessage.setReceiveUserCode(this.activity.storeUserId);
                    chatMessage.setIsAlready("0");
                    this.activity.messages.add(chatMessage);
                    this.activity.chatAdapter.notifyDataSetChanged();
                    // The scroll is posted to the list so it runs after the adapter change has
                    // been applied; scrolling at once could target a row that is not laid out yet.
                    this.activity.messageList.post(new Runnable() {
                        public void run() {
                            ChatMessageHandler.this.activity.messageList.scrollToPosition(ChatMessageHandler.this.activity.messages.size() - 1);
                        }
                    });
                    // Saved with an empty second argument, whereas case 17 passes lastMessage when
                    // storing server messages.
                    this.activity.chatDataStore.insertChatMessage(chatMessage, "");
                    // Once the room code is known it becomes chatRoomId, which cases 17 and 19 use
                    // for store deletes and read marking, and the refresh timer is started.
                    if (!(this.activity.chatRoomInfo == null || this.activity.chatRoomInfo.getRoomCode() == null)) {
                        this.activity.chatRoomId = this.activity.chatRoomInfo.getRoomCode();
                        this.activity.startRefreshTimer();
                    }
                    // lastMessage holds the remark name shown in the header. It is filled from
                    // roomMessage when empty, or replaced when roomMessage carries a different
                    // non-empty name. In both cases the header is redrawn and the name is saved
                    // for this user and store pair.
                    if (TextUtils.isEmpty(this.activity.lastMessage)) {
                        if (!(this.activity.roomMessage == null || TextUtils.isEmpty(this.activity.roomMessage.getTargetUserRemarkName()))) {
                            this.activity.lastMessage = this.activity.roomMessage.getTargetUserRemarkName();
                            this.activity.updateHeader();
                            this.activity.chatDataStore.saveRemarkName(UserUtils.getUserId(this.activity.context), this.activity.storeUserId, this.activity.roomMessage.getTargetUserRemarkName());
                        }
                    } else if (!(this.activity.roomMessage == null || TextUtils.isEmpty(this.activity.roomMessage.getTargetUserRemarkName()) || this.activity.lastMessage.equals(this.activity.roomMessage.getTargetUserRemarkName()))) {
                        this.activity.lastMessage = this.activity.roomMessage.getTargetUserRemarkName();
                        this.activity.updateHeader();
                        this.activity.chatDataStore.saveRemarkName(UserUtils.getUserId(this.activity.context), this.activity.storeUserId, this.activity.roomMessage.getTargetUserRemarkName());
                    }
                    // Send the next selected goods card, or reset the selection after the last one
                    if (this.activity.messageType.equals(MessageType.GOODS.getValue()) && this.activity.selectedGoods != null && this.activity.selectedGoods.size() != 0
                            && this.activity.selectedGoodsIndex != this.activity.selectedGoods.size() - 1) {
                        JSONObject goodsJson = new JSONObject();
                        this.activity.selectedGoodsIndex++;
                        GoodsInfo goodsInfo = this.activity.selectedGoods.get(this.activity.selectedGoodsIndex);
                        try {
                            goodsJson.put("goods_id", goodsInfo.getGoodsId());
                            goodsJson.put("goods_name", goodsInfo.getGoodsName());
                            goodsJson.put("cover", goodsInfo.getCover());
                            goodsJson.put("price_range", goodsInfo.getSellPrice());
                            this.activity.pendingContent = goodsJson.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        this.activity.sendMessage(MessageType.GOODS.getValue(), "");
                    } else if (this.activity.selectedGoods != null) {
                        this.activity.selectedGoods.clear();
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // A failed send re-enables the menu and closes any upload dialog. It shows message.obj
            // as the toast, or a generic failure text when obj is null or "".
            case 1:
                this.activity.chatMenuView.resumeSending();
                if (!(this.activity.uploadProgressFragment == null || this.activity.uploadProgressFragment.getDialog() == null)) {
                    this.activity.uploadProgressFragment.getDialog().dismiss();
                }
                if (message.obj == null || message.obj.equals("")) {
                    ToastUtils.showToast(this.activity.context, "发送失败");
                    return;
                } else {
                    ToastUtils.showToast(this.activity.context, (String) message.obj);
                    return;
                }
            // Appends the messages the sender placed in messageCopies. The header remark name is
            // looked up in the store by the last copy's target and receive user ids, and applied
            // only when it is non-empty and differs. A null or empty list changes nothing.
            case 2:
                copies = this.activity.messageCopies;
                if (copies != null) {
                    copies = this.activity.messageCopies;
                    if (copies.size() != 0) {
                        copies = this.activity.messageCopies;
                        String lastMessage = this.activity.chatDataStore.getRemarkName(((ChatMessage) copies.get(copies.size() - 1)).getTargetUserId(), this.activity.messageCopies.get(this.activity.messageCopies.size() - 1).getReceiveUserId());
                        if (!(TextUtils.isEmpty(lastMessage) || lastMessage.equals(this.activity.lastMessage))) {
                            this.activity.lastMessage = lastMessage;
                            this.activity.updateHeader();
                        }
                        this.activity.messages.addAll(this.activity.messageCopies);
                        this.activity.chatAdapter.notifyDataSetChanged();
                        this.activity.messageList.scrollToPosition(this.activity.messages.size() - 1);
                        return;
                    }
                } else {
                    return;
                }
                break;
            // Code 3, sent by ChatLoadRunnable after a news fetch with code 100, does nothing
            // here.
            case 3:
                break;
            // A remark-name change succeeded. The edit dialog closes if it is showing, the header
            // is redrawn, and lastMessage is saved for this user and store pair. A Spacer event is
            // then posted on the default EventBus for other subscribers.
            case 15:
                if (this.activity.editInfoFragment != null && this.activity.editInfoFragment.getDialog().isShowing()) {
                    this.activity.editInfoFragment.dismiss();
                }
                ToastUtils.showToast(this.activity.context, "修改成功");
                this.activity.updateHeader();
                this.activity.chatDataStore.saveRemarkName(UserUtils.getUserId(this.activity.context), this.activity.storeUserId, this.activity.lastMessage);
                EventBus.getDefault().post(new Spacer());
                return;
            // A failed change shows a toast and closes the edit dialog if it is showing; nothing
            // is saved.
            case 16:
                ToastUtils.showToast(this.activity.context, "修改失败");
                if (this.activity.editInfoFragment != null && this.activity.editInfoFragment.getDialog().isShowing()) {
                    this.activity.editInfoFragment.dismiss();
                }
                return;
            // message.obj must be a ChatRoom; its message list is filled by parseMessages before
            // it is read.
            case 17:
                ChatRoom chatRoom = (ChatRoom) message.obj;
                chatRoom.parseMessages();
                pageMessages = chatRoom.getMessageList();
                // Older messages loaded by the refresh layout go to the top of the list
                if (this.activity.refreshLayout.isRefreshing()) {
                    this.activity.refreshLayout.finishRefresh();
                    // Each message is inserted at index 0 in page order. A page [a, b, c]
                    // therefore ends up as c, b, a above the rows already shown.
                    for (int i = 0; i < pageMessages.size(); i++) {
                        this.activity.messages.add(0, (ChatMessage) pageMessages.get(i));
                    }
                    this.activity.chatAdapter.notifyDataSetChanged();
                    return;
                }
                // Outside a refresh, the in-memory list is cleared. The page is written to the
                // store rather than to the list, and refreshMessages is then called.
                if (!this.activity.messages.isEmpty()) {
                    this.activity.messages.clear();
                }
                if (pageMessages != null && !pageMessages.isEmpty()) {
                    ChatMessage firstMessage = (ChatMessage) pageMessages.get(0);
                    // Without a known room, the first message's room code is adopted and the
                    // stored conversation between storeUserId and the current user is deleted.
                    // With a known room, only that room's stored messages are deleted. Either way
                    // the page replaces what the store held.
                    if (TextUtils.isEmpty(this.activity.chatRoomId)) {
                        this.activity.chatRoomId = firstMessage.getReceiveRoomCode();
                        this.activity.chatDataStore.deleteConversation(this.activity.storeUserId, UserUtils.getUserId(this.activity.context));
                    } else {
                        this.activity.chatDataStore.deleteMessagesByRoom(this.activity.chatRoomId);
                    }
                    // A missing room row is created from the receiver's name, portrait and phone.
                    // The page's first message fills its new-message content, type and time.
                    if (!this.activity.chatDataStore.hasChatRoom(this.activity.chatRoomId)) {
                        this.activity.chatRoomInfo = new ChatRoom();
                        this.activity.chatRoomInfo.setRoomCode(this.activity.chatRoomId);
                        this.activity.chatRoomInfo.setRoomPortrait(this.activity.receivePortrait);
                        this.activity.chatRoomInfo.setRoomName(this.activity.receiveName);
                        this.activity.chatRoomInfo.setNewMessage(firstMessage.getMsgContent());
                        this.activity.chatRoomInfo.setNewMessageType(firstMessage.getMsgType());
                        this.activity.chatRoomInfo.setNewMessageSendTime(firstMessage.getSendTime());
                        this.activity.chatRoomInfo.setArg01(UserUtils.getUserId(this.activity.context));
                        this.activity.chatRoomInfo.setArg02(this.activity.storeUserId);
                        this.activity.chatRoomInfo.setDisplayName(this.activity.receiveName);
                        if (!TextUtils.isEmpty(this.activity.receivePhone)) {
                            this.activity.chatRoomInfo.setBusinessPhone(this.activity.receivePhone);
                        } else {
                            this.activity.chatRoomInfo.setBusinessPhone("");
                        }
                        this.activity.chatDataStore.insertChatRoom(this.activity.chatRoomInfo);
                    }
                    // Messages are stored from the last page entry to the first. Received ones are
                    // oriented store-to-user with receivePhone attached, and sent ones
                    // user-to-store, matching case 0.
                    for (int i = pageMessages.size() - 1; i >= 0; i--) {
                        ChatMessage pageMessage = (ChatMessage) pageMessages.get(i);
                        if (pageMessage.getSendOrReceive().equals(MessageDirection.RECEIVE.getValue())) {
                            pageMessage.setTargetUserId(this.activity.storeUserId);
                            pageMessage.setReceiveUserId(UserUtils.getUserId(this.activity.context));
                            pageMessage.setTargetUserPhone(this.activity.receivePhone);
                        } else {
                            pageMessage.setTargetUserId(UserUtils.getUserId(this.activity.context));
                            pageMessage.setReceiveUserId(this.activity.storeUserId);
                        }
                        this.activity.chatDataStore.insertChatMessage(pageMessage, this.activity.lastMessage);
                    }
                    this.activity.refreshMessages();
                    return;
                } else {
                    // A null or empty page only redraws the header and sets customerUserId to
                    // storeUserId; the cleared list stays empty.
                    this.activity.updateHeader();
                    this.activity.customerUserId = this.activity.storeUserId;
                    return;
                }
            case 18:
                this.activity.refreshMessages();
                return;
            // message.obj is a reply string. On code 100, result.last_receive_time is parsed as a
            // long; only a value different from lastRefreshTime is stored, passed to
            // markReadBefore for chatRoomId and followed by a refresh. With lastRefreshTime 1000,
            // a reply of 1000 does nothing and 1200 triggers all three steps. A non-numeric time
            // makes parseLong throw NumberFormatException.
            case 19:
                String reply = (String) message.obj;
                if (JsonParser.getCode(reply) == 100) {
                    reply = JsonParser.optStringField(JsonParser.optStringField(reply, "result"), "last_receive_time");
                    if (this.activity.lastRefreshTime != Long.parseLong(reply)) {
                        this.activity.lastRefreshTime = Long.parseLong(reply);
                        this.activity.chatDataStore.markReadBefore(reply, this.activity.chatRoomId);
                        this.activity.refreshMessages();
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
