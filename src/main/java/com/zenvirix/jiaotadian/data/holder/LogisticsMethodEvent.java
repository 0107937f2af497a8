/*
 * Carries up to two LogisticsCompany references, logisticsCompany and user. Each is set and read
 * independently through its own setter and getter, and stays null until set.
 */
package com.zenvirix.jiaotadian.data.holder;

import com.zenvirix.jiaotadian.model.user.LogisticsCompany;

public class LogisticsMethodEvent {
    /**
     * Independent of user; setting one leaves the other unchanged.
     */
    private LogisticsCompany logisticsCompany;

    private LogisticsCompany user;

    public LogisticsCompany getUser() {
        return user;
    }

    public void setUser(LogisticsCompany user) {
        this.user = user;
    }

    public LogisticsCompany getLogisticsCompany() {
        return logisticsCompany;
    }

    public void setLogisticsCompany(LogisticsCompany logisticsCompany) {
        this.logisticsCompany = logisticsCompany;
    }
}
