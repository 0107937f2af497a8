package com.zenvirix.jiaotadian.listener;

import android.view.View;

/**
 * Only onPosition fits the name; the other callbacks carry views, text or errors.
 */
public interface ImageDeleteListener {
    void onPosition(int position);
    void onPositionView(int position, View v);
    void onText(String text);
    void onError(String s);
}
