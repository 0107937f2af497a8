/*
 * Binds each GoodsSku in a list to one order-confirmation item row: a delete control or a check
 * icon, the name with an optional gift icon, a promo row, price, count, weight, cover image, an
 * optional detail section with a nested image grid, and a notice line. Plus, minus, extra-layout
 * and image-list taps go straight to the shared GoodsChildClickCallback with this adapter's type
 * and mode and the row position. The other taps go to the separate Spec*ClickListener classes and
 * SpecCallback, each given this adapter, the position, the holder and the item. The self-salesman
 * flag is read once at construction and used in every bind.
 */
package app.cart.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.model.ImageItem;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.constant.Status;
import com.zenvirix.jiaotadian.shop.GoodsSku;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.click.ThrottledClicks;
import com.zenvirix.jiaotadian.view.ZQImageViewRoundOval;

import app.image.loader.ImageLoader;

import java.util.List;

public class GoodsAdapter2 extends RecyclerView.Adapter<GoodsAdapter2.GoodsViewHolder> {

    /**
     * Kept by reference, not copied, so getItemCount and each bind read whatever the caller's list
     * holds at that moment.
     */
    private List<GoodsSku> goods;

    /**
     * Receives type, mode, row position, the tapped view and the item's change number for
     * quantity, extra-layout and image-list taps.
     */
    GoodsAdapter.GoodsChildClickCallback listener;

    Context context;

    /**
     * Stored "isSelfSalesman" value; only the string "1" enables the promo row in
     * onBindViewHolder.
     */
    String selfSalesman;

    /**
     * Neither is read here; both are passed unchanged to every callback and to each nested
     * ImageListAdapter.
     */
    int type, mode;

    /**
     * When it equals the DELETE_STATUS value, every row shows its delete layout instead of the
     * check icon.
     */
    private String status;

