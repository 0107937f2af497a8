/*
 * Carries one chat message between the parsers and the rest of the app as a plain bean. Its fields
 * fall into two naming sets. ChatRoom's parsers fill only the msg*, send*, receive*, target*,
 * groupCode, isAlready, isNew and sendOrReceive set. toString prints only that set plus the arg
 * slots. The other fields are reached only through their own getters and setters, so two getters
 * with similar names can read different fields.
 */
package com.zenvirix.jiaotadian.data.chat;

public class ChatMessage {
    /**
     * This field and the ones down to thirdPartySellerNickname form the second naming set; none of
     * ChatRoom's parsers write them, so they stay null unless a caller sets them.
     */
    private String body;
    private String chatRoomId;
    private String content;
    private String direction;
    private String fromUserId;
    private String messageType;
    private String nickname;
    private String peerId;
    private String senderAvatar;
    private String receiverId;
    private String senderId;
    private String targetPhone;
    private String timeText;
    private String timestamp;
    private String toUserId;
    private String type;
    /**
     * This boolean backs isAlready(); it is separate from the string field isAlready that the
     * parsers set, so setIsAlready("1") does not change isAlready().
     */
    private boolean already;
    private int chatType;
    private String createTime;
    private String fileUrl;
    private String msgId;
    private String ownerId;
    private String receivePhone;
    private String senderUserId;
    private String status;
    private String thirdPartySellerNickname;
    private String id;
    private String messageId;  //消息ID
    private String msgType;    //消息类型
    private String msgCode;    //消息码
    private String sendUserCode;    //发送者用户编码
    private String receiveUserCode;    //接收者用户编码
    private String receiveRoomCode;    //接收者聊天房间编码
    private String targetUserId;    //目标用户id
    private String receiveUserId;
    private String groupCode;
    private String msgContent;        //消息内容
    private String sendTime;            //发送时间
    /**
     * Receives MessageDirection.SEND or RECEIVE's value from ChatRoom's parsers, so compare it
     * against those values rather than literal text.
     */
    private String sendOrReceive;    //是自己发送出去的还是接收到的
    /**
     * Read flag as the string "0" or "1". ChatRoom.parseMessages sets "1" for received messages
     * and for sent ones whose receive_time is anything but "0", while the room-list parsers always
     * set "0".
     */
    private String isAlready;
    /**
     * Every parser in ChatRoom sets this to "0"; nothing shown here ever sets another value.
     */
    private String isNew;
    private String targetUserPhone;
    /**
     * Spare string slots; no parser shown fills them, and only arg01 has a getter here.
     */
    private String arg01;
    private String arg02;
    private String arg03;

    public String getArg01() {
        return arg01;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setArg03(String arg03) {
        this.arg03 = arg03;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getReceiveRoomCode() {
        return receiveRoomCode;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setReceiveRoomCode(String receiveRoomCode) {
        this.receiveRoomCode = receiveRoomCode;
    }

    public void setReceiveUserCode(String receiveUserCode) {
        this.receiveUserCode = receiveUserCode;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setArg02(String arg02) {
        this.arg02 = arg02;
    }

    public String getIsAlready() {
        return isAlready;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsAlready(String isAlready) {
        this.isAlready = isAlready;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getReceiveUserCode() {
        return receiveUserCode;
    }

    public String getReceiveUserId() {
        return receiveUserId;
    }

    public String getSendOrReceive() {
        return sendOrReceive;
    }

    public void setReceiveUserId(String receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public void setSendOrReceive(String sendOrReceive) {
        this.sendOrReceive = sendOrReceive;
    }

    public String getTargetUserPhone() {
        return targetUserPhone;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserPhone(String targetUserPhone) {
        this.targetUserPhone = targetUserPhone;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setSendUserCode(String sendUserCode) {
        this.sendUserCode = sendUserCode;
    }

    /**
     * Lists only the parsed field set and the arg slots under the label ChatMessageModel; unset
     * fields print as the word null.
     */
    @Override
    public String toString() {
        return "ChatMessageModel{" +
                "messageId='" + messageId + '\'' +
                ", msgType='" + msgType + '\'' +
                ", msgCode='" + msgCode + '\'' +
                ", sendUserCode='" + sendUserCode + '\'' +
                ", receiveUserCode='" + receiveUserCode + '\'' +
                ", receiveRoomCode='" + receiveRoomCode + '\'' +
                ", targetUserid='" + targetUserId + '\'' +
                ", receiveUserId='" + receiveUserId + '\'' +
                ", groupCode='" + groupCode + '\'' +
                ", msgContent='" + msgContent + '\'' +
                ", sendTime='" + sendTime + '\'' +
                ", sendOrReceive='" + sendOrReceive + '\'' +
                ", isAlready='" + isAlready + '\'' +
                ", isNew='" + isNew + '\'' +
                ", targetUserPhone='" + targetUserPhone + '\'' +
                ", arg01='" + arg01 + '\'' +
                ", arg02='" + arg02 + '\'' +
                ", arg03='" + arg03 + '\'' +
                '}';
    }

    public void setArg01(String arg01) {
        this.arg01 = arg01;
    }

    public String getSendUserCode() {
        return sendUserCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns sendTime, so it always matches getSendTime; there is no separate add-time field.
     */
    public String getAddTime() {
        return sendTime;
    }

    public String getBody() {
        return body;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public String getContent() {
        return content;
    }

    public String getDirection() {
        return direction;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPeerId() {
        return peerId;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getTargetPhone() {
        return targetPhone;
    }

    public String getTimeText() {
        return timeText;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getToUserId() {
        return toUserId;
    }

    public String getType() {
        return type;
    }

    /**
     * Reads the boolean already, not the string returned by getIsAlready.
     */
    public boolean isAlready() {
        return already;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setReceivePhone(String receivePhone) {
        this.receivePhone = receivePhone;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setThirdPartySellerNickname(String thirdPartySellerNickname) {
        this.thirdPartySellerNickname = thirdPartySellerNickname;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setSenderAvatar(String senderAvatar) {
        this.senderAvatar = senderAvatar;
    }
}
