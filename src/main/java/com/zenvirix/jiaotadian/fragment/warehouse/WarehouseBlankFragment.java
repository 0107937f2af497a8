/*
 * Shows a blank warehouse page. createContentView inflates the blank layout into placeholderView
 * and binds it, initViews hides the loading view and empties the title, and no data is loaded.
 */
package com.zenvirix.jiaotadian.fragment.warehouse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.BaseFragment;

public class WarehouseBlankFragment extends BaseFragment {
    private Context context;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        this.context = this.getContext();
        this.placeholderView = LayoutInflater.from(this.context).inflate(R.layout.ware_house_fragment_blank, null);
        ButterKnife.bind(this, this.placeholderView);
        return this.placeholderView;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initViews() {
        this.hideLoading();
        this.titleText.setText("");
    }
}
