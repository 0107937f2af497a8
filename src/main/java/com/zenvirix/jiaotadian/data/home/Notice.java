package com.zenvirix.jiaotadian.data.home;

import java.io.Serializable;

/**
 * A home page notice in the marquee: its title, and the page it opens (text holds the URL).
 */
public class Notice implements Serializable {
    private String title;
    private String text;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
