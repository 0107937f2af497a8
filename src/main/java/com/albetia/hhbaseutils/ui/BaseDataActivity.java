/*
 * Maps the state callbacks of BaseStateActivity onto several interchangeable hook names. isEmpty
 * runs the preparation hooks, dismiss2 runs all three load hooks, getBaseView picks the first
 * content view, and showBase and removeBaseView run the data and listener hooks in that order.
 * Every message is handed to all three message hooks. Each default hook does nothing or returns
 * true/null, so a subclass overrides only the names it uses.
 */
package com.albetia.hhbaseutils.ui;

import android.os.Message;
import android.view.View;

import com.albetia.hhbaseutils.model.LoadState;

/**
 * 数据界面基类：带顶部栏和加载状态。
 * <p>
 * 启动时先调用准备方法（{@link #initOnCreate()}、{@link #initTitle()}、{@link #initPageState()}）：
 * 都返回true时界面不需要加载，若它们没有切换状态就直接显示内容；有一个返回false时显示加载中并调用加载方法
 * （{@link #onPageLoad()}、{@link #loadData()}、{@link #loadPageData()}），加载完成后由子类切换为
 * {@link LoadState#SUCCESS}。切换为SUCCESS时创建内容视图（{@link #initContentView()}、{@link #initView()}、
 * {@link #createContentView()}中第一个不为null的），再依次调用初始化数据和设置监听的方法。
 * 子类只需重写自己用到的那一个名字。
 */
public abstract class BaseDataActivity extends BaseStateActivity {

    /**
     * 界面准备，返回false时加载数据
     */
    public boolean initOnCreate() {
        // All three preparation hooks default to true, so a page with no overrides needs no
        // loading.
        return true;
    }

    public boolean initTitle() {
        return true;
    }

    public boolean initPageState() {
        return true;
    }

    /**
     * 加载数据（加载中状态下调用，失败后点击重试也会调用）
     */
    public void onPageLoad() {
    }

    public void loadData() {
    }

    public void loadPageData() {
    }

    /**
     * 内容视图
     */
    public View initContentView() {
        return null;
    }

    public View initView() {
        return null;
    }

    public View createContentView() {
        return null;
    }

    /**
     * 内容视图加入界面后初始化数据
     */
    public void initValues() {
    }

    public void initData() {
    }

    /**
     * 设置监听（在初始化数据之后）
     */
    public void initListeners() {
    }

    public void setListeners() {
    }

    /**
     * 处理发给本界面Handler的消息
     */
    public void processHandlerMsg(Message msg) {
    }

    public void processHandlerMessage(Message msg) {
    }

    public void handleResult(Message msg) {
    }

    @Override
    public boolean isEmpty() {
        // Stops at the first hook that asks for loading.
        boolean ready = initOnCreate() && initTitle() && initPageState();
        // An empty container means no hook switched the state, so the content is shown now.
        if (ready && getContainer().getChildCount() == 0) {
            // Switching to SUCCESS here builds the content through getBaseView, showBase and
            // removeBaseView.
            setState(LoadState.SUCCESS);
        }
        return ready;
    }

    @Override
    public void dismiss2() {
        // All three are always called in this order, even if only one is overridden.
        onPageLoad();
        loadData();
        loadPageData();
    }

    @Override
    public View getBaseView() {
        // The first non-null view wins, in the order initContentView, initView, createContentView;
        // null if all are null.
        View view = initContentView();
        if (view == null) {
            view = initView();
        }
        if (view == null) {
            view = createContentView();
        }
        return view;
    }

    @Override
    public void showBase() {
        // Data hooks run when the content view has been added, before removeBaseView sets the
        // listeners.
        initValues();
        initData();
    }

    @Override
    public void removeBaseView() {
        initListeners();
        setListeners();
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message goes to all three hooks.
        processHandlerMsg(msg);
        processHandlerMessage(msg);
        handleResult(msg);
    }
}
