/*
 * Plain holder for one refund entry: title, amount, detail, time, state text and message as
 * strings, plus integer type and state codes. It does no parsing or checking, so its values are
 * whatever the caller sets.
 */
package com.zenvirix.jiaotadian.model.user;

public class RefundForm {
    private String title;
    private String amount;
    private String detail;
    private String time;
    private String state;
    /**
     * A primitive int, so it reads 0 until setTypeCode is called.
     */
    private int typeCode;
    /**
     * Also a primitive int, so it stays 0 when never set.
     */
    private int stateCode;
    private String message;

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
