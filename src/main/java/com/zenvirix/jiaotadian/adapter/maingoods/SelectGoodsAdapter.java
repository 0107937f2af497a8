/*
 * RecyclerView adapter for a selectable goods list. Each bind sets the selection indicator and
 * then derives the price display, a sales or view-count label, the new-item title, subtitle,
 * business name, quality tags and badge image from the GoodsInfo fields. Rows whose business id is
 * "0" show a sales count; other rows show a view count. The permission check runs last and
 * overrides the price views set before it. The row root and the content container each get their
 * own listener, built with this adapter and the row position.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.image.loader.ImageLoader;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.GoodsTagAdapter;
import com.zenvirix.jiaotadian.constant.GoodsSourceType;
import com.zenvirix.jiaotadian.data.product.GoodsHint;
import com.zenvirix.jiaotadian.shop.GoodsInfo;
import com.zenvirix.jiaotadian.listener.ItemChangeListener;
import com.zenvirix.jiaotadian.util.LoginChecker;
import com.zenvirix.jiaotadian.view.ZQImageViewRoundOval;
import com.zenvirix.jiaotadian.view.flowlayout.TagFlowLayout;
import com.zenvirix.jiaotadian.view.goods.GoodBrokenLineView;

import java.util.ArrayList;
import java.util.List;

public class SelectGoodsAdapter extends RecyclerView.Adapter<SelectGoodsAdapter.GoodsViewHolder> {

    private List<GoodsInfo> goods;
    private Context context;
    ItemChangeListener listener;

    public SelectGoodsAdapter(List<GoodsInfo> goods, Context context, ItemChangeListener listener) {
        this.goods = goods;
        this.context = context;
        this.listener =listener;
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, final int position) {
        GoodsInfo item = goods.get(position);
        // Both selection drawables are set explicitly so a recycled holder does not keep the
        // previous row's indicator.
        if (item.isSelected()) {
            holder.image.setBackgroundResource(R.drawable.ic_select_goods_adapter);
        } else {
            holder.image.setBackgroundResource(R.drawable.ic_select_goods_adapter_2);
        }

        holder.root.setOnClickListener(new GoodsSelectClickListener(this, position));
            //默认图片
            ImageLoader.getInstance().loadBitmap(context, R.drawable.ic_image_loader, item.getCover(), holder.avatar);
            // The view named price holds the goods name; sales starts as the currency string plus
            // the fake price and is overwritten with the sell price when the fake price counts as
            // absent.
            holder.price.setText(item.getGoodsName());
            holder.sales.setText(context.getString(R.string.shops_rmb) + item.getFakePrice());
            //赋值
            ImageLoader.getInstance().loadBitmap(context, R.drawable.ic_goods_grid_adapter2_3, item.getCover(), holder.avatar);
            holder.price.setText(item.getGoodsName());
            holder.originalPrice.setVisibility(View.GONE);

            //只有一个价格
            if (item.getFakePrice()==null||TextUtils.isEmpty(item.getFakePrice())
              ||item.getFakePrice().equals("0")
              ||item.getFakePrice().equals("0.0")
              ||item.getFakePrice().equals("0.00")
              ||item.getFakePrice().equals("0.000"))
            {
                // A fake price that is null, empty, "0", "0.0", "0.00" or "0.000" counts as
                // absent, and only the sell price is shown through the rmb_price string. A value
                // such as "0.0000" or "0.5" is not in that set, so it goes to the broken-line
                // view.
                holder.brokenLineContainer.setVisibility(View.VISIBLE);
                holder.brokenLine.setVisibility(View.GONE);
                //显示价格
                holder.sales.setText(context.getResources().getString(R.string.rmb_price, item.getSellPrice()));
            } else {
                holder.brokenLineContainer.setVisibility(View.GONE);
                holder.brokenLine.setVisibility(View.VISIBLE);
                // With a real fake price, the broken-line view shows both prices and the container
                // of the plain price text is hidden.
                holder.brokenLine.setPrices(item.getFakePrice(), item.getSellPrice(), item.getFakeViewText());
            }


            // Business id "0" shows the sales badge and hides the view-count box; any other id,
            // including an empty one, does the reverse.
            if ((!TextUtils.isEmpty(item.getBusinessId()) && item.getBusinessId().equals("0"))) {
                holder.badge.setVisibility(View.VISIBLE);
                holder.countBox.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(item.getSoldOrderNum()) && !item.getSoldOrderNum().equals("0")) {
                    // The sold count must be a decimal integer string, or Integer.valueOf throws
                    // NumberFormatException. Counts below 100000 appear as they are, but the
                    // middle branch shows the raw string. From 100000 up, the count is divided by
                    // 10000 and suffixed, so 123456 becomes 12万+.
                    int sales = Integer.valueOf(item.getSoldOrderNum());
                    String salesStr = "";
                    if (sales < 10) {
                        salesStr = sales + "";
                        holder.badge.setText(context.getResources().getString(R.string.also_sale_num, salesStr));
                    } else if (sales < 100000) {
                        salesStr = item.getSoldOrderNum();
                        holder.badge.setText(context.getResources().getString(R.string.also_sale_num, salesStr));
                    } else {
                        int tenThousands = sales / 10000;
                        salesStr = tenThousands + "万+";
                        holder.badge.setText(context.getResources().getString(R.string.also_sale_num, salesStr));
                    }

                } else {
                    // An empty or "0" sold count shows the sales label with 0.
                    holder.badge.setText(context.getResources().getString(R.string.also_sale_num, "0"));
                }
            } else {
                holder.badge.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(item.getViewCount())) {
                    holder.countBox.setVisibility(View.VISIBLE);
                    // View counts of 1000 or more are shown in thousands with integer division, so
                    // 2500 gives 2K while 999 shows as is; the string is parsed twice and must be
                    // a decimal integer.
                    int shownCount = Integer.valueOf(item.getViewCount());
                    if (shownCount >= 1000) {
                        shownCount = shownCount / 1000;
                    }
                    if (Integer.valueOf(item.getViewCount()) >= 1000) {
                        holder.countText.setText(shownCount + "K");
                    } else {
                        holder.countText.setText(item.getViewCount());
                    }
                } else {
                    holder.countBox.setVisibility(View.GONE);
                }
            }

            // The title view is shown only when the isNew flag is the string "1".
            if (!TextUtils.isEmpty(item.getIsNew()) && item.getIsNew().equals("1")) {
                holder.title.setVisibility(View.VISIBLE);
            } else {
                holder.title.setVisibility(View.GONE);
            }
        holder.tag.setVisibility(View.GONE);
        holder.container.setOnClickListener(new GoodsContentClickListener(this, position));

        //显示子标题
        holder.subtitle.setText("");
        // The subtitle is cleared first so a recycled row drops old text. It is visible in every
        // branch, but only a search-goods item with a category name gets text: the parent and
        // child category joined by a dash.
        if (TextUtils.isEmpty(item.getType())) {
            holder.subtitle.setVisibility(View.VISIBLE);
        } else {
            if (item.getType().equals(GoodsSourceType.SEARCH_GOODS.getValue()) && !TextUtils.isEmpty(item.getCategoryName())) {
                holder.subtitle.setVisibility(View.VISIBLE);

                holder.subtitle.setText(item.getParentCategoryName() + "-" + item.getCategoryName());
            } else {
                holder.subtitle.setVisibility(View.VISIBLE);
            }
        }

        //子标题
        if ("0".equals(item.getBusinessId()) || TextUtils.isEmpty(item.getBusinessName())) {
            // "0".equals is null-safe, so a null business id falls through to the name check; the
            // business name shows only for other ids with a non-empty name.
            holder.desc.setVisibility(View.GONE);
        } else {
            holder.desc.setText(item.getBusinessName());
            holder.desc.setVisibility(View.VISIBLE);
        }

        //标签赋值
        ArrayList<GoodsHint> tags = new ArrayList<>();
        // Up to three hint tags are collected in a fixed order (self-run, good-check, strict),
        // each only when its flag equals 1.
        if (item.getIsSelf()==1) {
            GoodsHint data = new GoodsHint();
            data.setCode("xyzy");
            data.setName("乐购自营");
            tags.add(data);
        }

        if (item.getIsGoodCheck()==1) {
            GoodsHint data = new GoodsHint();
            data.setCode("xyyx");
            data.setName("乐购优选");
            tags.add(data);
        }
        if (item.getIsStrict()==1) {
            GoodsHint data = new GoodsHint();
            data.setCode("xyyanxuan");
            data.setName("乐购严选");
            tags.add(data);
        }

        if (!tags.isEmpty()) {
            holder.tags.setVisibility(View.VISIBLE);
            // The flow layout gets a fresh GoodsTagAdapter on each bind; with no tags it is hidden
            // instead.
            holder.tags.setTagPadding(2.0F, 4.0F, 2.0F, 4.0F);
            holder.tags.setAdapter(new GoodsTagAdapter(context, tags));
        } else {
            holder.tags.setVisibility(View.GONE);
        }

        //显示严选品牌
        if (item.getIsStrict()==1) {
            // Strict takes precedence over good-check, so an item with both flags shows only the
            // strict drawable.
            holder.badgeImage.setVisibility(View.VISIBLE);
            holder.badgeImage.setImageResource(R.drawable.ic_goods_grid_adapter2_2);
        } else if (item.getIsGoodCheck()==1) {
            holder.badgeImage.setVisibility(View.VISIBLE);
            holder.badgeImage.setImageResource(R.drawable.ic_goods_grid_adapter2);
        } else {
            holder.badgeImage.setVisibility(View.GONE);
        }

        // Without permission, the broken-line view is hidden, its container is shown and sales is
        // hidden, overriding the price block above. The badge also loses its ALIGN_PARENT_END
        // rule; RelativeLayout.LayoutParams.removeRule needs API 17.
        if (!LoginChecker.hasPermission(context)) {
            holder.brokenLine.setVisibility(View.GONE);
            holder.brokenLineContainer.setVisibility(View.VISIBLE);
            holder.sales.setVisibility(View.GONE);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.badge.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
            holder.badge.setLayoutParams(layoutParams);
        }

    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With View.inflate and a null parent, the root's layout params are not resolved against
        // the RecyclerView.
        View view = View.inflate(context, R.layout.layout_select_goods_adapter, null);
        GoodsViewHolder holder = new GoodsViewHolder(view);
        return holder;
    }

    public class GoodsViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout container;
        private RelativeLayout root;
        private ImageView image;
        private ZQImageViewRoundOval avatar;
        private TextView title;
        //Tag
        private TextView tag;
        //商品名
        private TextView price;
        //商品标题栏
        private TextView subtitle;

        //显示价格
        private GoodBrokenLineView brokenLine;
        private RelativeLayout brokenLineContainer;

        private TextView desc;

        //原价
        private TextView originalPrice;

        private TextView sales;
        private TextView badge;
        private TextView countText;
        private LinearLayout countBox;
        private TagFlowLayout tags;
        //严选/优选
        private ZQImageViewRoundOval badgeImage;

        public GoodsViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.ll_content);
            root = view.findViewById(R.id.rl_root);
            image =   view.findViewById(R.id.iv_select);
            avatar = view.findViewById(R.id.iv_good_img);
            title =  view.findViewById(R.id.tv_good_title);
            //Tag
            tag =  view.findViewById(R.id.tv_good_title_tag);

            // Both rounded images get type 1 and a corner radius once per holder, 20 for the cover
            // and 16 for the badge image, not on each bind.
            avatar.setType(1);
            //图片圆角
            avatar.setRoundRadius(20);

            price =  view.findViewById(R.id.tv_good_name);

            sales = view.findViewById(R.id.tv_sales);
            subtitle =  view.findViewById(R.id.tv_subtitle);

            brokenLineContainer =  view.findViewById(R.id.rl_broken_line_container);
            brokenLine =  view.findViewById(R.id.bl_good_prices);

            desc =  view.findViewById(R.id.desc);

            originalPrice =  view.findViewById(R.id.original_price);
            // setFlags replaces the paint's flags with strike-through plus anti-aliasing, once per
            // holder.
            originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            //销量
            badge =  view.findViewById(R.id.badge);

            //阅读数
            countBox = view.findViewById(R.id.cell_count_box);
            countText =  view.findViewById(R.id.cell_count_text);

            tags =  view.findViewById(R.id.cell_tags);

            //严选/优选
            badgeImage =  view.findViewById(R.id.image_badge);
            badgeImage.setType(1);
            //图片圆角
            badgeImage.setRoundRadius(16);
        }
    }
}
