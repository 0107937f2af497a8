/*
 * Pairs a serializable ChatMessageInfo record with a Message2 content object to form one
 * Parcelable chat message. It offers factories for outgoing messages of each content kind and a
 * parser that turns an incoming XMPP stanza into an incoming message. Most accessors forward to
 * the record, and several differently named methods read the same record field: getPacketId,
 * getMsgId, getMessageId and getChatId all return the packet id. The record must be present before
 * any forwarding call. Content may be absent, in which case getContentText, getContentType and
 * getPlayState fall back to an empty string, 0 and PLAY_YES.
 */
package com.veltabex.lib.imsmacklib.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.jiveproperties.packet.JivePropertiesExtension;
import org.jivesoftware.smackx.snyc.packet.MessageVersion;

import com.veltabex.lib.imsmacklib.manager.AccountManager;
import com.veltabex.lib.imsmacklib.message.content.AudioMessage;
import com.veltabex.lib.imsmacklib.message.content.ImageMessage;
import com.veltabex.lib.imsmacklib.message.content.RawMessage;
import com.veltabex.lib.imsmacklib.message.content.TextMessage;
import com.veltabex.lib.imsmacklib.util.NumberParser;

/**
 * 聊天消息实体类。
 */
public class ChatMessage implements Parcelable {

    /**
     * This class sets the record only in the other two constructors, so after the no-argument
     * constructor every forwarding accessor throws NullPointerException.
     */
    ChatMessageInfo entity;
    Message2 content;
    public ChatMessage() {}

    public enum MessageSource {
        SEND(0),
        RECEIVE(1);

        private int code = 0;

        MessageSource(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Unknown codes fall back to SEND. ChatSession writes 0 for a null direction, which reads
         * back as SEND because SEND's code is 0.
         */
        public static MessageSource fromCode(int code) {
            for (MessageSource d : MessageSource.values()) {
                if (code == d.getCode()) {
                    return d;
                }
            }
            return MessageSource.SEND;
        }
    }
    /**
     * 发送状态。
     */
    public enum SendState {
        SENDING(1),
        FAILED(2),
        SEND(3),
        SEND_NO(4);

        private int code = 3;

        SendState(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Unknown codes come back as SENDING, including the 0 that ChatSession writes for a null
         * state.
         */
        public static SendState fromCode(int code) {
            for (SendState d : SendState.values()) {
                if (code == d.getCode()) {
                    return d;
                }
            }
            return SENDING;
        }
    }
    /**
     * 读取状态。
     */
    public enum ReadState {
        READ_NO(1),
        READ_YES(2);

        private int code = 1;

        ReadState(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Unknown codes read as READ_YES.
         */
        public static ReadState fromCode(int code) {
            for (ReadState d : ReadState.values()) {
                if (code == d.getCode()) {
                    return d;
                }
            }
            return READ_YES;
        }
    }
    /**
     * 播放状态。
     */
    public enum PlayState {
        PLAY_NO(1),
        PLAY_YES(2);

        private int code = 1;

        PlayState(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Unknown codes read as PLAY_YES.
         */
        public static PlayState fromCode(int code) {
            for (PlayState d : PlayState.values()) {
                if (code == d.getCode()) {
                    return d;
                }
            }
            return PLAY_YES;
        }
    }

    /**
     * 消息发送者的ID。
     * @return 发送者 ID
     */
    public String getSenderId() {
        // The sender comes from ChatMessageInfo.getSender, which may build it lazily from JSON. A
        // message with neither a sender nor JSON throws NullPointerException here.
        return entity.getSender().getId();
    }

    public UserInfo getSenderInfo() {
        return entity.getSender();
    }

    public MessageExtra getExtra() {
        return entity.getExtra();
    }

    /**
     * {@exclude} 供框架使用。
     * @return ChatMessageInfo
     */
    public ChatMessageInfo getEntity() {
        return entity;
    }

