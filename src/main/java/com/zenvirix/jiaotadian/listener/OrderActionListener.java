/*
 * Click callback that passes the item position together with the clicked View.
 */
package com.zenvirix.jiaotadian.listener;

import android.view.View;

public interface OrderActionListener {
    void onItemClick(int position, View v);
}
