/*
 * Event holding a status and a title. title has a setter and a getter, while status can only be
 * read in this class.
 */
package com.zenvirix.jiaotadian.data.holder;

public class StatusChangeEvent {
    private String status;

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }
}
