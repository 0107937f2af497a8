/*
 * Renames PhotoSelectActivity's hooks for subclasses. The base view comes from createView,
 * showBase runs initData, and removeBaseView runs bindListeners. isEmpty always sets the SUCCESS
 * state and returns true, and the remaining overrides are empty so subclasses only override what
 * they use.
 */
package com.albetia.hhbaseutils.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.albetia.hhbaseutils.model.LoadState;

import java.util.ArrayList;

/**
 * 可选取照片的界面基类：内容视图来自{@link #createView()}，显示后调用{@link #initData()}和{@link #bindListeners()}。
 * 默认不加载数据直接显示内容；需要加载时子类重写{@link #isEmpty()}返回false，并在{@link #dismiss2()}中加载。
 */
public abstract class HhBaseActivity extends PhotoSelectActivity {

    public Context getPageContext() {
        return getContext();
    }

    public LinearLayout getTopBaseLayout() {
        return getTopLayout();
    }

    /**
     * 内容视图
     */
    public abstract View createView();

    public abstract void initData();

    public abstract void bindListeners();

    @Override
    public View getBaseView() {
        return createView();
    }

    @Override
    public void showBase() {
        initData();
    }

    @Override
    public void removeBaseView() {
        bindListeners();
    }

    @Override
    public boolean isEmpty() {
        // The state is set before returning, so each call reports success again.
        setState(LoadState.SUCCESS);
        return true;
    }

    @Override
    public void dismiss2() {
    }

    /**
     * 选取照片的结果，不选照片的界面不用重写
     */
    @Override
    protected void onPhotosSelected(ArrayList<String> photos) {
    }
}
