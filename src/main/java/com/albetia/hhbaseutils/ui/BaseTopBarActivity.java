package com.albetia.hhbaseutils.ui;

import com.albetia.hhbaseutils.topbar.DefaultTopBar;

/**
 * 带默认顶部栏的界面基类，生命周期见{@link BaseDataActivity}
 */
public abstract class BaseTopBarActivity extends BaseDataActivity {

    /**
     * 设置顶部栏返回控件的文字
     */
    public void setLeftText(String text) {
        ((DefaultTopBar) getTopBarManager().getTopBar()).getBackView().setText(text);
    }
}
