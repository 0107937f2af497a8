/*
 * Builds on BaseStateFragment's load-state lifecycle and adds alternate hook names and aliases.
 * Each overridden step first runs the parent's version and then calls the extra hook, so hooks
 * from both layers fire. It also puts a retry listener on the failed-state view right after the
 * layout is created.
 */
package com.albetia.hhbaseutils.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.albetia.hhbaseutils.model.LoadState;
import com.albetia.hhbaseutils.topbar.LoadingStateView;

/**
 * 数据Fragment基类，生命周期见{@link BaseStateFragment}。内容视图也可来自{@link #initContentView()}或
 * {@link #createView()}，参数与数据在{@link #initArguments()}、{@link #initData()}中初始化，监听在
 * {@link #setListeners()}中设置，消息在{@link #processMessage(Message)}中处理。
 * 点击加载失败的视图时先询问{@link #onFailedViewClick()}，返回true时重新加载。
 */
public abstract class BaseDataFragment extends BaseStateFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // This runs after super has built the layout and the load view manager.
        getLoadViewManager().setCustomView(LoadState.FAILED, new FailedViewClickListener(this), false);
        return root;
    }

    public Context getActivityContext() {
        return getActivity();
    }

    public Context getHostContext() {
        return getActivity();
    }

    public void setLoadState(LoadState state) {
        setState(state);
    }

    public LoadingStateView getLoadView() {
        return getLoadViewManager();
    }

    public LoadingStateView getStateView() {
        return getLoadViewManager();
    }

    /**
     * 重新加载：切换到加载中，随后调用加载方法
     */
    public void refresh() {
        // Loading then runs through the state machinery of the parent class.
        setState(LoadState.LOADING);
    }

    public void reload() {
        refresh();
    }

    public void sendEmptyHandlerMessage(int what) {
        sendHandlerMessage(what);
    }

    /**
     * 顶部栏所在的布局（页面自带顶部时清空它）
     */
    public LinearLayout getBaseParentLayout() {
        return getBaseTopLayout();
    }

    public FrameLayout getContainerLayout() {
        return getContainer();
    }

    public View initContentView() {
        return null;
    }

    public View createView() {
        return null;
    }

    public void initArguments() {
    }

    public void initData() {
    }

    public void setListeners() {
    }

    public void processMessage(Message msg) {
    }

    /**
     * 点击了加载失败的视图，返回true时重新加载
     */
    public boolean onFailedViewClick() {
        return true;
    }

    @Override
    public View getBaseView() {
        // The first non-null view wins: the parent's createContentView, then initContentView, then
        // createView.
        View view = super.getBaseView();
        if (view == null) {
            view = initContentView();
        }
        return view == null ? createView() : view;
    }

    @Override
    public void showBase() {
        // Arguments are read before the parent's hook (readArguments), and data is set up after
        // it.
        initArguments();
        super.showBase();
        initData();
    }

    @Override
    public void removeBaseView() {
        // The parent's bindListeners runs first, then setListeners.
        super.removeBaseView();
        setListeners();
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message reaches the parent's handler before processMessage.
        super.handleMessage(msg);
        processMessage(msg);
    }
}