    /**
     * 获取消息内容（JSON格式）。
     * @return 消息内容
     */
    public String getContentText() {
        return content != null ? content.toJson() : "";
    }

    public int getDuration() {
        return entity.getDuration();
    }

    public ChatMessage.MessageSource getDirection() {
        return entity.getDirection();
    }

    public int getStatus() {
        return entity.getStatus();
    }

    public String getPacketId() {
        return entity.getPacketId();
    }

    public long getTextAsLong() {
        // On outgoing messages the record's text holds the time string that
        // ChatMessageInfo.createOutgoing set. NumberParser is given 0 as its fallback.
        return NumberParser.parseLong(entity.getText(), 0);
    }

    /**
     * 获取消息文本。
     * @return 消息文本
     */
    public String getText() {
        return entity.getText();
    }

    /**
     * 获取消息业务类型。
     * @return 业务类型
     */
    public int getContentType() {
        // Without content this reports type 0.
        return (content != null) ? content.getType() : 0;
    }

    /**
     * 用于Android系统序列化对象，供框架使用。
     *
     * @param dest 目标数据
     * @param arg1 参数
     * @see android.os.Parcelable#writeToParcel(Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor, which reads the record first and the
        // content second.
        dest.writeSerializable(entity);
        dest.writeSerializable(content);
    }

    /**
     * 创建消息对象，实际类型为 AudioMessage。
     */
    public static ChatMessage createAudioMessage(String url, String loclPath) {
        ChatMessage chatMessage = ChatMessage.createOutgoing();
        AudioMessage msg = new AudioMessage(url, loclPath);
        // New audio starts as PLAY_YES, the same value getPlayState reports for content that is
        // not audio.
        msg.setPlayState(PlayState.PLAY_YES);
        chatMessage.setContent(msg);
        return chatMessage;
    }

    public PlayState getPlayState() {
        // Missing content and any content that is not audio both report PLAY_YES.
        if (content != null && content instanceof AudioMessage) {
            return ((AudioMessage) content).getPlayState();
        } else {
            return PlayState.PLAY_YES;
        }
    }

    /**
     * 创建消息对象，实际类型为 TextMessage。
     * @param text 文本信息
     * @return 消息对象
     */
    public static ChatMessage createImageMessage(TextMessage text) {
        ChatMessage chatMessage = ChatMessage.createOutgoing();
        // The given TextMessage is stored unchanged as the content of a fresh outgoing message.
        chatMessage.setContent(text);
        return chatMessage;
    }

    /**
     * 创建消息对象，实际类型为 ImageMessage。
     * @return 消息对象
     */
    public static ChatMessage createExpressionMessage(String name, boolean isGif) {
        ChatMessage chatMessage = ChatMessage.createOutgoing();
        chatMessage.setContent(new ImageMessage(name, isGif));
        return chatMessage;
    }

    /**
     * 创建一个文本消息，实际类型为 RawMessage。
     * @param text 文本信息
     * @return 消息对象，文本为空时返回空
     */
    public static ChatMessage createTextMessage(String text) {
        // A null text throws NullPointerException here. An empty text returns null, so callers
        // must check the result before using it.
        if (text.length() > 0) {
            ChatMessage chatMessage = ChatMessage.createOutgoing();
            chatMessage.setContent(new RawMessage(text));
            return chatMessage;
        }
        return null;
    }

    /**
     * 获取读取状态。
     * @return 读取状态
     */
    public ReadState getReadState() {
        return entity.getReadState();
    }

    public ChatMessage.SendState getSendState() {
        return entity.getSendState();
    }

    public ChatMessage(ChatMessageInfo entity) {
        this.entity = entity;
    }

    public static ChatMessage createOutgoing() {
        // The outgoing record gets a new packet id, SEND direction, SENDING state, READ_YES and
        // the current time string as text.
        ChatMessageInfo entity = ChatMessageInfo.createOutgoing();
        return new ChatMessage(entity);
    }

