/*
 * Mutable holder of one body string, null until setBody is called.
 */
package com.zenvirix.jiaotadian.data.holder;

public class Memo {

    private String body;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

}
