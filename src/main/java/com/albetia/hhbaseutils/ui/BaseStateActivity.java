/*
 * Adds load-state handling to the base frame: initContent creates a LoadingStateView, gives the
 * NODATA state a view whose click switches back to LOADING, and enters LOADING unless the
 * subclass's isEmpty returns true. setState forwards to that view, and the remaining methods are
 * alternate names that delegate to BaseActivity2 methods.
 */
package com.albetia.hhbaseutils.ui;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.albetia.hhbaseutils.callbacks.Loadable;
import com.albetia.hhbaseutils.model.LoadState;
import com.albetia.hhbaseutils.topbar.LoadingStateView;
import com.albetia.hhbaseutils.topbar.TopBarController;

public abstract class BaseStateActivity extends BaseActivity2 implements Loadable {

    private LoadingStateView loadStateManager;

    @Override
    protected void initContent() {
        super.initContent();
        // Created after super.initContent, during onCreate; setState called before this point
        // finds it null.
        loadStateManager = new LoadingStateView(this, this);
        /**设置无数据时监听的回调*/
        LoadingStateView loadingStateView = getLoadStateManager();
        loadingStateView.setCustomView(LoadState.NODATA, new RetryClickListener(this), false);
        // isEmpty is called here inside onCreate, before a subclass such as BaseContentActivity
        // has set its root view.
        if (!isEmpty()) {
            setState(LoadState.LOADING);
        }
    }

    /**
     * 获取加载状态管理
     */
    public LoadingStateView getLoadStateManager() {

        return loadStateManager;
    }

    /**
     * 切换状态
     *
     * @param state {@link LoadState}
     */
    public void setState(LoadState state) {
        loadStateManager.setState(state);
    }

    public Context getPageContext() {
        return getContext();
    }

    /**
     * 切换加载状态
     */
    public void changeLoadState(LoadState state) {
        setState(state);
    }

    public void setPageTitle(String title) {
        setTitleText(title);
    }

    public void setPageTitle(int resId) {
        setTitleRes(resId);
    }

    public void sendHandlerMessage(Message msg) {
        sendMessage(msg);
    }

    public void sendHandlerMessage(int what) {
        sendMessageWhat(what);
    }

    public Message getNewMessage() {
        return obtainMessage();
    }

    public LoadingStateView getLoadViewManager() {
        return getLoadStateManager();
    }

    public TopBarController getTopBarManager() {
        return getStateManager();
    }

    public TopBarController getTopManager() {
        return getStateManager();
    }

    public LinearLayout getBaseTopLayout() {
        return getTopLayout();
    }

    /**
     * These three generic lookups all delegate to findViewById(View, int).
     */
    public <T> T getViewByID(View view, int id) {
        return findViewById(view, id);
    }

    public <T> T getViewById(View view, int id) {
        return findViewById(view, id);
    }

    public <T> T findView(View view, int id) {
        return findViewById(view, id);
    }
}
