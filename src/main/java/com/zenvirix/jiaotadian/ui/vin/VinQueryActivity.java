/*
 * Shows a vehicle info screen with two lists. The first is a two-column grid of hot goods parsed
 * from a cached string in shared preferences. The second is a vertical list of brand rows. The
 * grid is filled only when that cache is non-empty, while the brand list always gets 14 default
 * BrandItem objects and passes its row clicks to onItemClicked.
 */
package com.zenvirix.jiaotadian.ui.vin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.maingoods.GoodsGridAdapter2;
import com.zenvirix.jiaotadian.adapter.user.BrandListAdapter;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.shop.GoodsInfo;
import com.zenvirix.jiaotadian.model.user.BrandItem;
import com.zenvirix.jiaotadian.view.GridSpaceDecoration;

import app.common.DensityUtil;
import app.common.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class VinQueryActivity extends BaseActivity {
    private RecyclerView gridRecycler;
    Context context;
    private final int TYPE_PRIMARY = 0;
    private final int TYPE_SECONDARY = 1;
    private List<GoodsInfo> carList;
    private RecyclerView listRecycler;
    private SharedPreferences prefs;

    @SuppressLint("HandlerLeak")
    Handler handler = new VinQueryHandler(this);

    @Override
    protected View createContentView() {
        this.context = this;
        contentView = View.inflate(context, R.layout.activity_vin_query, null);
        return contentView;
    }

    @Override
    protected void initViews() {
        hideLoading();
        titleText.setText("车辆信息");
        prefs = SpUtils.getPreferences(context);
        gridRecycler = contentView.findViewById(R.id.rv_hot_goods);
        listRecycler = contentView.findViewById(R.id.recyclerView2);

        // GridLayoutManager extends LinearLayoutManager, so a two-span grid can sit in this
        // variable; vertical orientation makes it scroll in rows of two.
        LinearLayoutManager manager = new GridLayoutManager(context, 2);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        gridRecycler.setLayoutManager(manager);

        // The grid decoration uses 10dp spacing between cells and no outer margin.
        int padding = DensityUtil.dpToPx(context, 10);
        int margin = DensityUtil.dpToPx(context, 0);
        String goodsListString = prefs.getString(SpUtils.hotGoodsCacheKey, "");
        // An empty or missing cache leaves the grid with its layout manager but no adapter or
        // decoration.
        if (!TextUtils.isEmpty(goodsListString)) {
            GoodsInfo goods = new GoodsInfo(goodsListString);
            carList = goods.parseGoodsList();
            gridRecycler.addItemDecoration(new GridSpaceDecoration(padding, margin));
            GoodsGridAdapter2 gridAdapter = new GoodsGridAdapter2(context, carList);
            gridRecycler.setAdapter(gridAdapter);
            // Nested scrolling is turned off so the grid does not take scroll gestures for itself.
            gridRecycler.setNestedScrollingEnabled(false);
            gridRecycler.setHasFixedSize(false);
        }

        LinearLayoutManager listManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        listRecycler.setLayoutManager(listManager);
        // Fourteen default-constructed items fill the list, so each row is built from an empty
        // BrandItem.
        List<BrandItem> brands = new ArrayList<>();
        for (int i = 0; i < 14; i++) {
            BrandItem item = new BrandItem();
            brands.add(item);
        }
        // Row clicks pass their position to onItemClicked.
        BrandListAdapter brandAdapter = new BrandListAdapter(context, brands, position -> onItemClicked(position));
        listRecycler.setAdapter(brandAdapter);
    }

    private void onItemClicked(int viewId) {
    }

    @Override
    protected void initData() {

    }

    final void onRefresh() {

    }

}
