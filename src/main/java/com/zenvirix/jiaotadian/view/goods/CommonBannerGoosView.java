/*
 * Shows one goods item as an image banner above its name, price and struck-through market price,
 * and opens ShopsGoodsInfoActivity with the item's goodsId when the text area or a banner page is
 * tapped. The constructors chain into initView, which inflates the layout and caches the child
 * views that setData and setGoodsNewData later fill. Both fill methods apply the same display
 * rules and differ only in the listener and holder-creator objects they hand to the banner. The
 * page counter listener they register writes to the package-visible pageCountView as pages scroll.
 */
package com.zenvirix.jiaotadian.view.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.image.loader.ImageLoader;
import app.image.loader.holder.ImageBannerHolder;

import com.zenvirix.customview.banner.view.BannerView;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.shop.GoodsInfo;
import com.zenvirix.jiaotadian.ui.shops.ShopsGoodsInfoActivity;
import com.zenvirix.jiaotadian.util.LoginChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 公用的Banner商品样式
 *
 *          banner
 *         商品名称
 *         商品价格
 *        市场价格
 */
public class CommonBannerGoosView extends RelativeLayout {

    private LinearLayout goodsLayout;
    /**
     * Package-private because PageCounterListener and BannerPageCounterListener update it
     * directly.
     */
    TextView pageCountView;
    private TextView nameView;
    private TextView priceView;
    private TextView marketPriceView;
    private BannerView bannerView;
    private TextView inquiryView;

    public CommonBannerGoosView(Context context) {
        this(context, null);
    }

    /**
     * Call after construction; goodsInfo must be non-null because its getters are called straight
     * away.
     */
    public void setData(GoodsInfo goodsInfo) {
        nameView.setText(goodsInfo.getGoodsName());
        priceView.setText("¥" + goodsInfo.getGoodsPrice());
        // Logged-out users get no price, since GONE also frees its space, and see the inquiry
        // label instead; logged-in users see the price and an empty inquiry text.
        if (!LoginChecker.isLogin( getContext())) {
            priceView.setVisibility(GONE);
            inquiryView.setText("询价");
        } else {
            priceView.setVisibility(VISIBLE);
            inquiryView.setText("");
        }
        // The check compares text: an empty value or exactly "0.000" hides the market price, and
        // INVISIBLE keeps its space; "0" or "0.00" would still be shown.
        if (TextUtils.isEmpty(goodsInfo.getMarketPrice()) || goodsInfo.getMarketPrice().equals("0.000")) {
            marketPriceView.setVisibility(INVISIBLE);
        } else {
            marketPriceView.setText("¥" + goodsInfo.getMarketPrice());
            marketPriceView.setVisibility(VISIBLE);
        }
        // mutate() gives this view its own background drawable, so alpha 80 of 255 does not spread
        // to other views sharing that drawable.
        pageCountView.getBackground().mutate().setAlpha(80);
        goodsLayout.setOnClickListener(new GoodsInfoClickListener(this, goodsInfo));
        List<String> pageList = new ArrayList<>();
        List<String> paths = goodsInfo.getGoodsGalleryList();
        // A null or empty gallery becomes one empty path, so the banner always has a page and the
        // counter starts at "1/1".
        if(paths==null||paths.isEmpty()){
            pageList.add("");
        }else{
            pageList.addAll(paths);
        }
        pageCountView.setText("1/" + pageList.size());
        bannerView.setBannerPageClickListener(new GoodsBannerPageClickListener(this, goodsInfo));
        bannerView.setPages(pageList, () -> new ImageBannerHolder(ImageLoader.ShapeType.ROUND, R.drawable.ic_round_background_provider));
        // Shares pageList with setPages so the counter's total matches the number of pages.
        bannerView.addPageChangeListener(new PageCounterListener(this, pageList));
    }

    /**
     * Same display rules as setData, but uses an inline click lambda, GoodsBannerClickListener,
     * BannerIndicatorFactory and BannerPageCounterListener; its holders use a different drawable
     * resource.
     */
    public void setGoodsNewData(GoodsInfo goodsInfo) {
        nameView.setText(goodsInfo.getGoodsName());
        priceView.setText("¥" + goodsInfo.getGoodsPrice());
        if (!LoginChecker.isLogin( getContext())) {
            priceView.setVisibility(GONE);
            inquiryView.setText("询价");
        } else {
            priceView.setVisibility(VISIBLE);
            inquiryView.setText("");
        }
        if (TextUtils.isEmpty(goodsInfo.getMarketPrice()) || goodsInfo.getMarketPrice().equals("0.000")) {
            marketPriceView.setVisibility(INVISIBLE);
        } else {
            marketPriceView.setText("¥" + goodsInfo.getMarketPrice());
            marketPriceView.setVisibility(VISIBLE);
        }
        pageCountView.getBackground().mutate().setAlpha(80);
        goodsLayout.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), ShopsGoodsInfoActivity.class);
            intent.putExtra("goodsId", goodsInfo.getGoodsId());
            getContext().startActivity(intent);
        });
        List<String> pageList = new ArrayList<>();
        if(goodsInfo.getGoodsGalleryList()==null||goodsInfo.getGoodsGalleryList().isEmpty()){
            pageList.add("");
        }else{
            pageList.addAll(goodsInfo.getGoodsGalleryList());
        }
        pageCountView.setText("1/" + pageList.size());
        bannerView.setBannerPageClickListener(new GoodsBannerClickListener(this, goodsInfo));
        bannerView.setPages(pageList, new BannerIndicatorFactory(this));
        bannerView.addPageChangeListener(new BannerPageCounterListener(this,pageList));
    }

    public CommonBannerGoosView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonBannerGoosView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as root attaches the layout as children, so the findViewById calls
        // below search it.
        inflate(context, R.layout.layout_common_banner_goos_view, this);
        goodsLayout = findViewById(R.id.ll_goods_layout);
        pageCountView = findViewById(R.id.tv_page_count);
        nameView = findViewById(R.id.tv_name);
        priceView = findViewById(R.id.tv_price);
        marketPriceView = findViewById(R.id.tv_sale_price);
        bannerView = findViewById(R.id.bv_goods_banner);
        inquiryView = findViewById(R.id.tv_inquiry);
        // Page position is shown by pageCountView rather than by the banner's own indicator.
        bannerView.setIndicatorVisible(false);
        bannerView.setmIsCanLoop(false);
        // setFlags replaces all paint flags, so anti-aliasing is set again together with
        // strike-through.
        marketPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
