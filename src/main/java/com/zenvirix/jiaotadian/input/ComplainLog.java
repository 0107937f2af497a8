/*
 * Filled through setters and read through getters named for display: operator name, operator time,
 * detail and content, each mapping to exactly one field with no conversion, so any field left
 * unset comes back null.
 */
package com.zenvirix.jiaotadian.input;

/**
 * One step of a complaint's handling log: who handled it (set_user), when (set_time), the status text
 * and the remark shown as content.
 */
public class ComplainLog {
    private String complainId;
    private String complainStatus;
    private String complainStatusText;
    private String setRemark;
    private String setUser;
    private String setTime;

    public String getOperatorName() {
        return setUser;
    }

    public String getOperatorTime() {
        return setTime;
    }

    /**
     * Returns the readable status text, not the raw complainStatus value.
     */
    public String getOperatorDetail() {
        return complainStatusText;
    }

    public String getContent() {
        return setRemark;
    }

    public void setComplainId(String complainId) {
        this.complainId = complainId;
    }

    public void setComplainStatus(String complainStatus) {
        this.complainStatus = complainStatus;
    }

    public void setComplainStatusText(String complainStatusText) {
        this.complainStatusText = complainStatusText;
    }

    public void setSetRemark(String setRemark) {
        this.setRemark = setRemark;
    }

    public void setSetUser(String setUser) {
        this.setUser = setUser;
    }

    public void setSetTime(String setTime) {
        this.setTime = setTime;
    }
}
