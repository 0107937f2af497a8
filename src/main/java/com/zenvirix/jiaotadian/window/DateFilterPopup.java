/*
 * Thin wrapper over NumberGridPopup that renames two setters: setOptionVisibility forwards to
 * setTitleVisibility, and setOnSelectListener forwards to setListener.
 */
package com.zenvirix.jiaotadian.window;

import android.content.Context;

/**
 * 年、月、日筛选的数字网格弹窗（NumberGridPopup）；标题栏"不限"在普通用户时隐藏
 */
public class DateFilterPopup extends NumberGridPopup {

    public DateFilterPopup(Context context) {
        super(context);
    }

    public void setOptionVisibility(int visibility) {
        setTitleVisibility(visibility);
    }

    public void setOnSelectListener(NumberGridListener listener) {
        setListener(listener);
    }
}
