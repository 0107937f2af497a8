/*
 * Binds the goods rows of one shop in the cart. Each bind reads one Goods and sets the row's mode
 * (delete bar or selection icon), warehouse tag, box totals from the selected SKU quantities,
 * image, delivery text and category subtitle. It also nests a GoodsAdapter2 for the SKU list.
 * Clicks leave through the shared GoodsChildClickCallback. The image goes through
 * CartAddClickListener, which reads this adapter's context, listener and shopPosition directly,
 * and four other views share one GoodsActionClickListener.
 */
package app.cart.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.constant.Status;
import com.zenvirix.jiaotadian.adapter.GoodsTagAdapter;
import com.zenvirix.jiaotadian.data.product.GoodsHint;
import com.zenvirix.jiaotadian.shop.Goods;
import com.zenvirix.jiaotadian.shop.GoodsSku;
import com.zenvirix.jiaotadian.view.ZQImageViewRoundOval;
import com.zenvirix.jiaotadian.view.flowlayout.TagFlowLayout;
import com.zenvirix.jiaotadian.view.goods.GiftView;

import app.image.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.GoodsViewHolder> {

    /**
     * The reference is stored as given, not copied, and getItemCount reads its size, so it must
     * not be null.
     */
    private List<Goods> items;
    /**
     * Package-private so CartAddClickListener can open the image browser with this context.
     */
    Context context;
    /**
     * Must be non-null once image taps can happen, because CartAddClickListener calls it without a
     * check; GoodsActionClickListener skips the call when it is null.
     */
    GoodsChildClickCallback listener;
    /**
     * Index of this shop in the enclosing list, sent as the first argument of the image and action
     * callbacks.
     */
    int shopPosition;
    private FragmentManager fragmentManager;
    private String status;

    public GoodsAdapter(String status, int shopPosition, FragmentManager fragmentManager, Context context, List<Goods> items, GoodsChildClickCallback listener) {
        this.listener = listener;
        this.items = items;
        this.context = context;
        this.status = status;
        this.fragmentManager = fragmentManager;
        this.shopPosition = shopPosition;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(final GoodsViewHolder holder, final int position) {
        final Goods item = items.get(position);
        // TextUtils.isEmpty guards a null status before equals. Both branches set both views
        // because holders are recycled, so a row never keeps the previous goods' mode.
        if (!TextUtils.isEmpty(status) && status.equals(Status.DELETE_STATUS.getValue())) {
            holder.actionBar.setVisibility(View.VISIBLE);
            holder.leftIcon.setVisibility(View.GONE);
        } else {
            holder.actionBar.setVisibility(View.GONE);
            holder.leftIcon.setVisibility(View.VISIBLE);
        }

        // Set on every bind so a recycled row shows this goods' checked flag, not the last one's.
        if (item.isChecked()) {
            holder.leftIcon.setImageResource(R.drawable.ic_baseline_radio_button_checked_24);
        } else {
            holder.leftIcon.setImageResource(R.drawable.radio_button_unchecked);
        }

        //商品标签
        if (item.getDeliverType() == -1) {
            // A deliver type of -1 hides the tag row. Types 0, 1 and 2 each add one tag with its
            // own code and name; any other value leaves the list empty while the row stays
            // visible.
            holder.tagFlowLayout.setVisibility(View.GONE);
        } else {
            holder.tagFlowLayout.setVisibility(View.VISIBLE);
            ArrayList<GoodsHint> list = new ArrayList<>();
            if (item.getDeliverType() == 0) {
                GoodsHint hint = new GoodsHint();
                hint.setCode("zyck");
                hint.setName("自营仓库");
                list.add(hint);
            } else if (item.getDeliverType() == 1) {
                GoodsHint hint = new GoodsHint();
                hint.setCode("yxck");
                hint.setName("优选仓库");
                list.add(hint);
            } else if (item.getDeliverType() == 2) {
                GoodsHint hint = new GoodsHint();
                hint.setCode("cjzf");
                hint.setName("厂家直发");
                list.add(hint);
            }

            // A fresh GoodsTagAdapter is set on every bind so the tags match this row's goods.
            holder.tagFlowLayout.setItemSpacing(2, 4, 2, 4);
            GoodsTagAdapter adapter = new GoodsTagAdapter(context, list);
            holder.tagFlowLayout.setAdapter(adapter);
        }

        // Only a can-blend flag of exactly "1" shows the name; null, empty or any other value
        // hides it.
        if (TextUtils.isEmpty(item.getCanBlend()) || !item.getCanBlend().equals("1")) {
            holder.nameText.setVisibility(View.GONE);
        } else {
            holder.nameText.setVisibility(View.VISIBLE);
        }

        // The same flag gates the totals bar; when it fails, the bar and discount text hide and no
        // box maths runs.
        if (TextUtils.isEmpty(item.getCanBlend()) || !item.getCanBlend().equals("1")) {
            holder.totalBar.setVisibility(View.GONE);
            holder.discountText.setVisibility(View.GONE);
        } else {
            holder.totalBar.setVisibility(View.VISIBLE);
            int quantity = 0;
            // Only selected SKUs count, each buy number parsed with Integer.valueOf, so a
            // non-numeric string throws NumberFormatException; selected SKUs of 8 and 6 give 14.
            for (GoodsSku sku : item.getSkuList()) {
                if (sku.isSelected()) {
                    quantity += Integer.valueOf(sku.getBuyNum());
                }
            }
            if (quantity != 0) {
                // The box size is parsed from a string too and must be a positive integer, since
                // zero makes the division below throw ArithmeticException.
                int boxGoodsNum = Integer.valueOf(item.getBoxGoodsNum());
                // boxCount is the number of full boxes and leftOver is what is left over. For example, 14
                // units with boxes of 6 give 2 boxes, 2 left and 4 short. 4 units give 0 boxes, 4
                // left and 2 short.
                int boxCount = quantity / boxGoodsNum;
                int leftOver;
                if (quantity < boxGoodsNum) leftOver = quantity;
                else leftOver = quantity % boxGoodsNum;
                // Numbers are wrapped in red font tags and rendered through Html.fromHtml; for 14
                // with boxes of 6 the texts read 14 plus the single-unit name and 2 plus the box
                // name.
                String text = String.format("共 <font color='#EC2021'>%s</font> %s", String.valueOf(quantity), item.getOneName());
                holder.totalCountText.setText(Html.fromHtml(text));
                String boxCountText = String.format("<font color='#EC2021'>%s</font> %s", String.valueOf(boxCount), item.getBoxName());
                holder.totalPriceText.setText(Html.fromHtml(boxCountText));

                // The shortfall line shows only when the quantity is not a whole number of boxes;
                // 12 with boxes of 6 leaves 0 and hides it.
                if (leftOver == 0) {
                    holder.shortfallText.setVisibility(View.GONE);
                } else {
                    holder.shortfallText.setVisibility(View.VISIBLE);

                    String subtract = String.format(",还差 <font color='#EC2021'>%s</font> %s满 1 %s", String.valueOf(boxGoodsNum - leftOver), item.getOneName(), item.getBoxName());
                    holder.shortfallText.setText(Html.fromHtml(subtract));
                }


                // Undeliverable goods get the plain border and no discount line. Deliverable goods
                // get the other border and a line that fills both placeholders of shortfall_3 with
                // the box name.
                if (!item.isDeliverable()) {
                    holder.totalBar.setBackground(context.getResources().getDrawable(R.drawable.border_cart_title));
                    holder.discountText.setVisibility(View.GONE);
                } else {
                    holder.discountText.setVisibility(View.VISIBLE);
                    holder.discountText.setText(context.getString(R.string.shortfall_3, item.getBoxName(), item.getBoxName()));
                    holder.totalBar.setBackground(context.getResources().getDrawable(R.drawable.border_cart_title_0));
                }
            } else {
                // With nothing selected the bar still shows 0 units and 0 boxes, with the plain
                // border and no shortfall or discount line.
                String text = String.format("共 <font color='#EC2021'>%s</font> %s", "0", item.getOneName());
                holder.totalCountText.setText(Html.fromHtml(text));
                String boxCountText = String.format("<font color='#EC2021'>%s</font> %s", String.valueOf(0), item.getBoxName());
                holder.totalPriceText.setText(Html.fromHtml(boxCountText));
                holder.totalBar.setBackground(context.getResources().getDrawable(R.drawable.border_cart_title));
                holder.discountText.setVisibility(View.GONE);
                holder.shortfallText.setVisibility(View.GONE);
            }
        }
        //商品规格
        GoodsAdapter2 adapter = new GoodsAdapter2(status, shopPosition, position, context, item.getSkuList(), listener);
        holder.specList.setAdapter(adapter);

        //商品图片
        holder.productImage.setType(1);
        holder.productImage.setRoundRadius(20);
        ImageLoader.getInstance().loadArgb8888(context, R.drawable.loading, item.getGoodsImage(), holder.productImage);

        // The view named priceText carries the delivery date and hides when that date is null or
        // empty.
        if (!TextUtils.isEmpty(item.getDeliverDate())) {
            holder.priceText.setVisibility(View.VISIBLE);
            holder.priceText.setText(item.getDeliverDate());
        } else {
            holder.priceText.setVisibility(View.GONE);
        }
        holder.titleText.setText(item.getGoodsName());

        // Without a parent category the category alone is shown, empty if both are missing.
        // Without a category the parent alone is shown. With both they join as parent-category, so
        // Drinks and Tea give Drinks-Tea.
        if (TextUtils.isEmpty(item.getParentCategoryName())) {
            holder.subtitleText.setText(item.getCategoryName());
        } else {
            if (TextUtils.isEmpty(item.getCategoryName())) {
                holder.subtitleText.setText(item.getParentCategoryName());
            } else {
                if (TextUtils.isEmpty(item.getParentCategoryName()) && TextUtils.isEmpty(item.getCategoryName())) {
                    holder.subtitleText.setText("");
                } else {
                    holder.subtitleText.setText(item.getParentCategoryName() + "-" + item.getCategoryName());
                }
            }
        }

        // One instance serves four views and always reports type 0 with the goods unit name, so
        // the receiver tells the views apart by the View argument.
        GoodsActionClickListener l = new GoodsActionClickListener(shopPosition, position, 0, item.getUnitName());

        holder.productImage.setOnClickListener(new CartAddClickListener(this, item, position));
        holder.leftIcon.setOnClickListener(l);
        holder.actionBar.setOnClickListener(l);
        holder.titleText.setOnClickListener(l);
        holder.imageContainer.setOnClickListener(l);


        // Hidden on the last row only and set both ways, since rows are recycled.
        if (position == items.size() - 1) {
            holder.checkIcon.setVisibility(View.GONE);
        } else {
            holder.checkIcon.setVisibility(View.VISIBLE);
        }




    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the RecyclerView's layout parameters are not applied to the inflated
        // root.
        View view = View.inflate(context, R.layout.layout_cart_goods_item, null);
        return new GoodsViewHolder(view, context);
    }

    /**
     * Each sender fills the arguments its own way. The goods listeners pass shop index, row index
     * and type, while the SKU listeners pass their owner's type and mode first.
     */
    public interface GoodsChildClickCallback {
        void onChildClick(int shopPosition, int childPosition, int type, View view, String str);
    }

    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        LinearLayout topBar;
        ImageView checkIcon;
        LinearLayout tagContainer;
        RelativeLayout imageContainer;
        TextView nameText;
        ImageView leftIcon;
        ImageView rightIcon;
        RelativeLayout actionBar;
        ZQImageViewRoundOval productImage;
        TextView priceText;
        TextView titleText;
        TextView subtitleText;
        RecyclerView specList;
        TagFlowLayout tagFlowLayout;

        LinearLayout totalBar;
        TextView totalCountText;
        TextView totalPriceText;
        TextView shortfallText;
        TextView discountText;
        GiftView giftView;

        public GoodsViewHolder(View view, Context context) {
            super(view);

            topBar = view.findViewById(R.id.lt_top_bar);
            checkIcon = view.findViewById(R.id.img_check);
            tagContainer = view.findViewById(R.id.lt_tag_container);
            imageContainer = view.findViewById(R.id.lt_image_container);
            nameText = view.findViewById(R.id.tv_name);
            leftIcon = view.findViewById(R.id.img_left_icon);
            rightIcon = view.findViewById(R.id.img_right_icon);
            actionBar = view.findViewById(R.id.lt_action_bar);
            productImage = view.findViewById(R.id.img_product_image);
            priceText = view.findViewById(R.id.tv_price);
            titleText = view.findViewById(R.id.tv_title);
            subtitleText = view.findViewById(R.id.tv_sub_title);
            specList = view.findViewById(R.id.rcv_list);
            tagFlowLayout = view.findViewById(R.id.fc_list);
            // The SKU list gets its vertical layout manager once per holder, so binding only swaps
            // its adapter.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            specList.setLayoutManager(manager);

            totalBar = view.findViewById(R.id.lt_total_bar);
            totalCountText = view.findViewById(R.id.tv_total_count);
            totalPriceText = view.findViewById(R.id.tv_total_price);
            shortfallText = view.findViewById(R.id.tv_shortfall);
            discountText = view.findViewById(R.id.tv_discount);
            giftView = view.findViewById(R.id.gift_package);
        }
    }

    /**
     * Positions are captured when the row is bound and stay correct only until the list changes
     * without a rebind.
     */
    public class GoodsActionClickListener implements View.OnClickListener {
        private int groupPosition;
        private int childPosition;

        private String tag;

        /**
         * Arguments map by position, not by name: the first is stored as groupPosition, the third
         * as type and the unit as tag, and onClick sends them in that order.
         */
        public GoodsActionClickListener(int shopPosition, int childPosition, int groupPosition, String unit) {
            this.groupPosition = shopPosition;
            this.childPosition = childPosition;

            this.type = groupPosition;
            this.tag = unit;
        }

        private int type;

        @Override
        public void onClick(View v) {
            // With no callback the tap does nothing.
            if (listener != null) {
                listener.onChildClick(groupPosition, childPosition, type, v, tag);
            }
        }
    }
}
