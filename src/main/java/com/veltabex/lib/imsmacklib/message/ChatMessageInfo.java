/*
 * Serializable record behind ChatMessage, holding the direction, send and read states, text,
 * packet id, duration, status, sender and extra data. Several accessor pairs share one field.
 * getId and getStatus read status, getChatType and getDuration read duration, getTime, getSendTime
 * and getText read text, and the packet-id, msg-id and message-id accessors read packetId. Writing
 * through one name therefore changes what the others return. The sender can arrive as JSON through
 * setBaseInfo, and is then built from it on the first getSender call.
 */
package com.veltabex.lib.imsmacklib.message;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.veltabex.lib.imsmacklib.util.IdUtil;

/**
 * 表示一条聊天消息的实体类。
 */
public class ChatMessageInfo extends Object implements Serializable {

    public static ChatMessageInfo createOutgoing() {
        // Outgoing defaults are a fresh unique packet id, SEND, SENDING, READ_YES and the current
        // time string in text, which getTime later returns.
        ChatMessageInfo entity = new ChatMessageInfo();
        entity.setPacketId(IdUtil.uniqueId());
        entity.setDirection(ChatMessage.MessageSource.SEND);
        entity.setSendState(ChatMessage.SendState.SENDING);
        entity.setReadState(ChatMessage.ReadState.READ_YES);
        entity.setText(IdUtil.currentTimeString());
        return entity;
    }

    public static ChatMessageInfo createIncoming(int duration) {
        // Incoming defaults are RECEIVE, SEND and READ_NO. The packet id stays null until the
        // caller sets it.
        ChatMessageInfo entity = new ChatMessageInfo();
        entity.setDuration(duration);
        entity.setDirection(ChatMessage.MessageSource.RECEIVE);
        entity.setSendState(ChatMessage.SendState.SEND);
        entity.setReadState(ChatMessage.ReadState.READ_NO);
        return entity;
    }

    private ChatMessage.MessageSource direction;
    private ChatMessage.SendState sendState;
    private ChatMessage.ReadState readState;
    private String text;
    private String packetId;
    private int duration;
    private int status;
    private String json;
    private MessageExtra extra;
    private UserInfo sender;

    /** {@exclude} 延迟构建UserInfo */
    private UserInfo parseSender() {
        UserInfo sender = null;
        try {
            // The UserInfo exists before parsing starts, so malformed JSON returns an empty
            // UserInfo. getSender then caches that object, and the JSON is kept.
            sender = new UserInfo();
            JSONObject json = new JSONObject(getJson());
            // optString yields an empty string for a missing key, so absent fields become ""
            // rather than null.
            sender.setId(json.optString("id"));
            sender.setName(json.optString("name"));
            sender.setLoginName(json.optString("loginName"));
            sender.setAvatar(json.optString("avatar"));
            sender.setSex(json.optString("sex"));
            // Clearing the JSON after a successful parse leaves setBaseInfo as the only way to
            // trigger another parse.
            this.setJson("");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sender;
    }

    public void setPacketId(String packetId) {
        this.packetId = packetId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getJson() {
        return json;
    }

    public int getStatus() {
        return status;
    }

    public String getPacketId() {
        return packetId;
    }

    public String getText() {
        return text;
    }

    public ChatMessage.ReadState getReadState() {
        return readState;
    }

    public ChatMessage.SendState getSendState() {
        return sendState;
    }

    public int getDuration() {
        return duration;
    }

    public ChatMessage.MessageSource getDirection() {
        return direction;
    }

    public MessageExtra getExtra() {
        return extra;
    }

    public UserInfo getSender() {
        // Parses only when no sender is held and JSON is present. A sender set directly takes
        // priority over any JSON until setBaseInfo clears it.
        if (sender == null && !TextUtils.isEmpty(json)) {
            sender = parseSender();
        }
        return sender;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setDirection(ChatMessage.MessageSource direction) {
        this.direction = direction;
    }

    public void setSendState(ChatMessage.SendState sendState) {
        this.sendState = sendState;
    }

    public void setReadState(ChatMessage.ReadState readState) {
        this.readState = readState;
    }

    public void setSender(UserInfo sender) {
        this.sender = sender;
    }

    public void setExtra(MessageExtra extra) {
        this.extra = extra;
    }

    public void setJson(String json) {
        this.json = json;
    }

    /**
     * 本方信息（发送消息时）
     * Own information, set on outgoing messages
     */
    private ContactInfo selfInfo;

    public ContactInfo getSelfInfo() {
        return selfInfo;
    }

    public void setSelfInfo(ContactInfo selfInfo) {
        this.selfInfo = selfInfo;
    }

    /**
     * 消息的对方：接收的消息为发送者，发出的消息为接收者
     * The other side of the message: the sender of a received one, the receiver of a sent one
     */
    public UserInfo getReceiver() {
        return getSender();
    }

    /** 本地数据库id */
    public int getId() {
        // The local database id is stored in status, so setStatus and setId overwrite each other.
        return status;
    }

    public void setId(int id) {
        this.status = id;
    }

    /** 会话类型，0为单聊 */
    public int getChatType() {
        // For example, a group message gets setChatType(1), and after that getDuration also
        // returns 1.
        return duration;
    }

    public void setChatType(int chatType) {
        this.duration = chatType;
    }

    public String getMsgId() {
        return packetId;
    }

    public String getMessageId() {
        return packetId;
    }

    public void setMsgId(String msgId) {
        this.packetId = msgId;
    }

    public ChatMessage.MessageSource getSource() {
        return direction;
    }

    public void setSource(ChatMessage.MessageSource source) {
        this.direction = source;
    }

    public String getTime() {
        // Time and text are one field; outgoing records hold the creation time here.
        return text;
    }

    public String getSendTime() {
        return text;
    }

    public void setTime(String time) {
        this.text = time;
    }

    /**
     * 对方信息的JSON，读取时再解析
     * JSON of the other side, parsed on first access
     */
    public void setBaseInfo(String baseInfo) {
        this.json = baseInfo;
        // Dropping the cached sender makes the next getSender parse this JSON.
        this.sender = null;
    }
}
