/*
 * A fragment base class that inflates a fixed layout with top-bar, content and bottom containers,
 * and installs a default top bar through TopBarHolder. As a BaseViewHost it places the content
 * view at the bottom of the container and other views above it. It maps the host callbacks
 * getBaseView, showBase and removeBaseView onto createContentView, readArguments and
 * bindListeners. Messages go through a weak-reference handler that calls back into handleMessage.
 * onCreateView must run before any layout getter, setPageTitle or view method, because the fields
 * are null until then.
 */
package com.albetia.hhbaseutils.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.albetia.hhbaseutils.R;
import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.callbacks.BaseViewHost;
import com.albetia.hhbaseutils.callbacks.ViewProvider;
import com.albetia.hhbaseutils.model.WeakReferenceHandler;
import com.albetia.hhbaseutils.topbar.FragmentTopBar;
import com.albetia.hhbaseutils.topbar.TopBarController;
import com.albetia.hhbaseutils.topbar.TopBarHolder;

/**
 * Fragment基类：与BaseActivity2相同的布局（顶部栏容器、内容容器、底部容器），带默认顶部栏和消息Handler。
 * 内容视图来自{@link #createContentView()}，加入后调用{@link #readArguments()}和{@link #bindListeners()}。
 */
public abstract class BaseFragment extends Fragment implements BaseViewHost {

    /**
     * These layout fields are looked up from the inflated layout in onCreateView.
     */
    private RelativeLayout parentLayout;

    private LinearLayout topLayout, bottomLayout;

    private FrameLayout containerLayout;

    /**
     * The current content view; setBaseView uses it to replace the old one.
     */
    private View baseView;

    private TopBarHolder topBarHolder;

    /**
     * Messages sent through this handler come back to this fragment's handleMessage while it is
     * attached.
     */
    private final WeakReferenceHandler<Fragment> handler = new FragmentMessageHandler(this, this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        View root = inflater.inflate(R.layout.hh_activity_main, container, false);
        parentLayout = ViewUtils.findView(root, R.id.hh_rl_base_parent);
        topLayout = ViewUtils.findView(root, R.id.hh_ll_base_top);
        bottomLayout = ViewUtils.findView(root, R.id.hh_ll_base_bottom);
        containerLayout = ViewUtils.findView(root, R.id.hh_fl_base_container);
        // The top bar holder needs the layouts above, so it is created after they are found.
        topBarHolder = new TopBarHolder(this);
        topBarHolder.setStyle(TopBarController.TopBarStyle.DEFAULT);
        return root;
    }

    /**
     * 顶部栏容器
     */
    public LinearLayout getContentLayout() {
        // Returns the top-bar container, the same as getBaseTopLayout.
        return topLayout;
    }

    public LinearLayout getBaseTopLayout() {
        return topLayout;
    }

    protected LinearLayout getBottomLayout() {
        return bottomLayout;
    }

    protected RelativeLayout getParentLayout() {
        return parentLayout;
    }

    public TopBarHolder getTopBarManager() {
        return topBarHolder;
    }

    public Context getPageContext() {
        return getActivity();
    }

    /**
     * 设置标题（默认顶部栏）
     */
    public void setPageTitle(String title) {
        // Only a FragmentTopBar has a title view; with any other top bar the call does nothing.
        ViewProvider topBar = topBarHolder.getTopBar();
        if (topBar instanceof FragmentTopBar) {
            ((FragmentTopBar) topBar).getTitleView().setText(title);
        }
    }

    public void setPageTitle(int resId) {
        setPageTitle(getString(resId));
    }

    public <T> T findView(View view, int id) {
        return ViewUtils.findView(view, id);
    }

    public Handler getHandler() {
        return handler;
    }

    public Message getNewMessage() {
        // The obtained message already targets this fragment's handler.
        return handler.obtainMessage();
    }

    public void sendHandlerMessage(Message msg) {
        handler.sendMessage(msg);
    }

    /**
     * 发送只带what的消息
     */
    public void sendHandlerMessage(int what) {
        handler.sendEmptyMessage(what);
    }

    @Override
    public FrameLayout getContainer() {
        return containerLayout;
    }

    @Override
    public View getTopView() {
        return baseView;
    }

    @Override
    public void addViewToContainer(View view) {
        // Index -1 appends the view, so it is drawn above the content view at index 0.
        containerLayout.addView(view, -1, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * 设置内容视图（替换之前的），放在容器最底层
     */
    @Override
    public void setBaseView(View view) {
        // The previous content view is removed first, so at most one content view is present.
        if (baseView != null) {
            containerLayout.removeView(baseView);
        }
        baseView = view;
        // Index 0 keeps the content view beneath anything added through addViewToContainer.
        containerLayout.addView(view, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * 内容视图
     */
    public View createContentView() {
        return null;
    }

    /**
     * 内容视图加入后读取参数、初始化数据
     */
    public void readArguments() {
    }

    /**
     * 设置监听
     */
    public void bindListeners() {
    }

    @Override
    public View getBaseView() {
        // Returns null unless a subclass overrides createContentView.
        return createContentView();
    }

    @Override
    public void showBase() {
        readArguments();
    }

    @Override
    public void removeBaseView() {
        bindListeners();
    }
}
