package com.zenvirix.jiaotadian.model.user;

import java.io.Serializable;

/**
 * A sign-in task: its action (e.g. "dayshare"), status ("1" done), whether the reward was
 * claimed, and the progress current/target.
 */
public class SignInItem implements Serializable {
    private String action;
    private String status;
    private String claimed;
    private String current;
    private String target;

    public String getAction() {
        return action;
    }

    public String getStatus() {
        return status;
    }

    public String getClaimed() {
        return claimed;
    }

    public String getCurrent() {
        return current;
    }

    public String getTarget() {
        return target;
    }
}
