package com.zenvirix.jiaotadian.listener;

import android.view.View;

/**
 * Edits of one goods entry in the comment form: an image deleted, the add-image cell clicked, the
 * text changed, the star rating changed (as text such as "3.0").
 */
public interface ImageDeleteListener {
    void onDelete(int position);
    void onAddImageClick(int position, View v);
    void onContentChanged(String text);
    void onStarChanged(String star);
}
