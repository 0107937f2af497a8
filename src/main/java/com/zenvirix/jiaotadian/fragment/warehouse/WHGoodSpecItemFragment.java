/*
 * Shows a vertical list of Sku items passed in through the fragment arguments and passes each list
 * event on to an outer listener. createContentView inflates the layout and binds recyclerView
 * through ButterKnife. initViews then reads the show type and the items from the arguments and
 * builds the adapter, with this fragment as the adapter's listener. onNumberChanged,
 * onSubtractClick and onAddClick hand the item straight to the listener given to setListener, and
 * drop the event when none is set.
 */
package com.zenvirix.jiaotadian.fragment.warehouse;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.warehouse.WHGoodSpecItemAdapter;
import com.zenvirix.jiaotadian.goods.Sku;
import com.zenvirix.jiaotadian.fragment.BaseFragment;

import java.util.ArrayList;

public class WHGoodSpecItemFragment extends BaseFragment implements WHGoodSpecItemAdapter.SpecItemListener {

    RecyclerView recyclerView;

    private Context context;
    ArrayList<Sku> items;
    private WHGoodSpecItemAdapter adapter;
    private WHGoodSpecItemAdapter.SpecItemListener listener;
    /**
     * Comes from the "show_type_tag" argument in initViews and is 0 when that key or the whole
     * bundle is absent.
     */
    private int showType;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        context = getContext();
        View view = inflater.inflate(R.layout.fragment_warehouse_good_spec_item, null);
        // recyclerView is filled by this bind, so initViews can only use it after
        // createContentView has run.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initViews() {
        hideLoading();
        headerLayout.setVisibility(View.GONE);
        Bundle arguments = getArguments();
        if (arguments != null) {
            showType = arguments.getInt("show_type_tag", 0);
            items = arguments.getParcelableArrayList("item");
        } else {
            showType = 0;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new WHGoodSpecItemAdapter(context, items, showType);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Until this is called the three callbacks below do nothing.
     */
    public void setListener(WHGoodSpecItemAdapter.SpecItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNumberChanged(Sku item, String number) {
        if (listener != null) listener.onNumberChanged(item, number);
    }

    @Override
    public void onSubtractClick(Sku item) {
        if (listener != null) listener.onSubtractClick(item);
    }

    @Override
    public void onAddClick(Sku item) {
        if (listener != null) listener.onAddClick(item);
    }
}