    public static ChatMessage createIncoming(int time) {
        // The argument becomes the record's duration, which is also its chat type field. For
        // example, createIncoming(0) starts the message as chat type 0.
        ChatMessageInfo entity = ChatMessageInfo.createIncoming(time);
        return new ChatMessage(entity);
    }

    /**
     * 设置消息状态。
     */
    public void setStatus(int status) {
        entity.setStatus(status);
    }

    /**
     * 用于Android系统创造对象。
     */
    public static final Parcelable.Creator<ChatMessage> CREATOR = new ChatMessageCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    public ChatMessage(Parcel in) {
        // Reads back in the order writeToParcel wrote: the record, then the content.
        entity = (ChatMessageInfo) in.readSerializable();
        content = (Message2) in.readSerializable();
    }

    public void setText(String text) {
        entity.setText(text);
    }

    /**
     * 解析XMPP消息，目前总是返回空。
     * @return 空
     */
    public static ChatMessage tryParseMessage(Message msg) {
        return null;
    }

    public static ChatMessage fromXmpp(Message msg) {
        // Only stanzas that carry a Jive properties extension are handled; any other stanza
        // returns null.
        JivePropertiesExtension propertiesExtension = (JivePropertiesExtension)
                msg.getExtension("properties", "http://www.jivesoftware.com/xmlns/xmpp/properties");
        if (propertiesExtension == null) {
            return null;
        }

        String messageType = (String) propertiesExtension.getProperty("type");
        // A non-empty type property makes the method return null, so only stanzas without one
        // become chat messages.
        if (!TextUtils.isEmpty(messageType)) {
            return null;
        } else {
            String sId = (String) propertiesExtension.getProperty("senderID");
            if (TextUtils.isEmpty(sId)) {
                return null;
            } else {
                // Stanzas whose senderID equals the current user id return null. If no user is
                // set, getUserId is null and every sender passes this test.
                if(!sId.equals(AccountManager.getInstance().getUserId())){
                    ChatMessage chatMessage = createIncoming(0);
                    String msgId = (String) propertiesExtension.getProperty("msgID");
                    chatMessage.setPacketId(msgId);
                    // The record's text, which getTime also returns, is taken from
                    // MessageVersion.from(msg).
                    chatMessage.setText(MessageVersion.from(msg));
                    // A missing msgMediaType is handed to NumberParser with fallback 0.
                    // Message2.create builds the content from that type and the body, and a null
                    // result drops the message.
                    Message2 messageContent = Message2.create(NumberParser.parseInt((String) propertiesExtension.getProperty("msgMediaType"), 0), msg.getBody());
                    if (messageContent == null) {
                        return null;
                    } else {
                        chatMessage.setContent(messageContent);
                        String sjid = null;
                        try {
                            // A from address with no local part makes toString run on null and
                            // throw. The catch turns that, and any other failure here, into a null
                            // return.
                            sjid = msg.getFrom().getLocalpartOrNull().toString();
                        } catch (Exception e) {
                            sjid = null;
                        }

                        if (sjid == null) {
                            return null;
                        } else {
                            String sName = (String)propertiesExtension.getProperty("senderNickName");
                            // The nickname falls back to the JID local part and the sex to "0";
                            // the avatar may stay null.
                            if (TextUtils.isEmpty(sName)) {
                                sName = sjid;
                            }

                            String sex = (String)propertiesExtension.getProperty("senderSex");
                            if (TextUtils.isEmpty(sex)) {
                                sex = "0";
                            }

                            String sAvatar = (String)propertiesExtension.getProperty("senderHead");
                            // The sender takes senderID as its id and the JID local part as its
                            // login name.
                            chatMessage.setSender(new UserInfo(sId, sName, sjid, sAvatar, sex));
                            return chatMessage;
                        }
                    }
                }else{
                    return null;
                }
            }
        }
    }

    public void setContent(Message2 content) {
        this.content = content;
    }

