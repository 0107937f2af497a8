/*
 * A single shared instance that forwards progress-dialog and toast calls to DialogManager's
 * singleton. It keeps no state of its own, so showing and dismissing are matched only through
 * DialogManager.
 */
package com.albetia.hhbaseutils;

import android.content.Context;

/**
 * 加载框与提示，交给{@link DialogManager}显示
 */
public class TipUtils {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final TipUtils instance = new TipUtils();

    public static TipUtils getInstance() {
        return instance;
    }

    public void showProgressDialog(Context context, int res, boolean cancelable) {
        DialogManager.getInstance().showDialog(context, res, cancelable);
    }

    public void dismissProgressDialog() {
        DialogManager.getInstance().dismissDialog();
    }

    public void showToast(Context context, String content) {
        DialogManager.getInstance().showToast(context, content);
    }

    public void showToast(Context context, int res) {
        DialogManager.getInstance().showToast(context, res);
    }
}
