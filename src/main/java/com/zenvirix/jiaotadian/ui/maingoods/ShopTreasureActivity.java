/*
 * Shows the featured store-treasure item. initData starts ShopTreasureLoadRunnable on a background
 * thread. That runnable stores the parsed item in goodsData and signals ShopTreasureHandler, which
 * fills the banner and adds a related-goods fragment on the UI thread.
 */
package com.zenvirix.jiaotadian.ui.maingoods;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.shop.GoodsInfo;
import com.zenvirix.jiaotadian.view.goods.CommonBannerGoosView;

/**
 * 镇店之宝商品详情
 */
public class ShopTreasureActivity extends BaseActivity {
    /**
     * Mirror the 0 and 1 codes that the runnable sends and the handler switches on.
     */
    private final int msgSuccess = 0, msgFailure = 1;
    CommonBannerGoosView goodsBanner;
    /**
     * Written by the loading thread before it sends its message, and read by the handler only
     * after that message arrives.
     */
    GoodsInfo goodsData;

    @SuppressLint("HandlerLeak")
    Handler handler = new ShopTreasureHandler(this);

    @Override
    protected android.view.View createContentView() {
        contentView = View.inflate(this, R.layout.ac_shop_treasure_goods_info, null);
        return contentView;
    }

    @Override
    protected void initViews() {
        hideLoading();
        rightIcon.setImageResource(R.drawable.icon_white_search);
        titleText.setText("镇店之宝");
        titleText.setTextColor(Color.WHITE);
        anchorLayout.setBackgroundColor(Color.parseColor("#FF8A2CE5"));
        // The left icon is hidden, so this title bar shows no left-side control.
        leftIcon.setVisibility(View.GONE);
        goodsBanner = findViewById(R.id.cbgv_view_goods_banner);
    }

    @Override
    protected void initData() {
        loadTreasure();
    }

    private void loadTreasure() {
        new Thread(new ShopTreasureLoadRunnable(this)).start();
    }
}
