/*
 * Ranking row whose getters and setters use different names: setTitle fills what getName returns,
 * and setValue fills what getRank returns.
 */
package com.zenvirix.jiaotadian.bean;

/**
 * One row of the daily task ranking: a name (the tab title) and the rank value shown beside it.
 */
public class DailyTaskRankingItem {
    private String title;
    private String value;

    public String getName() {
        return title;
    }

    public String getRank() {
        return value;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
