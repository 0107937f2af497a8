/*
 * Shows a goods list that is pushed in through showGoods rather than fetched here; loadData only
 * hides the loading view. initViews sets up the vertical RecyclerView and its backing list, the
 * adapter is created on the first showGoods call, and tapping a row opens the single-goods
 * inventory screen for that item.
 */
package com.zenvirix.jiaotadian.fragment.warehouse;

import app.common.ActivityNavigator;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.warehouse.WarehouseListAdapter;
import com.zenvirix.jiaotadian.fragment.BaseFragment;
import com.zenvirix.jiaotadian.goods.GoodsItem;
import com.zenvirix.jiaotadian.ui.warehouse.SingleGoodsInventoryAndRecordActivity;

import java.util.ArrayList;
import java.util.List;

public class WareHouseGoodsListFragment extends BaseFragment {

    private Context context;
    private RecyclerView recyclerView;
    private List<GoodsItem> goods;
    /**
     * Created lazily in showGoods and bound to the goods list, which is refilled in place
     * afterwards.
     */
    private WarehouseListAdapter goodsAdapter;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        context = getContext();
        placeholderView = LayoutInflater.from(context).inflate(R.layout.fragment_recycle_view, null);
        return placeholderView;
    }

    @Override
    public void initViews() {
        headerLayout.setVisibility(View.GONE);
        backgroundImage.setVisibility(View.GONE);
        recyclerView = placeholderView.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        goods = new ArrayList<>();
        errorView.setOnClickListener(new EmptyViewClickListener(this));
    }

    @Override
    public void loadData() {
        hideLoading();
    }

    /**
     * Returns early when the fragment is detached. Clearing and refilling the same list instance
     * lets the existing adapter pick up the change with one notifyDataSetChanged. A null list
     * counts as empty and shows the 暂无商品 placeholder.
     */
    public void showGoods(List<GoodsItem> goodsList) {
        if (!isAdded()) {
            return;
        }
        hideErrorView();
        if (goods != null) {
            goods.clear();
        } else {
            goods = new ArrayList<>();
        }
        if (goodsList != null) {
            goods.addAll(goodsList);
        }
        if (goodsAdapter == null) {
            goodsAdapter = new WarehouseListAdapter(goods, context, this::openGoodsDetail);
            // If initViews has not run yet, recyclerView is null, and the adapter is created but
            // not attached.
            if (recyclerView != null) {
                recyclerView.setAdapter(goodsAdapter);
            }
        } else {
            goodsAdapter.notifyDataSetChanged();
        }
        if (goods.size() == 0) {
            showCustomEmpty(R.drawable.no_goods, "暂无商品", "");
        }
    }
    /**
     * position indexes the current goods list. The id goes under good_id_tag, the same key
     * WareHouseWriteFragment reads from its arguments.
     */
    private void openGoodsDetail(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("good_id_tag", goods.get(position).getGoodsId());
        ActivityNavigator.startActivity(context, SingleGoodsInventoryAndRecordActivity.class, bundle);
    }
}
