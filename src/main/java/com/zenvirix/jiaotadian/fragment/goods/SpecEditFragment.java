/*
 * Lists the SKUs passed in its arguments in a vertical recycler with inset dividers. The rows are
 * edited through a SpecEditAdapter, whose editable mode comes from SpecSelectDialog's
 * fromQuestionKey flag. Everything is read from arguments in initViews and loadData does nothing,
 * so the fragment must be created with those arguments. refreshAdapter and clearSelection let the
 * owner redraw rows or reset row backgrounds once the view exists; before that they do nothing.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.counter.SpecEditAdapter;
import com.zenvirix.jiaotadian.fragment.BaseFragment;
import com.zenvirix.jiaotadian.data.product.GoodsDetail;
import com.zenvirix.jiaotadian.data.product.SkuItem;
import com.zenvirix.jiaotadian.view.ColorDividerDecoration;

import java.util.ArrayList;

public class SpecEditFragment extends BaseFragment {
    private SpecEditAdapter adapter;
    private Context context;

    private RecyclerView recyclerView;

    /**
     * The same list object is handed to the adapter, so an owner reading items sees the list the
     * adapter holds.
     */
    public ArrayList<SkuItem> items;

    private Bundle arguments;
    public GoodsDetail category;
    private boolean editable;

    private String selectedKey;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        context = getContext();
        rootView = LayoutInflater.from(context).inflate(R.layout.fragment_spec_edit, null);
        return rootView;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initViews() {
        showLoadingDefault();
        arguments = getArguments();
        headerLayout.setVisibility(View.GONE);
        // getParcelableArrayList returns null when the key is absent, and that null is passed
        // straight to the adapter.
        items = arguments.getParcelableArrayList(SkuSelectDialog.listKey);
        editable = arguments.getBoolean(SpecSelectDialog.fromQuestionKey);
        category = (GoodsDetail) arguments.getSerializable(SkuSelectDialog.modelKey);
        selectedKey = arguments.getString(SkuSelectDialog.firstSpecIndexKey, "");
        recyclerView = rootView.findViewById(R.id.list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        ColorDividerDecoration decoration = new ColorDividerDecoration();
        decoration.setDividerHeight(1);
        decoration.setLeftOffset(15);
        decoration.setRightOffset(15);
        recyclerView.addItemDecoration(decoration);

        adapter = new SpecEditAdapter(getActivity(), context, category, items, editable);
        // Stable ids require the adapter's getItemId to return a fixed id for each row.
        adapter.setHasStableIds(true);
        recyclerView.setScrollBarFadeDuration(0);
        recyclerView.setAdapter(adapter);
        // The page's rows are the SKUs handed in, so the loading layer shown above ends here.
        hideLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter's detach hook is called directly when the view is destroyed; adapter is only
        // set in initViews, so initViews must have run.
        adapter.onDetachedFromRecyclerView(recyclerView);
    }

    public void refreshAdapter() {
        // The null check lets the owner call this, and clearSelection, before initViews without
        // effect.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    public void clearSelection() {
        if (adapter != null) adapter.resetRowBackgrounds();
    }
}
