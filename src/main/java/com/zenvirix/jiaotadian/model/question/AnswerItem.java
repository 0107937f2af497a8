package com.zenvirix.jiaotadian.model.question;

/**
 * One answer to a question: who answered and when, its text, praise state and count, and whether
 * it is a reply (reply flag 1).
 */
public class AnswerItem {
    private String answerId;
    private String questionId;
    private String userName;
    private String answerContent;
    private String addTime;
    private int isPraise;
    private int praiseCount;
    private int replyFlag;

    public String getAnswerId() {
        return answerId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public String getAddTime() {
        return addTime;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public int getReplyFlag() {
        return replyFlag;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }
}
