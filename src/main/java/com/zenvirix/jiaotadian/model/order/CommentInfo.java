package com.zenvirix.jiaotadian.model.order;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A comment already written for an order: its text and image paths.
 */
public class CommentInfo implements Serializable {
    private String content;
    private ArrayList<String> imagePaths;

    public String getContent() {
        return content;
    }

    public ArrayList<String> getImagePaths() {
        return imagePaths;
    }
}
