/*
 * A click callback that receives the dialog along with the view.
 */
package com.albetia.hhbaseutils.listener;

import android.app.Dialog;
import android.view.View;

/**
 * 对话框中按钮的点击，带对话框本身
 */
public interface DialogClickListener {

    void onClick(Dialog dialog, View view);
}
