/*
 * Extends the base onCreate with a fixed sequence: install getBaseView as the root view, then call
 * showBase, then removeBaseView, all after super.onCreate has run initContent.
 */
package com.albetia.hhbaseutils.ui;

import android.os.Bundle;

/**
 * 此基类用于提供给开发者设置内容页面。
 */
public abstract class BaseContentActivity extends BaseActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /**设置内容页面的根视图*/
        setBaseView(getBaseView());

        showBase();

        removeBaseView();
    }
}
