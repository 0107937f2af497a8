/*
 * Shows the fragment_store_empty layout with BaseFragment's loading indicator and header hidden.
 */
package com.zenvirix.jiaotadian.fragment.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.BaseFragment;

/**
 * Placeholder page with a fixed layout and no data to load, so loadData does nothing.
 */
public class StoreEmptyFragment extends BaseFragment {
    private Context context;


    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        context=getContext();
        // The view is inflated without a parent and kept in placeholderView, where the base class
        // and initView read it.
        placeholderView= LayoutInflater.from(context).inflate(R.layout.fragment_store_empty,null);
        return placeholderView;
    }

    @Override
    public void initView() {
        // Nothing is fetched, so the loading indicator is hidden at once instead of waiting for a
        // result.
        hideLoading();
        headerLayout.setVisibility(View.GONE);
    }

    @Override
    public void loadData() {

    }

}
