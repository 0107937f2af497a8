package com.albetia.hhbaseutils.ui;

import com.albetia.hhbaseutils.callbacks.Loadable;
import com.albetia.hhbaseutils.model.LoadState;
import com.albetia.hhbaseutils.topbar.LoadingStateView;

public abstract class BaseStateActivity extends BaseActivity2 implements Loadable {

    private LoadingStateView loadStateManager;

    /**
     * Called at the end of BaseActivity2.onCreate, so setState works only after this point.
     */
    @Override
    protected void initContent() {
        super.initContent();
        loadStateManager = new LoadingStateView(this, this);
        /**设置无数据时监听的回调*/
        LoadingStateView loadingStateView = getLoadStateManager();
        loadingStateView.setCustomView(LoadState.NODATA, new RetryClickListener(this), false);
        // isEmpty() is asked once; false shows LOADING.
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

}
