/*
 * Base fragment that wraps a subclass's content layout in a shared page layout. onCreateView
 * inflates the shared layout and places createContentView's view inside its load_content frame.
 * onViewCreated then calls initView before onPageLoad, so views are ready when loading starts.
 * initTopBar looks the top bar up in the shared layout, so it only works once onCreateView has
 * run.
 */
package com.zenvirix.jiaotadian.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.util.UserUtils;

/**
 * 加载页面基类: 顶栏下放子类的内容布局; 视图建好后先 initView, 再 onPageLoad 加载数据.
 */
public abstract class BaseLoadFragment extends Fragment {
    // 子类的内容布局
    public View contentView;
    // 顶栏, initTopBar 后可用
    public View topView;
    /**
     * Set in onCreateView; initTopBar relies on it.
     */
    private View rootView;

    /**
     * The container is the load_content frame; the returned view must have no parent yet, because
     * it is added to that frame next.
     */
    public abstract View createContentView(LayoutInflater inflater, ViewGroup container);

    public abstract void initView();

    public abstract void onPageLoad();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false; the fragment machinery attaches the returned root.
        rootView = inflater.inflate(R.layout.base_load_fragment, container, false);
        FrameLayout content = rootView.findViewById(R.id.load_content);
        // Adding a view that already has a parent throws IllegalStateException.
        content.addView(createContentView(inflater, content));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs first, so onPageLoad can use the views set up there.
        initView();
        onPageLoad();
    }

    // 顶栏显示所在页面的标题
    public void initTopBar() {
        // The cast on the next line needs load_top_bar to be a TextView.
        topView = rootView.findViewById(R.id.load_top_bar);
        ((TextView) topView).setText(getActivity().getTitle());
    }

    /**
     * Reads the user id through UserUtils with this fragment's context; getContext() is null while
     * the fragment is detached.
     */
    public String getUserId() {
        return UserUtils.getUserId(getContext());
    }
}
