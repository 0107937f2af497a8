/*
 * Card that shows a horizontal row of stores and hides itself when it has none. A caller hands a
 * list to setData, which feeds StoreAdapter and toggles visibility. The adapter sizes each cell
 * from a width worked out once from the screen width. Tapping a store opens StoreActivity with its
 * business id, while tapping the card outside the list opens the department list.
 */
package com.zenvirix.jiaotadian.view.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.model.user.GoodsListParser;
import com.zenvirix.jiaotadian.ui.StoreActivity;
import com.zenvirix.jiaotadian.ui.maingoods.MyDepartmentListActivity;
import com.zenvirix.jiaotadian.view.ItemSpacingDecoration;
import com.wildma.idcardcamera.utils.ScreenUtils;

import com.albetia.hhbaseutils.DensityUtils;
import app.image.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsFooterView extends CardView {
    private RecyclerView recyclerView;
    private List<GoodsListParser> stores;
    private StoreAdapter adapter;

    public GoodsFooterView(Context context) {
        this(context, null);
    }

    public GoodsFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setCardElevation(0); // 去除阴影
        setBackground(new ColorDrawable(Color.TRANSPARENT));

        // The layout is inflated straight into this card, so rv_store and the other children live
        // inside it.
        inflate(getContext(), R.layout.layout_goods_footer_view, this);

        recyclerView = findViewById(R.id.rv_store);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        HashMap<String, Integer> spacingMap = new HashMap<>();
        // The gap between stores is 15dp, converted to pixels for the current screen density.
        spacingMap.put(ItemSpacingDecoration.SPACING, DensityUtils.dip2px(getContext(), 15));

        recyclerView.addItemDecoration(new ItemSpacingDecoration(spacingMap, true));

        // Empty until setData is called; the store click handler reads items from
        // adapter.getData() rather than from this field.
        stores = new ArrayList<>();

        adapter = new StoreAdapter(stores);
        recyclerView.setAdapter(adapter);
        // The store is looked up through adapter.getData() at the clicked position, so the tap
        // maps to whatever list setData last supplied.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            GoodsListParser store = (GoodsListParser) adapter.getData().get(position);
            Intent intent = new Intent(context, StoreActivity.class);
            intent.putExtra(StoreActivity.BUSINESS_ID_TAG, store.getBusinessId());
            context.startActivity(intent);
        });

        // A tap on the card itself, rather than on a store item handled by the adapter, opens
        // MyDepartmentListActivity.
        setOnClickListener(v -> {
            // 车间列表
            Intent intent = new Intent(getContext(), MyDepartmentListActivity.class);
            getContext().startActivity(intent);
        });

        // Hidden until setData receives at least one store.
        setVisibility(GONE);
    }

    public void setData(List<GoodsListParser> stores) {

        // On null or empty input the card is hidden but the adapter keeps its previous items, so
        // showing it again needs a non-empty list.
        if (stores == null || stores.isEmpty()) {
            setVisibility(GONE);
        } else {
            adapter.setNewData(stores);
            setVisibility(VISIBLE);
        }

    }

    private class StoreAdapter extends BaseQuickAdapter<GoodsListParser, BaseViewHolder> {
        /**
         * Width budget in pixels that convert divides by four to size each cell; it stays 0 until
         * the constructor computes it.
         */
        private int imageSize = 0;

        public StoreAdapter(List<GoodsListParser> stores) {
            super(R.layout.layout_findstore_item, stores);

            // Takes ScreenUtils.getScreenWidth's width value minus 12dp and four 15dp gaps, then removes a further
            // eighth of that result. For example, W = 1000 px gives 1000 - 12dp - 60dp = X, and
            // imageSize = X - X/8 = 7X/8.
            imageSize = (ScreenUtils.getScreenWidth(GoodsFooterView.this.getContext()) - DensityUtils.dip2px(GoodsFooterView.this.getContext(), 12) - DensityUtils.dip2px(GoodsFooterView.this.getContext(), 15) * 4)
                    - (ScreenUtils.getScreenWidth(GoodsFooterView.this.getContext()) - DensityUtils.dip2px(GoodsFooterView.this.getContext(), 12) - DensityUtils.dip2px(GoodsFooterView.this.getContext(), 15) * 4) / 4 / 2;

        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsListParser item) {
            ImageView imageView = helper.getView(R.id.img_goods);
            TextView nameView = helper.getView(R.id.tv_goods_name);


            LinearLayout.LayoutParams imageLayoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            // With density 3 on a 1080 px screen: X = 1080 − 36 − 180 = 864, 864 / 4 / 2 = 108,
            // imageSize = 756, so the image is 189 px square and the name is 189 px wide; integer
            // division truncates at each step.
            imageLayoutParams.width = imageSize / 4;
            imageLayoutParams.height = imageSize / 4;
            imageView.setLayoutParams(imageLayoutParams);

            LinearLayout.LayoutParams nameLayoutParams = (LinearLayout.LayoutParams) nameView.getLayoutParams();
            nameLayoutParams.width = imageSize / 4;
            // The name width matches the image column, so the name does not set the cell width.
            nameView.setLayoutParams(nameLayoutParams);

            ImageLoader.getInstance().loadRounded(GoodsFooterView.this.getContext(), R.drawable.my_default, item.getLogo(), imageView, 5);

            nameView.setText(item.getBusinessName());
        }
    }
}
