/*
 * Binds a list of SKU rows, each with a name label, optional stock text, either ladder-price chips
 * or a single price, and stepper controls around a quantity input. Binding records each row's add
 * row, input and original-price view in shared lists and attaches fresh click, long-press, touch,
 * editor and focus listeners that hold this adapter and the holder. updateTierPrice chooses the
 * ladder tier for a count, flags it, stores its prices on the item and schedules a full rebind.
 * postItemUpdate turns item fields into a SpecSelectEvent on the default EventBus. The handler and
 * timer are released when the adapter is detached from its RecyclerView.
 */
package com.zenvirix.jiaotadian.adapter.counter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.KeyboardWatcher;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.data.holder.SpecSelectEvent;
import com.zenvirix.jiaotadian.data.product.GoodsDetail;
import com.zenvirix.jiaotadian.data.product.SkuItem;
import com.zenvirix.jiaotadian.data.product.SkuOption;
import com.zenvirix.jiaotadian.util.LoginChecker;
import com.zenvirix.jiaotadian.view.flowlayout.TagFlowLayout;
import com.zenvirix.jiaotadian.view.textview.RoundBackgroundSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;

public class SpecSelectAdapter extends RecyclerView.Adapter<SpecSelectAdapter.CartViewHolder> {
    /**
     * Cancelled on detach when non-null; it is not assigned in this class.
     */
    Timer timer;
    /**
     * Filled in bind order so adapter-wide code such as resetRowBackgrounds can reach every bound
     * row.
     */
    public List<RelativeLayout> rowLayouts;
    public List<EditText> quantityInputs;
    public List<TextView> priceViews;
    int initialDelay;
    int repeatInterval;
    int messageWhat;
    int repeatCount;
    @SuppressLint("HandlerLeak")
    Handler handler;
    Context context;
    List<SkuItem> items;
    /**
     * Read for its inSeckill flag, where only "1" enables seckill pricing.
     */
    GoodsDetail settings;

    /**
     * Instantiates a new Spec select adapter.
     *
     * @param activity the activity
     * @param context  the context
     * @param settings the settings
     * @param mList    the m list
     */
    public SpecSelectAdapter(Activity activity, Context context, GoodsDetail settings, List<SkuItem> mList) {
        rowLayouts = new ArrayList<RelativeLayout>();
        quantityInputs = new ArrayList<EditText>();
        priceViews = new ArrayList<TextView>();
        // Long press: the first repeat comes after initialDelay, then every repeatInterval; the
        // stepper messages carry messageWhat, which the handler compares.
        initialDelay = 1000;
        repeatInterval = 100;
        messageWhat = 101;
        repeatCount = 0;
        handler = new CountUpdateHandler(this);
        this.context = context;
        this.items = mList;
        this.settings = settings;
        // Hiding the soft keyboard makes the listener clear focus from the quantity inputs, which
        // runs their focus-lost rounding.
        KeyboardWatcher.watch(activity, new FocusClearListener(this));
    }

    /**
     * A null list renders as zero rows instead of throwing.
     */
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    /**
     * Only messages tagged with messageWhat are removed before the handler is dropped; a cancelled
     * Timer discards its scheduled tasks and cannot schedule new ones.
     */
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (this.handler != null) {
            this.handler.removeMessages(this.messageWhat);
            this.handler = null;
        }

