package com.zenvirix.jiaotadian.data.holder;

import com.zenvirix.jiaotadian.model.user.LogisticsCompany;

/**
 * Event carrying a selected LogisticsCompany, stored by reference.
 */
public class LogisticsMethodEvent {

    private LogisticsCompany user;

    public LogisticsCompany getUser() {
        return user;
    }

    public void setUser(LogisticsCompany user) {
        this.user = user;
    }

}
