/*
 * Reports which list position's control was tapped, together with the tapped view.
 */
package com.zenvirix.jiaotadian.listener;

import android.view.View;

/**
 * 列表项中某个操作按钮的点击
 */
public interface OnItemActionListener {
    void onItemAction(int position, View view);
}
