package com.zenvirix.jiaotadian.model.shop;

import java.io.Serializable;

/**
 * A message in the goods news ticker; url is the page it opens, if any.
 */
public class ActiveMessage implements Serializable {
    private String msgText;
    private String url;

    public String getMsgText() {
        return msgText;
    }

    public String getUrl() {
        return url;
    }
}
