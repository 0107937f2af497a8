/*
 * Puts a LoadingStateView over the fragment's content and drives it through overridable hooks.
 * onCreateView builds that view, attaches a retry listener to its no-data state, and asks isEmpty
 * whether to start in LOADING. The default isEmpty runs initTopBar and shows the content at once
 * when nothing switched the state. The BaseFragment callbacks dismiss2, getBaseView, showBase,
 * removeBaseView and handleMessage forward to onPageLoad, initView, initValues, initListeners and
 * processHandlerMsg.
 */
package com.albetia.hhbaseutils.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.albetia.hhbaseutils.callbacks.Loadable;
import com.albetia.hhbaseutils.model.LoadState;
import com.albetia.hhbaseutils.topbar.LoadingStateView;

public abstract class BaseStateFragment extends BaseFragment implements Loadable {

    //加载状态布局
    private LoadingStateView stateLayout;


    /**
     * 设置状态布局状态
     *
     * @param loadState 状态
     */
    public void setState(LoadState loadState) {
        stateLayout.setState(loadState);
    }

    /**
     * 返回状态布局
     */
    public LoadingStateView getStateLayout() {
        return stateLayout;
    }

    /**
     * 创建状态布局，并在需要时切换到加载状态
     */
    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // The state view must exist before isEmpty runs below, because isEmpty implementations
        // call setState on it.
        stateLayout = new LoadingStateView(this,this);
        this.stateLayout.setCustomView(LoadState.NODATA, new RetryClickListener(this), false);
        // A false result means the content is not ready, so the loading state is shown.
        if (!isEmpty()) {
            this.setState(LoadState.LOADING);
        }
        return root;
    }

    /**
     * Alias of setState.
     */
    public void changeLoadState(LoadState state) {
        setState(state);
    }

    public LoadingStateView getLoadViewManager() {
        return stateLayout;
    }

    /**
     * 界面准备，返回false时显示加载中并调用{@link #onPageLoad()}；返回true且没有切换状态时直接显示内容
     */
    public boolean initTopBar() {
        return true;
    }

    /**
     * 加载数据，完成后由子类切换状态
     */
    public void onPageLoad() {
    }

    /**
     * 内容视图（{@link #createContentView()}为null时使用）
     */
    public View initView() {
        return null;
    }

    public void initValues() {
    }

    public void initListeners() {
    }

    public void processHandlerMsg(Message msg) {
    }

    @Override
    public boolean isEmpty() {
        boolean ready = initTopBar();
        // An empty container means the hook switched no state, so the content is shown now.
        if (ready && getContainer().getChildCount() == 0) {
            setState(LoadState.SUCCESS);
        }
        return ready;
    }

    @Override
    public void dismiss2() {
        onPageLoad();
    }

    @Override
    public View getBaseView() {
        View view = super.getBaseView();
        // A non-null view from the superclass wins; initView is only the fallback.
        return view == null ? initView() : view;
    }

    @Override
    public void showBase() {
        super.showBase();
        // Runs after the superclass showBase returns.
        initValues();
    }

    @Override
    public void removeBaseView() {
        super.removeBaseView();
        // Runs after the superclass removeBaseView returns.
        initListeners();
    }

    @Override
    public void handleMessage(Message msg) {
        processHandlerMsg(msg);
    }
}
