/*
 * Base for dialogs that are shown through showDialog, which adds the fragment under a tag and
 * commits allowing state loss.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * 类描述：对话框基类（协议对话框、规格选择对话框）
 */
public class BaseDialog extends DialogFragment {

    /**
     * 显示对话框；在页面保存状态之后调用也不会抛异常
     */
    public void showDialog(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        // After state is saved the commit still goes through, but the dialog may not come back
        // when the screen is recreated.
        transaction.commitAllowingStateLoss();
    }
}
