/*
 * Parcelable row for the conversation list, built from a ChatMessage and updated as later messages
 * arrive. Many fields serve a second role under another accessor name: chatId is the message id,
 * nickname the target id, senderName the title, and type the conversation type. Likewise, gender
 * is the message type, extraInfo the draft, remoteId the time, read the top flag and played the
 * no-disturb flag. fromChatMessage creates a session from a first message, updateFrom folds in a
 * later message, and mergeFrom and copyOf copy one session into another. Parceling writes every
 * field in a fixed order, which the Parcel constructor reads back in the same order.
 */
package com.veltabex.lib.imsmacklib.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.veltabex.lib.imsmacklib.util.NumberParser;
import com.veltabex.lib.imsmacklib.util.ParcelUtil;

/**
 * 聊天会话实体类。
 */
public class ChatSession implements Parcelable {

    private String chatId;
    private String nickname;
    private String loginName;
    private String senderName;
    private String avatar;
    /**
     * Holds the content type of the last message, as written by updateFrom and fromChatMessage.
     */
    private int gender;
    private int type;
    private String extraInfo;
    private String remoteId;
    /**
     * Counts received messages only: fromChatMessage starts it at 1 for RECEIVE and at 0
     * otherwise, and updateFrom adds 1 for each received message.
     */
    private int unreadCount;
    private ChatMessage.SendState sendState;
    private ChatMessage.MessageSource direction;
    private Message2 content;
    private boolean read;
    private boolean played = false;


    public String getLoginName() {
        return loginName;
    }

    public boolean isPlayed() {
        return played;
    }

