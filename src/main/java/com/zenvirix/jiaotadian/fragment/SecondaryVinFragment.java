/*
 * Shows a filtered set of BrandItem categories in an expandable list, plus a grid of goods parsed
 * from a JSON string cached in SharedPreferences. setCategories stores its list and renders it
 * only once initViews has found expandableList; loadData replays a list stored before that. An
 * empty category list swaps the content for the empty view, and an empty goods cache calls
 * showEmptyState. Tapping a grid cell opens ShopsGoodsInfoActivity with that item's goodsId.
 */
package com.zenvirix.jiaotadian.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.common.SpUtils;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.CategoryExpandableAdapter;
import com.zenvirix.jiaotadian.adapter.maingoods.GoodsGridAdapter;
import com.zenvirix.jiaotadian.shop.GoodsInfo;
import com.zenvirix.jiaotadian.model.user.BrandItem;
import com.zenvirix.jiaotadian.ui.shops.ShopsGoodsInfoActivity;
import com.zenvirix.jiaotadian.view.NoScrollGridView;
import com.zenvirix.jiaotadian.view.SuperExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * VIN码
 */
public class SecondaryVinFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private NoScrollGridView goodsGrid;
    private SharedPreferences preferences;
    private String savedGoodsJson;
    private List<GoodsInfo> goodsList;
    private SuperExpandableListView expandableList;
    private LinearLayout emptyView;
    private RelativeLayout contentLayout;
    private Context context;
    private List<BrandItem> categories;

    @Override
    public View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        context = getContext();
        // The context captured here must be set before setCategories will build the adapter.
        placeholderView = LayoutInflater.from(context).inflate(R.layout.block_ve_cards, null);
        return placeholderView;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initViews() {
        headerLayout.setVisibility(View.GONE);
        backgroundImage.setVisibility(View.GONE);
        hideLoading();

        contentLayout = placeholderView.findViewById(R.id.content_relative);
        preferences = SpUtils.getPreferences(context);
        emptyView = placeholderView.findViewById(R.id.productionencyclopediacontent_no_data);
        // The cast requires the view at R.id.expandablelist to be a SuperExpandableListView, or a
        // ClassCastException is thrown.
        expandableList = (SuperExpandableListView) findView(R.id.expandablelist);

        goodsGrid = placeholderView.findViewById(R.id.category);
        goodsGrid.setOnItemClickListener(this);
        savedGoodsJson = preferences.getString(SpUtils.hotGoodsCacheKey, "");

        GoodsInfo goodsInfo = new GoodsInfo(savedGoodsJson);
        goodsList = goodsInfo.parseGoodsList();
        // With no parsed goods, the grid is left without an adapter and showEmptyState runs
        // instead.
        if (goodsList == null || goodsList.size() == 0) {
            showEmptyState();
        } else {
            hideErrorView();
            GoodsGridAdapter gridMainGoodsAdapter = new GoodsGridAdapter(getContext(), goodsList);
            if (null != goodsGrid) {
                goodsGrid.setAdapter(gridMainGoodsAdapter);
                goodsGrid.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void loadData() {
        if (null != categories) {
            setCategories(categories);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (adapterView.getId() == R.id.category) {
            Intent intent = new Intent(getContext(), ShopsGoodsInfoActivity.class);
            // Position i indexes goodsList, which backs the grid adapter.
            intent.putExtra("goodsId", goodsList.get(i).getGoodsId());
            startActivity(intent);
        }
    }


    /**
     * @param categories 二级分类列表内容
     */
    public void setCategories(List<BrandItem> categories) {
        this.categories = categories;
        // Before initViews the list is only stored, and loadData renders it later.
        if (null == expandableList) {
            return;
        }
        // A null or empty list hides the content area and shows the empty view.
        if (categories == null || categories.size() == 0) {
            contentLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            // Example: take A with options [], B with options [x], C with null options, and
            // 车辆VIN码解析状态 with options []. Only A ends up in brandItems.
            ArrayList<BrandItem> brandItems = new ArrayList<BrandItem>();
            for (int i = 0; i < categories.size(); i++) {
                // Only items with an empty, non-null child list are kept; getTitle() must not be
                // null, or equals throws.
                if (categories.get(i).getOptions() != null && categories.get(i).getOptions().size() == 0
                        && !categories.get(i).getTitle().equals("车辆VIN码解析状态")) {
                    brandItems.add(categories.get(i));
                }
            }
            // Without a context no adapter is set, and the list keeps whatever adapter it had
            // before.
            if (null != context) {
                CategoryExpandableAdapter adapter = new CategoryExpandableAdapter(brandItems, context);
                expandableList.setAdapter(adapter);
            }
        }

    }

}