        if (this.timer != null) {
            this.timer.cancel();
        }

    }

    public void resetRowBackgrounds() {
        for (int i = 0; i < rowLayouts.size(); i++) {
            rowLayouts.get(i).setBackgroundColor(context.getResources().getColor(R.color.white_FFFFFF));
        }

    }

    public SpecSelectAdapter.CartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the row's XML layout params and
        // leaves adding the view to RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_spec_select, parent, false);
        return new SpecSelectAdapter.CartViewHolder(itemView);
    }

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    public void onBindViewHolder(SpecSelectAdapter.CartViewHolder holder, final int position) {
        holder.item = this.items.get(position);
        holder.unitPrice = holder.item.getChangeNum();
        holder.addRow.setVisibility(View.VISIBLE);
        // Each bind appends to these lists, so they hold every holder bound so far.
        this.rowLayouts.add(holder.addRow);
        this.quantityInputs.add(holder.quantityInput);
        this.priceViews.add(holder.originalPrice);
        // The seckill price counts only when the goods are in seckill ("1") and the price is
        // non-empty and not "0", "0.0", "0.00" or "0.000", as in the fake-price check below.
        if (!TextUtils.isEmpty(this.settings.getInSeckill()) && (this.settings.getInSeckill().equals("1"))&&!TextUtils.isEmpty(holder.item.getSeckillPrice())&&
                !(holder.item.getSeckillPrice().equals("0.000"))&& !(holder.item.getSeckillPrice().equals("0.00"))&& !(holder.item.getSeckillPrice().equals("0.0")) && !(holder.item.getSeckillPrice().equals("0"))) {
            holder.minusIcon.setVisibility(View.VISIBLE);
        }else {
            holder.minusIcon.setVisibility(View.GONE);
        }

        String name = holder.item.getFirstSpecValueName();
        String profit = holder.item.getProfitView();
        // A non-empty profit label is drawn as a rounded badge on the name: green when it contains
        // 高 (high), red when it contains 低 (low), otherwise orange. 高 is checked first, so text
        // containing both is green.
        if (!TextUtils.isEmpty(profit)) {
            SpannableString spannableString = new SpannableString(name);
            if (profit.contains("高")) {
                RoundBackgroundSpan.setLabelText(this.context, holder.titleText, " " + profit + " ", Color.parseColor("#15AD01"), spannableString, 9.0F, 13, 6);
            } else {
                if (profit.contains("低")) {
                    RoundBackgroundSpan.setLabelText(this.context, holder.titleText, " " + profit + " ", Color.parseColor("#EC2021"), spannableString, 9.0F, 13, 6);
                } else {
                    RoundBackgroundSpan.setLabelText(this.context, holder.titleText, " " + profit + " ", Color.parseColor("#ECA520"), spannableString, 9.0F, 13, 6);
                }
            }
        } else {
            holder.titleText.setText(name);
        }

        // The stock line appears only for a non-empty artno, prefixed by the goods_stock string.
        if (!TextUtils.isEmpty(holder.item.getArtno())) {
            holder.subtotalText.setText(this.context.getResources().getString(R.string.goods_stock) + holder.item.getArtno());
            holder.subtotalText.setVisibility(View.VISIBLE);
        } else {
            holder.subtotalText.setVisibility(View.GONE);
        }

        List<SkuOption> ladderPrices = holder.item.getLadderPrices();
        // Without permission, the chips, single price and tag row are all hidden and none of the
        // price branches below run.
        if (!LoginChecker.hasPermission(this.context)){
            holder.tagLayout.setVisibility(View.GONE);
            holder.priceText.setVisibility(View.GONE);
            holder.tagRow.setVisibility(View.GONE);
        }else {
            String price;
            // A disabled row with a nonzero stored count shows one price instead of chips: the
            // first tier's price (cached into extra, with its profit into priceNote, when extra is
            // empty), else the seckill price, else the sell price. displayPrice must be empty or
            // an integer string, or parseInt throws; e.g. a disabled item with displayPrice "20"
            // takes this path.
            if (!holder.item.isEnabled() && Integer.parseInt(TextUtils.isEmpty(holder.item.getDisplayPrice()) ? "0" : holder.item.getDisplayPrice()) != 0) {
                holder.tagLayout.setVisibility(View.GONE);
                holder.priceText.setVisibility(View.VISIBLE);
                if (ladderPrices != null && !ladderPrices.isEmpty()) {
                    if (TextUtils.isEmpty(holder.item.getExtra())) {
                        price = ladderPrices.get(0).getPrice();
                        holder.priceText.setText(this.context.getResources().getString(R.string.yuan) + price);
                        holder.item.setExtra(price);
                        holder.item.setPriceNote(ladderPrices.get(0).getProfitPrice());
                    } else {
                        holder.priceText.setText(this.context.getResources().getString(R.string.yuan) + holder.item.getExtra());
                    }
                    holder.hintText.setVisibility(View.GONE);
                }else if (!TextUtils.isEmpty(this.settings.getInSeckill()) && this.settings.getInSeckill().equals("1") && !TextUtils.isEmpty(holder.item.getSeckillPrice())&&
                        !(holder.item.getSeckillPrice().equals("0.000"))&& !(holder.item.getSeckillPrice().equals("0.00"))&& !(holder.item.getSeckillPrice().equals("0.0")) && !(holder.item.getSeckillPrice().equals("0"))){
                    holder.priceText.setText(this.context.getResources().getString(R.string.yuan) + holder.item.getSeckillPrice());
                }else {
                    holder.priceText.setText(this.context.getResources().getString(R.string.yuan) + holder.item.getSellPrice());
                }
            } else {
                // Enabled rows, and rows whose stored count is empty or 0, go through
                // bindTagsOrPrice.
                this.bindTagsOrPrice(holder.item, holder.tagLayout, holder.priceText, holder.hintText);
            }
        }
        if (holder.item.getNewFlag() == 1) {
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkIcon.setVisibility(View.GONE);
        }
        // Each bind creates new listeners bound to this holder, replacing the ones set on earlier
        // binds.
        holder.rootLayout.setOnClickListener(new IncrementClickListener(this, holder));
        holder.rootLayout.setOnLongClickListener(new IncrementLongClickListener(this, holder));
        holder.rootLayout.setOnTouchListener(new IncrementTouchCancelListener(this));
        holder.selectRow.setOnLongClickListener(new DecrementLongClickListener(this, holder));
        holder.selectRow.setOnClickListener(new DecrementClickListener(this, holder));
        holder.selectRow.setOnTouchListener(new DecrementTouchCancelListener(this));
        holder.addRow.setOnClickListener(new SelectItemClickListener(this, holder, ladderPrices));
        holder.quantityInput.setOnEditorActionListener(new DoneActionListener(this, holder));
        // The watcher is only handed to the focus listener here; it is not added to the input by
        // this method.
        QuantityTextWatcher textWatcher = new QuantityTextWatcher(this, holder);
        holder.quantityInput.setOnFocusChangeListener(new QuantityFocusListener(this, holder, textWatcher));

    }

    /**
     * Maps its fifteen string arguments onto one SpecSelectEvent and posts it. A non-empty image
     * replaces both origin (mobile) and price (company). A non-empty tags replaces freight in
     * region and blanks note, which otherwise receives extra. For example, with image empty and
     * tags "x", mobile=origin, company=price, region="x" and note="".
     */
    final void postItemUpdate(String sku, String price, String origin, String promo, String discount, String name, String spec, String specValue, String note, String cost, String freight, String image, String tags, String extra, String city) {
        EventBus eventBus = EventBus.getDefault();
        SpecSelectEvent shoppingCarEvent = new SpecSelectEvent();
        shoppingCarEvent.setTitle(sku);
        shoppingCarEvent.setAddress(specValue);
        shoppingCarEvent.setCity(city);
        shoppingCarEvent.setMobile(TextUtils.isEmpty(image) ? origin : image);
        shoppingCarEvent.setCompany(TextUtils.isEmpty(image) ? price : image);
        shoppingCarEvent.setRemark(name);
        shoppingCarEvent.setPosition(discount);
        shoppingCarEvent.setDepartment(promo);
        shoppingCarEvent.setWebsite(note);
        shoppingCarEvent.setEmail(spec);
        shoppingCarEvent.setBio(cost);
        shoppingCarEvent.setRegion(TextUtils.isEmpty(tags) ? freight : tags);
        shoppingCarEvent.setNote(TextUtils.isEmpty(tags) ? extra : "");
        eventBus.post(shoppingCarEvent);
    }

    /**
     * With ladder tiers, shows chips over the tier list, passed as both the items and the ranges,
     * and hides the single and original price. Without tiers, it shows the seckill price under the
     * same nonzero rule as binding, or else the sell price.
     */
    private void bindTagsOrPrice(final SkuItem item, TagFlowLayout layout, TextView priceView, TextView originView) {
        List<SkuOption> priceTags = item.getLadderPrices();
        if (priceTags != null && !priceTags.isEmpty()) {
            layout.setVisibility(View.VISIBLE);
            priceView.setVisibility(View.GONE);
            originView.setVisibility(View.GONE);
            PriceTagAdapter tagAdapter = new PriceTagAdapter(this, priceTags, priceTags);
            layout.setItemMargin(4.0F, 20.0F, 4.0F, 20.0F);
            layout.setAdapter(tagAdapter);
        } else {
            layout.setVisibility(View.GONE);
            priceView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(this.settings.getInSeckill()) && this.settings.getInSeckill().equals("1") && !TextUtils.isEmpty(item.getSeckillPrice())&&
                    !(item.getSeckillPrice().equals("0.000"))&& !(item.getSeckillPrice().equals("0.00"))&& !(item.getSeckillPrice().equals("0.0")) && !(item.getSeckillPrice().equals("0"))) {
                priceView.setText(this.context.getResources().getString(R.string.yuan) + item.getSeckillPrice());
            } else {
                priceView.setText(this.context.getResources().getString(R.string.yuan) + item.getSellPrice());
            }

            String fakePrice = item.getFakePrice();
            // The original price is shown only when non-empty and not one of the zero spellings
            // "0", "0.0", "0.00" or "0.000".
            if (!TextUtils.isEmpty(fakePrice) && !"0".equals(fakePrice) && !"0.0".equals(fakePrice) && !"0.00".equals(fakePrice) && !"0.000".equals(fakePrice)) {
                originView.setVisibility(View.VISIBLE);
                originView.setText(String.format("¥ %s", fakePrice));
                // setFlags replaces all paint flags, so anti-aliasing is set again together with
                // the strike-through.
                originView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                originView.setVisibility(View.GONE);
            }
        }

    }

    final void updateTierPrice(TextView hintView, SkuItem item, int countNum) {
        // Items with a stored extra price are disabled and this item enabled, so among those, only
        // this one shows chips on the next bind.
        for (int i = 0; i < items.size(); i++) {
            if (!TextUtils.isEmpty(items.get(i).getExtra())) {
                items.get(i).setEnabled(false);
            }
        }
        item.setEnabled(true);
        List<SkuOption> mList = item.getLadderPrices();
        // The default note says the current price is already the lowest.
        String note = "当前已是最低价格";
        String price = "";
        String extra = "";
        int counts = 0;
        // Tiers exist and the count is positive: clear every flag, then walk the tiers in order
        // until one breaks the loop.
        if (mList != null && !mList.isEmpty() && countNum > 0) {
            int index;
            for (index = 0; index < mList.size(); index++) {
                mList.get(index).setFlagged(false);
            }

            for (index = 0; index < mList.size(); ++index) {
                SkuOption tagItem = mList.get(index);
                extra = tagItem.getPrice();
                // Bounded tier: it is skipped when the count is above its max. Otherwise it is
                // flagged when the count reaches its min, or extra falls back to the first tier's
                // price. The note then names the shortfall to the next tier. For tiers 1–9 at ¥10,
                // 10–49 at ¥8 and 50+ at ¥6, count 20 skips the first tier, flags the second,
                // gives extra ¥8 and counts 30, and the note reads "30 more pieces for the ¥6 unit
                // price".
                if (tagItem.getMaxNum() != 0) {
                    if (countNum > tagItem.getMaxNum()) {
                        continue;
                    }

                    if (countNum >= tagItem.getMinNum()) {
                        tagItem.setFlagged(true);
                        price = tagItem.getProfitPrice();
                    } else {
                        extra = mList.get(0).getPrice();
                    }

                    if (index < mList.size() - 1) {
                        counts = mList.get(index + 1).getMinNum() - countNum;
                        note = String.format("还差 %s 片即可享受¥ %s 的单价", counts, mList.get(index + 1).getPrice());
                    }
                    break;
                }

                // A max of 0 marks an open-ended tier: it is flagged when the count reaches its
                // min, and counts becomes min minus count, zero or negative, e.g. 60 against 50
                // gives -10.
                if (countNum >= tagItem.getMinNum()) {
                    tagItem.setFlagged(true);
                    price = tagItem.getProfitPrice();
                } else {
                    extra = mList.get(0).getPrice();
                }
                counts = mList.get(index).getMinNum() - countNum;
                note = "当前已是最低价格";
                break;
            }

            // counts stays 0 when no tier broke the loop (count above every bounded max) or when a
            // difference came out exactly 0, e.g. count 50 on an open tier from 50. The last tier
            // is then flagged and its prices are used.
            if (counts == 0) {
                extra = mList.get(mList.size() - 1).getPrice();
                price = mList.get(mList.size() - 1).getProfitPrice();
                mList.get(mList.size() - 1).setFlagged(true);
                note = "当前已是最低价格";
            }

            item.setExtra(extra);
            item.setPriceNote(price);
            hintView.setText(note);
            hintView.setVisibility(View.VISIBLE);
        } else if (mList != null && !mList.isEmpty()) {
            for (int index = 0; index < mList.size(); index++) {
                mList.get(index).setFlagged(false);
            }

            SkuOption firstOption = mList.get(0);
            item.setExtra(firstOption.getPrice());
            item.setPriceNote(firstOption.getProfitPrice());
        } else {
            item.setExtra("");
            item.setPriceNote("");
        }
        hintView.setVisibility(View.GONE);
        (new Handler()).post(() -> {
            notifyDataSetChanged();
        });
    }

    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * Giving each position its own view type means RecyclerView reuses a holder only for the same
     * position.
     */
    public int getItemViewType(int position) {
        return position;
    }

    public static class CartViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rootLayout;
        private RelativeLayout selectRow;
        RelativeLayout addRow;
        private LinearLayout tagRow;
        private TextView titleText;
        private ImageView checkIcon;
        SkuItem item;
        TextView priceText;
        String unitPrice;
        private ImageView leftIcon;
        private ImageView rightIcon;
        EditText quantityInput;
        ImageView minusIcon;
        private TextView subtotalText;
        TagFlowLayout tagLayout;
        TextView originalPrice;
        TextView hintText;

        public CartViewHolder(View itemView) {
            super(itemView);
            this.rootLayout = itemView.findViewById(R.id.rl_shopping_cart_content);
            this.selectRow = itemView.findViewById(R.id.rl_shopping_cart_minus);
            this.addRow = itemView.findViewById(R.id.rl_shopping_cart_add);
            this.tagRow = itemView.findViewById(R.id.item_dialog_spec_tag_row);
            this.titleText = itemView.findViewById(R.id.item_dialog_spec_title);
            this.checkIcon = itemView.findViewById(R.id.item_dialog_spec_new_tip);
            this.priceText = itemView.findViewById(R.id.item_dialog_spec_price);
            this.leftIcon = itemView.findViewById(R.id.iv_shopping_cart_add);
            this.rightIcon = itemView.findViewById(R.id.iv_shopping_cart_minus);
            this.quantityInput = (android.widget.EditText) itemView.findViewById(R.id.et_shopping_cart_num);
            this.minusIcon = itemView.findViewById(R.id.item_dialog_spec_del_icon);
            this.subtotalText = itemView.findViewById(R.id.tv_activity_cart_balance_account_subtotal);
            this.tagLayout = itemView.findViewById(R.id.item_dialog_spec_price_rv);
            this.originalPrice = itemView.findViewById(R.id.item_dialog_spec_old_price);
            this.hintText = itemView.findViewById(R.id.item_dialog_spec_diff);
        }
    }
}
