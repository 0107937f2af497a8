/*
 * Holds an int retry count given at construction; nothing in this class reads it back.
 */
package com.zenvirix.jiaotadian.data.holder;

public class RetryPolicy {

    private int retries;

    public RetryPolicy(int retries) {
        super();
        this.retries = retries;
    }
}
