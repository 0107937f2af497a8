package com.zenvirix.jiaotadian.model.user;

/**
 * One daily task (task code such as "dayshare") with its finished and reward-received states.
 */
public class DailyTaskItem {
    private String taskCode;
    private String finishState;
    private String receiveState;

    public String getTaskCode() {
        return taskCode;
    }

    public void setFinishState(String finishState) {
        this.finishState = finishState;
    }

    public void setReceiveState(String receiveState) {
        this.receiveState = receiveState;
    }
}