    public boolean isRead() {
        return read;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getChatId() {
        return chatId;
    }

    public int getGender() {
        return gender;
    }

    public ChatMessage.SendState getSendState() {
        return sendState;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public int getType() {
        return type;
    }

    public ChatMessage.MessageSource getDirection() {
        return direction;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public long getRemoteIdAsLong() {
        // remoteId holds the time string. A null or non-numeric value goes to NumberParser with
        // fallback 0.
        return NumberParser.parseLong(remoteId, 0);
    }

    public ChatSession() {
    }

    /**
     * {@exclude} 供框架使用。
     */
    public ChatSession(Parcel in) {
        // The read order must mirror writeToParcel exactly, because swapping two reads shifts
        // every later field.
        setChatId(ParcelUtil.readString(in));
        setType(ParcelUtil.readInteger(in));
        setNickname(ParcelUtil.readString(in));
        setSenderName(ParcelUtil.readString(in));
        setLoginName(ParcelUtil.readString(in));
        setAvatar(ParcelUtil.readString(in));
        setGender(ParcelUtil.readInteger(in));
        setContent((Message2) in.readSerializable());
        setExtraInfo(ParcelUtil.readString(in));
        setRemoteId(ParcelUtil.readString(in));
        setUnreadCount(ParcelUtil.readInteger(in));
        // A null state written as 0 comes back as SENDING, and a null direction written as 0 comes
        // back as SEND, so nulls do not survive the round trip.
        setSendState(ChatMessage.SendState.fromCode(ParcelUtil.readInteger(in)));
        setDirection(ChatMessage.MessageSource.fromCode(ParcelUtil.readInteger(in)));
        // The booleans travel as 1 and 0.
        setRead(ParcelUtil.readInteger(in) == 1);
        setPlayed(ParcelUtil.readInteger(in) == 1);
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 获取消息内容，例如文本消息的文本。
     * @return 消息内容
     */
    public Message2 getContent() {
        // Raw JSON is parsed on access; a session without content returns null.
        if (content != null && !TextUtils.isEmpty(content.getRawJson())) {
            content.parse();
        }
        return content;
    }

    /**
     * {@exclude} 供框架使用。
     *
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtil.writeString(dest, getChatId());
        ParcelUtil.writeInteger(dest, getType());
        ParcelUtil.writeString(dest, getNickname());
        ParcelUtil.writeString(dest, getSenderName());
        ParcelUtil.writeString(dest, getLoginName());
        ParcelUtil.writeString(dest, getAvatar());
        ParcelUtil.writeInteger(dest, getGender());
        // getContent parses any raw JSON before the content is serialized.
        ParcelUtil.writeSerializable(dest, getContent());
        ParcelUtil.writeString(dest, getExtraInfo());
        ParcelUtil.writeString(dest, getRemoteId());
        ParcelUtil.writeInteger(dest, getUnreadCount());
        // Null states and directions are written as 0; the constructor shows how 0 is read back.
        ParcelUtil.writeInteger(dest, (getSendState() == null) ? 0 : getSendState().getCode());
        ParcelUtil.writeInteger(dest, (getDirection() == null) ? 0 : getDirection().getCode());
        ParcelUtil.writeInteger(dest, isRead() == false ? 0 : 1);
        ParcelUtil.writeInteger(dest, isPlayed() == false ? 0 : 1);
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setContent(Message2 content) {
        this.content = content;
    }

    public void setSendState(ChatMessage.SendState sendState) {
        this.sendState = sendState;
    }

    public void setDirection(ChatMessage.MessageSource direction) {
        this.direction = direction;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setPlayed(boolean played) {
        this.played = played;
    }

    /**
     * {@exclude} 内部使用。
     * @param message 聊天消息
     */
    public void updateFrom(ChatMessage message) {
        // Overwrites the session with the latest message's values. extraInfo, read and played keep
        // their values, and unreadCount is added to rather than replaced.
        chatId = message.getPacketId();
        type = message.getDuration();
        nickname = message.getSenderId();
        UserInfo sender = message.getSenderInfo();
        // The message's sender must be present, because a null sender throws NullPointerException.
        senderName = sender.getName();
        loginName = sender.getLoginName();
        avatar = sender.getAvatar();
        gender = message.getContentType();
        content = message.getContent();
        remoteId = message.getText();
        // For example, a session with unreadCount 2 becomes 3 after a RECEIVE message and stays 2
        // after a SEND message.
        unreadCount = (ChatMessage.MessageSource.RECEIVE == message.getDirection()) ? this.unreadCount + 1 : this.unreadCount;
        sendState = message.getSendState();
        direction = message.getDirection();
    }

    /**
     * 用给定ChatMessage生成一个ChatSession。
     * @param message 聊天消息
     * @return 新的ChatSession
     */
    public static ChatSession fromChatMessage(ChatMessage message) {
        ChatSession session = new ChatSession();
        UserInfo user = message.getSenderInfo();
        // Filled the same way as updateFrom, except that extraInfo is set to empty and read and
        // played keep their false defaults.
        session.setChatId(message.getPacketId());
        session.setNickname(user.getId());
        session.setSenderName(user.getName());
        session.setLoginName(user.getLoginName());
        session.setAvatar(user.getAvatar());
        session.setType(message.getDuration());
        session.setGender(message.getContentType());
        session.setContent(message.getContent());
        session.setExtraInfo("");
        session.setRemoteId(message.getText());

        session.setSendState(message.getSendState());
        session.setDirection(message.getDirection());
        // A first received message starts the count at 1; a first sent message starts it at 0.
        session.setUnreadCount(ChatMessage.MessageSource.RECEIVE == message.getDirection() ? 1 : 0);
        return session;
    }

    /**
     * 将source的消息内容合并到本条消息。
     * @param source 源头
     */
    public void mergeFrom(ChatSession source) {
        // senderName and avatar keep this session's non-null values and take the source's only
        // when missing here. Every other field is taken from the source, even when the source's
        // value is null. For example, with avatar "a" here and "b" in the source, the result keeps
        // "a".
        String senderName = this.senderName;
        if (senderName == null) {
            senderName = source.getSenderName();
        }
        String avatar = this.avatar;
        if (avatar == null) {
            avatar = source.getAvatar();
        }

        this.chatId = source.getChatId();
        this.type = source.getType();
        this.nickname = source.getNickname();
        this.senderName = senderName;
        this.loginName = source.getLoginName();
        this.avatar = avatar;
        this.gender = source.getGender();
        // Calls source.getContent(), which parses its raw JSON.
        this.content = source.getContent();
        this.extraInfo = source.getExtraInfo();
        this.remoteId = source.getRemoteId();
        this.unreadCount = source.getUnreadCount();
        this.sendState = source.getSendState();
        this.direction = source.getDirection();
        this.read = source.isRead();
        this.played = source.isPlayed();
    }

    /**
     * 生成给定实例的拷贝。
     * @param source 另一个实例
     * @return 新拷贝的对象
     */
    public static ChatSession copyOf(ChatSession source) {
        ChatSession copy = new ChatSession();
        // A fresh session has null senderName and avatar, so mergeFrom copies every field from the
        // source. The content object is shared between the two sessions rather than duplicated.
        copy.mergeFrom(source);
        return copy;
    }

    /**
     * 用于Android系统创造对象。
     * @hide
     */
    public static final Parcelable.Creator<ChatSession> CREATOR = new MessageInfoCreator();

    public static ChatSession fromMessage(ChatMessage message) {
        return fromChatMessage(message);
    }

    public String getMessageId() {
        return chatId;
    }

    public void setMessageId(String messageId) {
        this.chatId = messageId;
    }

    public String getTargetId() {
        return nickname;
    }

    public void setTargetId(String targetId) {
        this.nickname = targetId;
    }

    public String getTitle() {
        return senderName;
    }

    public void setTitle(String title) {
        this.senderName = title;
    }

    public String getUserLoginName() {
        return loginName;
    }

    public void setUserLoginName(String userLoginName) {
        this.loginName = userLoginName;
    }

    public int getConversationType() {
        return type;
    }

    public void setConversationType(int conversationType) {
        this.type = conversationType;
    }

    public int getMessageType() {
        return gender;
    }

    public void setMessageType(int messageType) {
        this.gender = messageType;
    }

    public Message2 getMessage() {
        return getContent();
    }

    public void setMessage(Message2 message) {
        this.content = message;
    }

    public String getDraft() {
        return extraInfo;
    }

    public void setDraft(String draft) {
        this.extraInfo = draft;
    }

    public String getTime() {
        return remoteId;
    }

    public void setTime(String time) {
        this.remoteId = time;
    }

    public ChatMessage.SendState getSendStatus() {
        return sendState;
    }

    public void setSendStatus(ChatMessage.SendState sendStatus) {
        this.sendState = sendStatus;
    }

    public boolean isTop() {
        return read;
    }

    public void setTop(boolean top) {
        this.read = top;
    }

    public boolean isNoDisturb() {
        return played;
    }

    public void setNoDisturb(boolean noDisturb) {
        this.played = noDisturb;
    }

    /**
     * 排序权重：最后消息的时间
     * Sort weight: the time of the last message
     */
    public long getSortWeight() {
        // For example, a time of "12345" gives a weight of 12345; a time that is not numeric goes
        // to NumberParser with fallback 0.
        return getRemoteIdAsLong();
    }
}
