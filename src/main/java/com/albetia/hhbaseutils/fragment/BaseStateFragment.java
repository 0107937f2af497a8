package com.albetia.hhbaseutils.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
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
        // The state layout must exist before setState is called, since setState dereferences it
        // without a null check.
        stateLayout = new LoadingStateView(this,this);
        // The no-data view gets a retry listener so the user can start loading again.
        this.stateLayout.setCustomView(LoadState.NODATA, new RetryClickListener(this), false);
        // Subclasses that report not empty start in the loading state right away.
        if (!isEmpty()) {
            this.setState(LoadState.LOADING);
        }
        return root;
    }
}
