/*
 * Rating entry for one goods. commentLevel is a String, so it must be compared as the text "1" or
 * "2", not as a number.
 */
package com.zenvirix.jiaotadian.model.order;

import java.io.Serializable;

/**
 * A goods of an order being rated; comment level "1" is good, "2" bad.
 */
public class CommentGoodsInfo implements Serializable {
    private String goodsId;
    private String commentLevel;

    public String getGoodsId() {
        return goodsId;
    }

    public String getCommentLevel() {
        return commentLevel;
    }

    public void setCommentLevel(String commentLevel) {
        this.commentLevel = commentLevel;
    }
}