    public GoodsAdapter2(String status, int type, int mode, Context context, List<GoodsSku> goods, GoodsAdapter.GoodsChildClickCallback listener) {
        super();
        this.listener = listener;
        this.goods = goods;
        this.context = context;
        this.status = status;
        this.type = type;
        this.mode = mode;
        // Read only here, so a later change to the stored value is not seen until a new adapter is
        // built.
        selfSalesman = UserUtils.getStoredValue(context, "isSelfSalesman");
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        GoodsSku detail = goods.get(position);
        // TextUtils.isEmpty also covers a null status, which falls through to the normal checkbox
        // mode.
        if (!TextUtils.isEmpty(status) && status.equals(Status.DELETE_STATUS.getValue())) {
            holder.deleteLayout.setVisibility(View.VISIBLE);
            holder.checkIcon.setVisibility(View.GONE);
        } else {
            holder.deleteLayout.setVisibility(View.GONE);
            holder.checkIcon.setVisibility(View.VISIBLE);
        }

        // The check icon's image is set even in delete mode, where the icon is hidden, so it is
        // correct when the mode switches back.
        if (detail.isChecked()) {
            holder.checkIcon.setImageResource(R.drawable.select);
        } else {
            holder.checkIcon.setImageResource(R.drawable.un_select);
        }
        String skuName = detail.getSkuName();
        // For gift lines two full-width spaces are appended and the last one is covered by the
        // promotion ImageSpan. For "Tea" the text becomes 5 chars and the span covers index 4 to
        // 5, so one space stays as a gap before the icon.
        if (detail.getIsGift() == 1) {
            skuName = skuName + "　　";
            int length = skuName.length();
            ImageSpan imageSpan = new ImageSpan(context, R.drawable.promotion, ImageSpan.ALIGN_BOTTOM);
            SpannableString spannableString = new SpannableString(skuName);
            spannableString.setSpan(imageSpan, length - 1, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.nameText.setText(spannableString);
        } else {
            holder.nameText.setText(skuName);
        }

        // The promo row appears only for a self salesman, on a selected item whose SKU can carry a
        // gift while this line is not itself the gift.
        if (selfSalesman.equals("1") && detail.isSelected()) {
            if (detail.getSkuIsGift() == 1 && detail.getIsGift() == 0) {
                holder.promoLayout.setVisibility(View.VISIBLE);
            } else {
                holder.promoLayout.setVisibility(View.GONE);
            }
        } else {
            holder.promoLayout.setVisibility(View.GONE);
        }

        // Listeners are set again on every bind because holders are recycled; each one captures
        // the position and item of the current bind.
        holder.promoText.setOnClickListener(new SpecPriceClickListener(this, position, holder, detail));
        holder.priceText.setText(String.format(context.getString(R.string.amount_symbol_pattern), detail.getSellPrice()));
        holder.titleText.setText(detail.getBuyNum());

        holder.checkIcon.setOnClickListener(new SpecStockClickListener(this, position, holder, detail));
        holder.deleteLayout.setOnClickListener(new SpecNameClickListener(this, position, holder, detail));
        // Weight is hidden when empty or exactly "0". Otherwise a weight "500" with unit name "g"
        // shows as 重量：500g.
        if (TextUtils.isEmpty(detail.getWeight()) || detail.getWeight().equals("0")) {
            holder.weightText.setVisibility(View.GONE);
        } else {
            holder.weightText.setText("重量：" + detail.getWeight() + detail.getWeightUnitName());
            holder.weightText.setVisibility(View.VISIBLE);
        }
        detail.getChangeNum();
        holder.titleText.setOnClickListener(new SpecImageClickListener(this, position, holder, detail));
        // Prefers the SKU cover and falls back to the goods image, both with product_default as
        // placeholder.
        if (!TextUtils.isEmpty(detail.getSkuCover())) {
            ImageLoader.getInstance().loadArgb8888(context, R.drawable.product_default, detail.getSkuCover(), holder.productImage);
        } else {
            ImageLoader.getInstance().loadArgb8888(context, R.drawable.product_default, detail.getGoodsImg(), holder.productImage);
        }
        holder.productImage.setOnClickListener(new SpecCartClickListener(this, detail));
        // getChangeNum is read when the tap happens, not at bind time, so the callback sees the
        // current value.
        holder.increaseButton.setOnClickListener((v_) -> listener.onChildClick(type, mode, position, holder.increaseButton, detail.getChangeNum()));
        holder.decreaseButton.setOnClickListener((v_) -> listener.onChildClick(type, mode, position, holder.decreaseButton, detail.getChangeNum()));
        // The detail section is shown only when canSet is exactly "1"; a null or any other value
        // hides it.
        if (TextUtils.isEmpty(detail.getCanSet()) || !detail.getCanSet().equals("1")) {
            holder.detailLayout.setVisibility(View.GONE);
        } else {
            holder.detailLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(detail.getSetRemark())) {
                holder.tagText.setText(detail.getSetRemark());
                holder.tagIcon.setVisibility(View.VISIBLE);
                holder.tagText.setVisibility(View.VISIBLE);
            } else {
                // Clearing the text keeps a recycled holder from showing the previous row's tag.
                holder.tagText.setText("");
                holder.tagText.setVisibility(View.GONE);
                holder.tagIcon.setVisibility(View.GONE);
            }
            holder.extraLayout.setOnClickListener((v_) -> listener.onChildClick(type, mode, position, holder.extraLayout, detail.getChangeNum()));
            holder.imageListLayout.setOnClickListener((v_) -> listener.onChildClick(type, mode, position, holder.imageListLayout, detail.getChangeNum()));

            List<ImageItem> images = detail.getImageList();
            // A null or empty image list hides both the grid and its arrow icon.
            if (images != null && images.size() != 0) {
                holder.imageListIcon.setVisibility(View.VISIBLE);
                holder.imageRecycler.setVisibility(View.VISIBLE);
                // A new six-column grid manager and adapter are created on each bind. The nested
                // adapter gets showDelete true and this row's position, so its delete events can
                // name the row.
                LinearLayoutManager gridLayoutManager = new GridLayoutManager(context, 6);
                gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                holder.imageRecycler.setLayoutManager(gridLayoutManager);
                ImageListAdapter imageListAdapter = new ImageListAdapter(images, context, true, type, mode, position);
                holder.imageRecycler.setAdapter(imageListAdapter);
            } else {
                holder.imageListIcon.setVisibility(View.GONE);
                holder.imageRecycler.setVisibility(View.GONE);
            }
        }

        // Subtitle taps are registered through ThrottledClicks rather than a plain click listener.
        ThrottledClicks.setThrottledClickListener(new SpecCallback(this, position, holder, detail), holder.subtitleText);

        if (TextUtils.isEmpty(detail.getCartNotice())) {
            holder.remarkText.setVisibility(View.GONE);
        } else {
            holder.remarkText.setText(detail.getCartNotice());
            holder.remarkText.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false applies the RecyclerView's layout
        // params without adding the view twice.
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_confirm_order, parent, false);
        return new GoodsViewHolder(view, context);
    }


