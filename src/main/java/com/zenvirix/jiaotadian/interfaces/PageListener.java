/*
 * Declares the hooks a page implements: a creation check, its content view, initial values,
 * listeners, data loading and Handler messages.
 */
package com.zenvirix.jiaotadian.interfaces;

import android.os.Message;
import android.view.View;

/**
 * 页面的创建与加载步骤
 * The creation and loading steps of a page
 */
public interface PageListener {
    boolean initOnCreate();

    View initContentView();

    void initValues();

    void initListeners();

    void loadPageData();

    void processHandlerMsg(Message msg);
}
