/*
 * Callback for a pressed View, passed before its int position, unlike OrderActionListener.
 */
package com.zenvirix.jiaotadian.listener;

import android.view.View;

public interface ViewIndexListener {
    void onViewPressed(View v, int pos);
}