    /**
     * Looks up all views of one row once. onBindViewHolder and the click listeners then read the
     * fields directly.
     */
    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        LinearLayout headerLayout;
        ImageView checkIcon;
        ImageView increaseButton, decreaseButton;
        TextView nameText;
        TextView priceText, titleText, subtitleText, remarkText;
        TextView weightText, promoText;
        RelativeLayout deleteLayout;
        RelativeLayout promoLayout;
        ImageView thumbIcon, tagIcon, imageListIcon;
        ZQImageViewRoundOval productImage;
        RelativeLayout extraLayout;
        LinearLayout detailLayout;
        LinearLayout imageListLayout;
        RecyclerView imageRecycler;//图片列表
        TextView tagText;//标签

        public GoodsViewHolder(View itemView, Context context) {
            super(itemView);
            headerLayout = itemView.findViewById(R.id.ll_gcpi_header);
            checkIcon = itemView.findViewById(R.id.ic_check);
            thumbIcon = itemView.findViewById(R.id.iv_gcpi_promotion_icon);
            productImage = itemView.findViewById(R.id.iv_gcpi_product_image);
            // Shape and radius are set once per holder, not on every bind.
            productImage.setType(1);
            productImage.setRoundRadius(10);

            deleteLayout = itemView.findViewById(R.id.rl_gcpi_delete_parent);
            nameText = itemView.findViewById(R.id.tv_gcpi_product_name);
            subtitleText = (TextView) itemView.findViewById(R.id.tv_price_subtitle);
            priceText = itemView.findViewById(R.id.tv_gcpi_product_money);

            increaseButton = itemView.findViewById(R.id.iv_order_add);
            decreaseButton = (ImageView) itemView.findViewById(R.id.iv_order_minus);
            titleText = (TextView) itemView.findViewById(R.id.tv_order_product_count_title);
            remarkText = (TextView) itemView.findViewById(R.id.tv_gcpi_product_remark);
            weightText = itemView.findViewById(R.id.tv_gcpi_product_weight);
            tagText = itemView.findViewById(R.id.tv_gcpi_product_tag);
            // extra layout
            imageListLayout = (LinearLayout) itemView.findViewById(R.id.ll_gcpi_show_images_parent);
            imageRecycler = itemView.findViewById(R.id.rv_goods_child_parent);
            imageListIcon = (ImageView) itemView.findViewById(R.id.iv_after_sales_right);
            tagIcon = (ImageView) itemView.findViewById(R.id.iv_gcpi_product_category);
            extraLayout = itemView.findViewById(R.id.rl_after_sales_goods_parent);

            detailLayout = itemView.findViewById(R.id.ll_gcpi_open_parent);
            promoLayout = itemView.findViewById(R.id.rl_promo_parent);
            promoText = (TextView) itemView.findViewById(R.id.tv_submit_promo);
        }
    }

}
