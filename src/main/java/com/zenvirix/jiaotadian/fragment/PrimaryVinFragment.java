/*
 * Shows vehicle attribute rows as a list that first stops at the second untitled row, with an
 * expand button that appends the rest. Below the list sits a grid of goods parsed from a JSON
 * string cached in SharedPreferences. setData can arrive before the views exist: it stores the
 * list and returns until initViews has found itemContainer, and loadData then replays it. An empty
 * list clears the rows and posts ShowViewRunnable after 300 ms on the handler the caller passes.
 * Tapping a grid cell opens ShopsGoodsInfoActivity with that goods item's id.
 */
package com.zenvirix.jiaotadian.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.SpUtils;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.maingoods.GoodsGridAdapter;
import com.zenvirix.jiaotadian.shop.GoodsInfo;
import com.zenvirix.jiaotadian.model.user.BrandItem;
import com.zenvirix.jiaotadian.ui.shops.ShopsGoodsInfoActivity;
import com.zenvirix.jiaotadian.view.NoScrollGridView;

import java.util.List;

/**
 * VIN码
 */
public class PrimaryVinFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private LinearLayout itemContainer;
    private RelativeLayout expandButton;
    /**
     * Index of the first row not yet shown; setData sets it and showMoreItems resumes from it.
     */
    private int visibleCount;
    private RelativeLayout contentLayout;
    private NoScrollGridView goodsGrid;
    private SharedPreferences preferences;
    private String savedGoodsJson;
    private List<GoodsInfo> goodsList;
    LinearLayout emptyView;
    private Context context;
    private List<BrandItem> categories;

    // 展开
    private void showMoreItems() {
        // 隐藏底部展开按钮
        expandButton.setVisibility(View.GONE);
        // 从上次显示的位置开始继续添加子项
        for (int i = visibleCount; i < categories.size(); i++) {
            // Rows are built the same way as in setData: a titled row shows its title and value,
            // and an untitled one shows only the blank spacer. Because the button is hidden first,
            // the rows are appended once per click until setData shows the button again.
            BrandItem myCarCategory = categories.get(i);
            View vvv = LayoutInflater.from(context).inflate(R.layout.order_item_bottom, null);
            RelativeLayout orderInfo = vvv.findViewById(R.id.order_info);
            TextView title = vvv.findViewById(R.id.tv_title);
            TextView content = vvv.findViewById(R.id.right_text);
            // 空白区域与信息区域
            View emptyLayout = vvv.findViewById(R.id.relative_titile);
            View relativeInfo = vvv.findViewById(R.id.relative_info);
            title.setText(myCarCategory.getTitle());
            content.setText(myCarCategory.getValue());
            if (TextUtils.isEmpty(myCarCategory.getTitle())) {
                relativeInfo.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                orderInfo.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.GONE);
                relativeInfo.setVisibility(View.VISIBLE);
                orderInfo.setVisibility(View.VISIBLE);
            }
            // 将子项添加到 LinearLayout 中
            itemContainer.addView(vvv);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initViews() {
        // The shared header and background image are hidden for this page. All views are looked up
        // in placeholderView, which createContentView filled.
        headerLayout.setVisibility(View.GONE);
        backgroundImage.setVisibility(View.GONE);
        hideLoading();
        contentLayout = placeholderView.findViewById(R.id.content_relative);
        itemContainer = placeholderView.findViewById(R.id.items_container);
        emptyView = placeholderView.findViewById(R.id.productionencyclopediacontent_no_data);
        expandButton = placeholderView.findViewById(R.id.expand_relative);

        expandButton.setOnClickListener(view -> showMoreItems());
        preferences = SpUtils.getPreferences(context);

        goodsGrid = placeholderView.findViewById(R.id.category);
        goodsGrid.setOnItemClickListener(this);
        // A missing cache entry yields the empty default rather than null.
        savedGoodsJson = preferences.getString(SpUtils.hotGoodsCacheKey, "");

        GoodsInfo goodsInfo = new GoodsInfo(savedGoodsJson);
        goodsList = goodsInfo.parseGoodsList();
        // With no parsed goods the method returns early: the grid gets no adapter and
        // hideErrorView is not called.
        if (goodsList == null || goodsList.size() == 0) {
            return;
        }
        hideErrorView();
        final GoodsGridAdapter gridMainGoodsAdapter = new GoodsGridAdapter(getContext(), goodsList);
        if (null != goodsGrid) {
            goodsGrid.setAdapter(gridMainGoodsAdapter);
            goodsGrid.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadData() {
        // Replays data that arrived before the views existed; a main-thread handler serves the
        // delayed empty-list path in setData.
        if (null != categories) {
            setData(categories, new Handler(Looper.getMainLooper()));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes goodsList, the same list that backs the grid adapter, so the two must
        // stay in step.
        if (adapterView.getId() == R.id.category) {
            Intent intent = new Intent(getContext(), ShopsGoodsInfoActivity.class);
            intent.putExtra("goodsId", goodsList.get(i).getGoodsId());
            startActivity(intent);
        }
    }

    @Override
    public View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        context = getContext();
        // The context captured here is used for every row inflation. Until initViews runs,
        // itemContainer is null, so setData only stores its list.
        placeholderView = LayoutInflater.from(context).inflate(R.layout.block_cards, null);
        return placeholderView;
    }


    public void setData(List<BrandItem> categories, Handler handler) {
        // The list is kept even while the views are missing, so loadData can render it later.
        this.categories = categories;

        if (itemContainer == null) {
            return;
        }

        if (categories == null || categories.size() == 0) {
            itemContainer.removeAllViews();
            contentLayout.setVisibility(View.GONE);
            expandButton.setVisibility(View.GONE);
            // The delayed runnable keeps a reference to this fragment, and handler must be
            // non-null on this path.
            handler.postDelayed(new ShowViewRunnable(PrimaryVinFragment.this), 300);
            return;
        } else {
            // A list of more than two items shows the expand button, however many titles are
            // empty.
            if (categories.size() <= 2) {
                expandButton.setVisibility(View.GONE);
            } else {
                expandButton.setVisibility(View.VISIBLE);
            }
        }

        // Old rows are removed so repeated calls rebuild the list instead of stacking rows.
        itemContainer.removeAllViews();
        contentLayout.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);

        // 初始化记录当前显示的位置
        int sum = 0;
        visibleCount = 0;
        // 遍历所有子项
        for (int i = 0; i < categories.size(); i++) {
            BrandItem myCarCategory = categories.get(i);
            View vvv = LayoutInflater.from(context).inflate(R.layout.order_item_bottom, null);
            RelativeLayout orderInfo = vvv.findViewById(R.id.order_info);
            TextView title = vvv.findViewById(R.id.tv_title);
            TextView content = vvv.findViewById(R.id.right_text);
            // 空白区域与信息区域
            View emptyLayout = vvv.findViewById(R.id.relative_titile);
            View relativeInfo = vvv.findViewById(R.id.relative_info);
            title.setText(myCarCategory.getTitle());
            content.setText(myCarCategory.getValue());
            // 名称为空时只显示空白区域
            if (TextUtils.isEmpty(myCarCategory.getTitle())) {
                relativeInfo.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                orderInfo.setVisibility(View.GONE);
                // 遇到第二个名称为空的子项时停止，其余在展开时显示
                sum = sum + 1;
                // Example with titles A, B, empty, C, empty, D: visibleCount becomes 1, then 2. It
                // stays 2 at the first blank (sum 1, its spacer is added) and becomes 4 at C. The
                // second blank sets it to 4 and breaks before adding that row, so showMoreItems
                // later adds the blank and D.
                if (sum == 2) {
                    visibleCount = i;
                    break; // 跳出循环
                }
            } else {
                emptyLayout.setVisibility(View.GONE);
                relativeInfo.setVisibility(View.VISIBLE);
                orderInfo.setVisibility(View.VISIBLE);
                // For a titled row, visibleCount points just past it. If fewer than two blanks
                // occur, the loop adds every row.
                visibleCount = i + 1;
            }

            itemContainer.addView(vvv);
        }

    }


}
