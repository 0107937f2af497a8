/*
 * Shows a shop treasure list with a header that is built from cached JSON in shared preferences.
 * createContentView inflates the layout and binds goodsRecyclerview. initViews then sets up the
 * list, the gradient header card, and up to four small goods. loadData starts GoodsLoadRunnable on
 * a new thread, and results come back through GoodsListHandler. Arguments decide whether the
 * header behaves as if opened from the home page.
 */
package com.zenvirix.jiaotadian.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.maingoods.GoodSmallImageAdapter;
import com.zenvirix.jiaotadian.shop.GoodsInfo;
import com.zenvirix.jiaotadian.view.ColorDividerDecoration;
import com.zenvirix.jiaotadian.view.ItemSpacingDecoration;
import com.zenvirix.jiaotadian.view.ZQImageViewRoundOval;

import app.common.DensityUtil;
import app.common.SpUtils;
import app.image.loader.ImageLoader;

import java.util.HashMap;
import java.util.List;

public class ShopTreasureFragment extends BaseFragment {
    /**
     * Argument key read in initViews; when it is true, the header hides the coin views and becomes
     * clickable.
     */
    public static String FROM_HOME_KEY = "is_from_home";
    RecyclerView goodsRecyclerview;
    /**
     * 列数
     */
    private final int columnCount = 2;
    private final int rowCount = 3;
    /**
     * 是否来自于首页的
     */
    private boolean isFromHome;
    /**
     * 店铺
     */
    GoodsInfo shopTreasure;
    ZQImageViewRoundOval roundImageView;
    RecyclerView smallGoodsRecyclerview;
    Context context;
    /**
     * 列表内容
     */
    List<GoodsInfo> goodsList;
    /**
     * 列表顶部视图
     */
    View headerView;
    /**
     * sp存储对象
     */
    SharedPreferences preferences;
    /**
     * The handler holds this fragment, so it receives results posted from the loading thread.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new GoodsListHandler(this);

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        context = getContext();
        placeholderView = LayoutInflater.from(context).inflate(R.layout.layout_shop_treasure_fragment, null);
        // Binding must run before initViews uses goodsRecyclerview, or that field is still null.
        ButterKnife.bind(this, placeholderView);
        return placeholderView;
    }

    private void fetchData() {
        // Every call starts a new thread, so repeated loads can run at the same time.
        new Thread(new GoodsLoadRunnable(this)).start();
    }

    @Override
    public void initViews() {
        // The base fragment's loading view and header chrome are hidden, because this page draws
        // its own header.
        this.hideLoading();
        this.headerLayout.setVisibility(View.GONE);
        this.backgroundImage.setVisibility(View.GONE);
        // Without arguments, isFromHome stays false and the coin views remain visible.
        Bundle args = getArguments();
        if (args != null) {
            this.isFromHome = args.getBoolean(FROM_HOME_KEY, false);
        }

        // 初始化商品列表视图
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.goodsRecyclerview.setLayoutManager(layoutManager);
        this.goodsRecyclerview.addItemDecoration(new ColorDividerDecoration(10));

        // 初始化头部视图
        this.headerView = LayoutInflater.from(context).inflate(R.layout.layout_shop_treasure_fragment_2, null);
        // 赤特币
        RelativeLayout indicatoRlayout = headerView.findViewById(R.id.chitecoinrl);
        this.roundImageView = this.headerView.findViewById(R.id.routbackground);
        ImageView coinimg = headerView.findViewById(R.id.chitecoinimg);
        TextView chitecointext = headerView.findViewById(R.id.chitecointedouxian);
        CardView cardView = this.headerView.findViewById(R.id.headcard);
        // 设置渐变
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.parseColor("#FFE6E0FF"), Color.parseColor("#FFFFFFFF"), Color.parseColor("#FFFFFFFF")});
        // The same 10 dp radius is set on the gradient and on the card, so the background and the
        // card's outline match.
        gradientDrawable.setCornerRadius(DensityUtil.dpToPx(this.context, 10));
        cardView.setBackground(gradientDrawable);
        cardView.setRadius(DensityUtil.dpToPx(this.context, 10));
        cardView.setCardElevation(0.f);
        // Only from the home page: the coin image and text are hidden and the row opens the shop
        // treasure view.
        if (this.isFromHome) {
            coinimg.setVisibility(View.GONE);
            chitecointext.setVisibility(View.GONE);
            indicatoRlayout.setOnClickListener(new GoToShopTreasureListener(this));
        }

        this.roundImageView.setType(1);//圆角
        this.roundImageView.setRoundRadius(20);//圆角半径
        this.smallGoodsRecyclerview = this.headerView.findViewById(R.id.goods_small_rv);
        this.preferences = SpUtils.getPreferences(getContext());
        // An empty cache leaves shopTreasure null and skips the cover, its click listener and the
        // small goods list.
        String shopJson = preferences.getString(SpUtils.zdzbCacheKey, "");
        if (!TextUtils.isEmpty(shopJson)) {
            this.shopTreasure = new GoodsInfo(shopJson);
            this.shopTreasure.parseDetail();
            ImageLoader.getInstance().loadBitmap(context, R.drawable.ic_image_loader, this.shopTreasure.getCover(), this.roundImageView);
            this.roundImageView.setOnClickListener(new OpenGoodsInfoListener(this));

            // 初始化小商品列表
            LinearLayoutManager layout = new LinearLayoutManager(this.context);
            layout.setOrientation(LinearLayoutManager.HORIZONTAL);
            this.smallGoodsRecyclerview.setLayoutManager(layout);
            HashMap<String, Integer> map = new HashMap<>();
            map.put(ItemSpacingDecoration.SPACE_KEY, DensityUtil.dpToPx(context, 10));
            this.smallGoodsRecyclerview.addItemDecoration(new ItemSpacingDecoration(map));

            // 加载小商品数据视图
            if (this.shopTreasure.getGoodsList() != null && this.shopTreasure.getGoodsList().size() != 0) {
                // Trims the cached list to its first four items by removing from the end. With 7
                // items, indices 6, 5 and 4 are removed. This changes shopTreasure's own list.
                if (this.shopTreasure.getGoodsList().size() > 4) {
                    for (int i = this.shopTreasure.getGoodsList().size() - 1; i > 3; i--) {
                        this.shopTreasure.getGoodsList().remove(i);
                    }
                }
                // 初始化适配器
                BaseQuickAdapter<GoodsInfo, BaseViewHolder> adapter = new GoodSmallImageAdapter(this.getContext(), this.shopTreasure.getGoodsList());
                this.smallGoodsRecyclerview.setAdapter(adapter);
                adapter.setOnItemClickListener(new GoodsItemClickListener(this));
            }
        }
    }

    @Override
    public void loadData() {
        // Each call starts a fresh fetch in the background.
        this.fetchData();
    }
}
