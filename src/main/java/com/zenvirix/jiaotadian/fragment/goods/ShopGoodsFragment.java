/*
 * Shows a shop's goods in a vertical list whose data the host pushes in through setGoodsData; the
 * fragment fetches nothing itself. loadData hides the loading layer, gives the content area a 45dp
 * bottom margin and makes a tap on it close the host activity, and initView makes the back layout
 * do the same. Tapping a goods row opens ShopsGoodsInfoActivity with that row's goods id.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.maingoods.ShopGoodsAdapter;
import com.zenvirix.jiaotadian.shop.GoodsInfo;
import com.zenvirix.jiaotadian.fragment.BaseFragment;
import com.zenvirix.jiaotadian.ui.shops.ShopsGoodsInfoActivity;

import app.common.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class ShopGoodsFragment extends BaseFragment {

    private Context context;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {

        context = getContext();
        rootView = LayoutInflater.from(context).inflate(R.layout.fragment_goods_shop, null);

        return rootView;
    }

    @Override
    public void loadData() {

        hideLoading();

        contentLayout.setOnClickListener(new CloseClickListener(this));

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The 45dp bottom margin comes with new full-size FrameLayout params, which replace
        // whatever params contentLayout had before.
        params.setMargins(0, 0, 0, DensityUtil.dip2px(context, 45));
        contentLayout.setLayoutParams(params);
    }

    private List<GoodsInfo> goodsList;
    private RecyclerView recyclerView;
    private ShopGoodsAdapter adapter;
    private RelativeLayout backLayout;

    @Override
    public void initView() {

        errorView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);

        recyclerView = rootView.findViewById(R.id.rv_common_list);
        backLayout = rootView.findViewById(R.id.rl_shop);
        backLayout.setOnClickListener(new ExitClickListener(this));

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // goodsList starts empty and setGoodsData refills it in place.
        goodsList = new ArrayList<>();
    }

    /**
     * @注释 为店铺的商品赋值
     */
    public void setGoodsData(List<GoodsInfo> data) {
        // Calls made while the fragment is not added are ignored, so data arriving before attach
        // or after detach is dropped.
        if (!isAdded()) return;

        hideErrorView();

        // The old rows are cleared first, and null data leaves the list empty, which shows the
        // empty layer below.
        if (!goodsList.isEmpty()) {
            goodsList.clear();
        }

        if (data != null) {
            goodsList.addAll(data);
        }

        // The adapter is created on the first call and attached only if recyclerView exists by
        // then; later calls only notify it.
        if (adapter == null) {
            adapter = new ShopGoodsAdapter(goodsList, context, this::openGoodsDetail);
            if (recyclerView != null) {
                recyclerView.setAdapter(adapter);
            }
        } else {
            adapter.notifyDataSetChanged();
        }

        // An empty list shows the custom empty layer with the online-shop icon and the
        // shop_goods_null text.
        if (goodsList.size() == 0) {
            showCustomEmpty(R.drawable.ic_online_shop, getString(R.string.shop_goods_null), "");
        }
    }

    /**
     * @注释 打开商品详情
     */
    private void openGoodsDetail(int position) {
        // position indexes goodsList, and the goods id is passed under the goodsId extra.
        Intent intent = new Intent(context, ShopsGoodsInfoActivity.class);
        intent.putExtra("goodsId", goodsList.get(position).getGoodsId());
        startActivity(intent);
    }
}
