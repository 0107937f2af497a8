/*
 * Serializable holder for the agreement text; content has no setter here and is null until it is
 * filled.
 */
package com.zenvirix.jiaotadian.model.user;

import java.io.Serializable;

/**
 * The user agreement text shown on first start.
 */
public class AgreementInfo implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }
}
