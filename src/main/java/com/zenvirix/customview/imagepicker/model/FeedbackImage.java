/*
 * Holds one local image path, set in the constructor and read through getPath; there is no setter.
 */
package com.zenvirix.customview.imagepicker.model;

/**
 * A local image picked to go with a feedback; it is sent as a file part.
 */
public class FeedbackImage {
    private String path;

    public FeedbackImage(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
