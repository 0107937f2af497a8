/*
 * Permission row that stores its granted state inverted, as needRequest.
 */
package com.zenvirix.jiaotadian.bean;

/**
 * A permission listed on the permission screen; one still to be requested is not granted.
 */
public class PermissionItem {
    private String title;
    private String description;
    private boolean needRequest;

    /**
     * Negates needRequest; because the field defaults to false, a new item reports granted until
     * setNeedRequest(true) is called.
     */
    public boolean isGranted() {
        return !needRequest;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNeedRequest(boolean needRequest) {
        this.needRequest = needRequest;
    }
}