    public void setSendState(ChatMessage.SendState sendState) {
        entity.setSendState(sendState);
    }

    /**
     * 设置播放状态，只对类型为音频消息有效。
     */
    public void setPlayState(PlayState state) {
        // Calls made on content that is not audio are ignored.
        if (this.content instanceof AudioMessage) {
            ((AudioMessage) this.content).setPlayState(state);
        }
    }

    /**
     * 获取消息内容（Message2对象子类）。
     * @return 消息内容
     */
    public Message2 getContent() {
        // Content must already be set, because there is no null check here, unlike in
        // ChatSession.getContent. Non-empty raw JSON is parsed before the content is returned.
        if (!TextUtils.isEmpty(content.getRawJson())) {
            //JSON反序列化
            content.parse();
        }
        return content;
    }

    /**
     * 设置消息发送者。
     * @param user 用户
     */
    public void setSender(UserInfo user) {
        entity.setSender(user);
    }

    public void setExtra(MessageExtra extra) {
        entity.setExtra(extra);
    }

    public void setPacketId(String packetId) {
        entity.setPacketId(packetId);
    }

    public void setDuration(int duration) {
        entity.setDuration(duration);
    }

    public static ChatMessage fromChatMessage(Message msg) {
        return fromXmpp(msg);
    }

    /**
     * 解析群聊消息：与单聊相同，会话类型为1
     * Parse a group chat message: as a chat message, with chat type 1
     */
    public static ChatMessage fromGroupMessage(Message msg) {
        ChatMessage chatMessage = fromXmpp(msg);
        if (chatMessage != null) {
            // The chat type is stored in the record's duration field, so this overwrites the 0
            // that createIncoming(0) set in fromXmpp.
            chatMessage.entity.setChatType(1);
        }
        return chatMessage;
    }

    public ChatMessageInfo getMessageInfo() {
        return entity;
    }

    public int getId() {
        return entity.getId();
    }

    public void setId(int id) {
        entity.setId(id);
    }

    public String getMsgId() {
        return entity.getMsgId();
    }

    public String getMessageId() {
        return entity.getMsgId();
    }

    public int getChatType() {
        return entity.getChatType();
    }

    public int getConversationType() {
        return entity.getChatType();
    }

    public void setChatType(int chatType) {
        entity.setChatType(chatType);
    }

    /**
     * 会话对方的id
     * Id of the other side of the conversation
     */
    public String getTargetId() {
        // The target is the record's sender field, which setTargetUser also writes for sent
        // messages, so one field serves both directions.
        return getSenderId();
    }

    /**
     * 数据库中更新发送状态所用的消息id
     * Message id by which the stored send state is updated
     */
    public String getChatId() {
        return entity.getMsgId();
    }

    /**
     * 按会话分组用的键
     * Key grouping messages by conversation
     */
    public String getSessionKey() {
        return getTargetId();
    }

    public String getTime() {
        return entity.getTime();
    }

    public ChatMessage.MessageSource getSource() {
        return entity.getSource();
    }

    public UserInfo getUserInfo() {
        // Reads the same record field as getSenderInfo and getTargetId.
        return entity.getSender();
    }

    public int getMessageType() {
        return getContentType();
    }

    public Message2 getMessage() {
        return getContent();
    }

    public Message2 getMediaMessage() {
        return getContent();
    }

    public void setMessage(Message2 message) {
        setContent(message);
    }

    /**
     * 会话对方（发送消息时为接收者）
     * The other side of the conversation (the receiver of a sent message)
     */
    public void setTargetUser(UserInfo user) {
        // Writes the same field as setSender.
        entity.setSender(user);
    }

    public void setSelfInfo(ContactInfo self) {
        entity.setSelfInfo(self);
    }

    /**
     * 删除标记：消息在保存前不会被标记删除
     * Delete flag: no message is marked deleted before it is saved
     */
    public int getDeleteFlag() {
        // Always 0, because the message object keeps no delete flag.
        return 0;
    }
}
