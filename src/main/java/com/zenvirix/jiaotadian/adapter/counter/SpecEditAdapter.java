/*
 * Binds SKU rows for a goods item, each showing its spec name, a price or ladder-price tags,
 * discount and new flags, and a quantity input. onBindViewHolder wires per-row listeners that
 * share the adapter's timer, pressCount and handler. Long-presses start Timer tasks that post
 * FormViewRefs messages to the handler, touch release cancels the timer, and selecting a row posts
 * a SpecSelectEvent on the default EventBus. updatePriceTier picks an item's ladder tier from a
 * quantity and stores its unit and profit price in extra and priceNote, which binding and events
 * read back.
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
import com.zenvirix.jiaotadian.view.flowlayout.TagFlowLayout;
import com.zenvirix.jiaotadian.view.textview.RoundBackgroundSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;

public class SpecEditAdapter extends RecyclerView.Adapter<SpecEditAdapter.ViewHolder> {

    /**
     * Every bound row's selectLayout is appended here; ItemSelectListener clears all their
     * backgrounds and resetRowBackgrounds recolours them.
     */
    List<RelativeLayout> rowLayouts = new ArrayList<>();
    /**
     * May be null, in which case getItemCount reports no rows.
     */
    List<SkuItem> items;
    GoodsDetail source;
    Context context;
    List<EditText> priceInputs = new ArrayList<>();
    /**
     * Single timer shared by every row's repeat tasks. Each long-press replaces it, and it is
     * cancelled on touch release, on handover, when the quantity drops below itemId, or on detach.
     */
    Timer timer;
    /**
     * Period in ms of the first task scheduled by a long-press.
     */
    int repeatDelay = 1000;
    /**
     * Period in ms of the faster task that takes over after the first posting run.
     */
    int repeatInterval = 100;
    int updateWhat = 101;
    private boolean hideDetails;
    /**
     * Counts posting runs of the first long-press task; reaching 1 triggers the handover and
     * resets it to 0.
     */
    int pressCount = 0;

    /**
     * UpdateHandler receives every FormViewRefs message; it holds this adapter and is set to null
     * on detach.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new UpdateHandler(this);

    @Override
    public int getItemCount() {
        if (items == null) return 0;
        return items.size();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Removing pending update messages and cancelling the timer stops row updates once the
        // adapter leaves its RecyclerView.
        if (handler != null) {
            handler.removeMessages(updateWhat);
            handler = null;
        }
        if (timer != null) timer.cancel();
    }

    /**
     * Applies the white2 colour to every row recorded so far, replacing any selection drawable set
     * by ItemSelectListener.
     */
    public void resetRowBackgrounds() {
        for (int i = 0; i < rowLayouts.size(); i++) {
            rowLayouts.get(i).setBackgroundColor(context.getResources().getColor(R.color.white2));
        }
    }

    public SpecEditAdapter(Activity activity, Context context, GoodsDetail detail, List<SkuItem> list, boolean hideDetails) {
        this.context = context;
        this.items = list;
        this.source = detail;
        this.hideDetails = hideDetails;
        KeyboardWatcher.watch(activity, new KeyboardHideCallback(this));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.spec_item_quantity, parent, false);
        return new ViewHolder(v);
    }

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (hideDetails) {
            holder.detailLayout.setVisibility(View.GONE);
        } else {
            holder.detailLayout.setVisibility(View.VISIBLE);
        }

        holder.item = items.get(position);
        // itemId holds the item's changeNum string, which the timer tasks compare the quantity
        // input against.
        holder.itemId = holder.item.getChangeNum();
        holder.selectLayout.setVisibility(View.VISIBLE);
        rowLayouts.add(holder.selectLayout);
        priceInputs.add(holder.quantityInput);

        // The discount icon is shown only when the goods are in seckill ("1") and the SKU's
        // seckill price is not one of the zero forms "0", "0.0", "0.00" or "0.000".
        if (TextUtils.isEmpty(source.getInSeckill()) || !source.getInSeckill().equals("1")
                || TextUtils.isEmpty(holder.item.getSeckillPrice())
                || holder.item.getSeckillPrice().equals("0.000")
                || holder.item.getSeckillPrice().equals("0.00")
                || holder.item.getSeckillPrice().equals("0.0")
                || holder.item.getSeckillPrice().equals("0")) {
            holder.discountIcon.setVisibility(View.GONE);
        } else {
            holder.discountIcon.setVisibility(View.VISIBLE);
        }

        String specName = holder.item.getFirstSpecValueName();
        String profitView = holder.item.getProfitView();
        // When profitView is set, the spec name is drawn with profitView as a space-padded label.
        // The label colour depends on whether profitView contains 高, 低 or neither; otherwise the
        // plain name is shown.
        if (!TextUtils.isEmpty(profitView)) {
            SpannableString ss = new SpannableString(specName);
            if (profitView.contains("高")) {
                RoundBackgroundSpan.setLabelText(context, holder.titleText,
                        " " + profitView + " ", Color.parseColor("#15AD01"), ss,
                        9.0f, 13, 6);
            } else if (profitView.contains("低")) {
                RoundBackgroundSpan.setLabelText(context, holder.titleText,
                        " " + profitView + " ", Color.parseColor("#EC2021"), ss,
                        9.0f, 13, 6);
            } else {
                RoundBackgroundSpan.setLabelText(context, holder.titleText,
                        " " + profitView + " ", Color.parseColor("#ECA520"), ss,
                        9.0f, 13, 6);
            }
        } else {
            holder.titleText.setText(specName);
        }

        if (!TextUtils.isEmpty(holder.item.getArtno())) {
            holder.subtitleText.setText(context.getResources().getString(R.string.goods_sn)
                    + holder.item.getArtno());
            holder.subtitleText.setVisibility(View.VISIBLE);
        } else {
            holder.subtitleText.setVisibility(View.GONE);
        }

        List ladderPrices = holder.item.getLadderPrices();
        // Enabled items, and items whose displayPrice is empty or parses to 0, get the full
        // tags-or-price layout. For a disabled item, displayPrice must be empty or an integer
        // string, since Integer.parseInt throws otherwise.
        if (holder.item.isEnabled() || Integer.parseInt(TextUtils.isEmpty(holder.item.getDisplayPrice()) ? "0" : holder.item.getDisplayPrice()) == 0) {
            bindPriceOrTags(holder.item, holder.tagFlow, holder.priceText, holder.hintText);
        } else {
            // Otherwise a single price is shown: the item's extra when set, or else the first
            // ladder tier, which is also written into extra and priceNote. With no tiers, it shows
            // the seckill or sell price by the same zero test as the discount icon.
            holder.tagFlow.setVisibility(View.GONE);
            holder.priceText.setVisibility(View.VISIBLE);
            if (ladderPrices != null && !ladderPrices.isEmpty()) {
                if (TextUtils.isEmpty(holder.item.getExtra())) {
                    SkuOption firstTier = (SkuOption) ladderPrices.get(0);
                    holder.priceText.setText(context.getResources().getString(R.string.yuan)
                            + firstTier.getPrice());
                    holder.item.setExtra(firstTier.getPrice());
                    holder.item.setPriceNote(firstTier.getProfitPrice());
                } else {
                    holder.priceText.setText(context.getResources().getString(R.string.yuan)
                            + holder.item.getExtra());
                }
            } else if (TextUtils.isEmpty(source.getInSeckill()) || !source.getInSeckill().equals("1")
                    || TextUtils.isEmpty(holder.item.getSeckillPrice())
                    || holder.item.getSeckillPrice().equals("0.000")
                    || holder.item.getSeckillPrice().equals("0.00")
                    || holder.item.getSeckillPrice().equals("0.0")
                    || holder.item.getSeckillPrice().equals("0")) {
                holder.priceText.setText(context.getResources().getString(R.string.yuan)
                        + holder.item.getSellPrice());
            } else {
                holder.priceText.setText(context.getResources().getString(R.string.yuan)
                        + holder.item.getSeckillPrice());
            }
        }

        if (holder.item.getNewFlag() == 1) {
            holder.flagIcon.setVisibility(View.VISIBLE);
        } else {
            holder.flagIcon.setVisibility(View.GONE);
        }

        // Listeners are replaced on every bind. The cardLayout long-press repeats type-1 updates
        // with no quantity check, while the buttonLayout long-press repeats type-2 updates only
        // while the quantity stays at least itemId. Both touch listeners cancel the timer on
        // release.
        holder.cardLayout.setOnClickListener(new QuantityClickListener(this, holder));
        holder.cardLayout.setOnLongClickListener(new LongClickStarter(this, holder));
        holder.cardLayout.setOnTouchListener(new ItemTouchCancelListener(this));
        holder.buttonLayout.setOnLongClickListener(new TimerLongClickListener(this, holder));
        holder.buttonLayout.setOnClickListener(new ClickSendListener(this, holder));
        holder.buttonLayout.setOnTouchListener(new ButtonTouchCancelListener(this));
        holder.selectLayout.setOnClickListener(new ItemSelectListener(this, holder, ladderPrices));
        holder.quantityInput.setOnEditorActionListener(new EditorActionListener(this, holder));

        QuantityWatcher qtyWatcher = new QuantityWatcher(this, holder);
        holder.quantityInput.setOnFocusChangeListener(
                new FocusChangeListener(this, holder, qtyWatcher));
    }

    /**
     * Builds a SpecSelectEvent from a row's fields and posts it on the default EventBus, with
     * parameters not mapped one-to-one. ItemSelectListener passes extra as countNum, which when
     * non-empty fills both mobile and company in place of the sell and seckill prices. It passes
     * priceNote as mobileNum, which when non-empty replaces profitPrice in region and blanks note;
     * otherwise note gets fakePrice.
     */
    final void postItemEvent(String note, String remark, String position, String mobile,
                                String company, String department, String website, String email,
                                String bio, String region, String address, String countNum,
                                String mobileNum, String addressId) {
        EventBus bus = EventBus.getDefault();
        SpecSelectEvent event = new SpecSelectEvent();
        event.setTitle(note);
        event.setAddress(email);
        event.setMobile(TextUtils.isEmpty(countNum) ? position : countNum);
        event.setCompany(TextUtils.isEmpty(countNum) ? remark : countNum);
        event.setRemark(department);
        event.setPosition(company);
        event.setDepartment(mobile);
        event.setWebsite(bio);
        event.setEmail(website);
        event.setBio(region);
        event.setRegion(TextUtils.isEmpty(mobileNum) ? address : mobileNum);
        event.setNote(TextUtils.isEmpty(mobileNum) ? addressId : "");
        bus.post(event);
    }

    /**
     * Shows ladder tags when the item has tiers. Otherwise it shows a price line plus an optional
     * struck-through fake price in costText, which the call site fills with the hintText view.
     */
    private void bindPriceOrTags(SkuItem item, TagFlowLayout tagFlow,
                                    TextView priceText, TextView costText) {
        List ladderPrices = item.getLadderPrices();
        if (ladderPrices != null && !ladderPrices.isEmpty()) {
            tagFlow.setVisibility(View.VISIBLE);
            priceText.setVisibility(View.GONE);
            costText.setVisibility(View.GONE);
            PriceTagAdapter2 tagAdapter = new PriceTagAdapter2(this, ladderPrices, ladderPrices);
            tagFlow.setItemMargin(4.0f, 20.0f, 4.0f, 20.0f);
            tagFlow.setAdapter(tagAdapter);
        } else {
            tagFlow.setVisibility(View.GONE);
            priceText.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(source.getInSeckill()) || !source.getInSeckill().equals("1")
                    || TextUtils.isEmpty(item.getSeckillPrice())
                    || item.getSeckillPrice().equals("0.000")
                    || item.getSeckillPrice().equals("0.00")
                    || item.getSeckillPrice().equals("0.0")
                    || item.getSeckillPrice().equals("0")) {
                priceText.setText(context.getResources().getString(R.string.yuan)
                        + item.getSellPrice());
            } else {
                priceText.setText(context.getResources().getString(R.string.yuan)
                        + item.getSeckillPrice());
            }
            String costPrice = item.getFakePrice();
            // An empty fake price, or any of the four zero spellings, hides costText.
            if (TextUtils.isEmpty(costPrice) || "0".equals(costPrice) || "0.0".equals(costPrice)
                    || "0.00".equals(costPrice) || "0.000".equals(costPrice)) {
                costText.setVisibility(View.GONE);
            } else {
                costText.setVisibility(View.VISIBLE);
                costText.setText(String.format("\u00A5 %s", costPrice));
                // setFlags replaces the paint's existing flags, leaving only strike-through and
                // anti-aliasing set.
                costText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }
        }
    }

    /**
     * Selects the ladder tier matching the quantity and stores its unit and profit price on the item.
     */
    final void updatePriceTier(TextView priceLabel, SkuItem item, int quantity) {
        // Before pricing, every item with a stored extra is disabled and this item is enabled, the
        // same exclusive selection ItemSelectListener applies.
        for (int i = 0; i < items.size(); i++) {
            if (!TextUtils.isEmpty(items.get(i).getExtra())) {
                items.get(i).setEnabled(false);
            }
        }
        item.setEnabled(true);

        List<SkuOption> ladderPrices = item.getLadderPrices();
        // There are three cases. Tiers with a positive quantity pick a tier; no tiers clear extra
        // and priceNote; tiers with a quantity of 0 or less fall back to the first tier,
        // unflagged.
        if (ladderPrices != null && !ladderPrices.isEmpty() && quantity > 0) {
            for (int i = 0; i < ladderPrices.size(); i++) {
                ladderPrices.get(i).setFlagged(false);
            }
            // diff stays 0 when no tier matched, which sends control to the last-tier fallback
            // below.
            int diff = 0;
            String unitPrice = "";
            String profitAmount = "";
            String label = "";

            for (int i = 0; i < ladderPrices.size(); i++) {
                unitPrice = ladderPrices.get(i).getPrice();
                // a max of 0 marks the open-ended last tier
                if (ladderPrices.get(i).getMaxNum() == 0) {
                    if (quantity >= ladderPrices.get(i).getMinNum()) {
                        ladderPrices.get(i).setFlagged(true);
                        profitAmount = ladderPrices.get(i).getProfitPrice();
                    } else {
                        // A quantity below this tier's min gets the first tier's price, with no
                        // tier flagged and an empty profitAmount.
                        unitPrice = ladderPrices.get(0).getPrice();
                    }
                    diff = ladderPrices.get(i).getMinNum() - quantity;
                    label = "当前已是最低价格";
                    break;
                }
                // Quantity 12 on the same tiers skips 1–9 and matches 10–49, flagging it and
                // setting diff to 50 − 12 = 38. The format string is then filled with 38 and the
                // next tier's price.
                if (quantity <= ladderPrices.get(i).getMaxNum()) {
                    if (quantity >= ladderPrices.get(i).getMinNum()) {
                        ladderPrices.get(i).setFlagged(true);
                        profitAmount = ladderPrices.get(i).getProfitPrice();
                    } else {
                        unitPrice = ladderPrices.get(0).getPrice();
                    }
                    if (i < ladderPrices.size() - 1) {
                        diff = ladderPrices.get(i + 1).getMinNum() - quantity;
                        label = String.format("还差 %s 片即可享受¥ %s 的单价",
                                diff, ladderPrices.get(i + 1).getPrice());
                        break;
                    }
                    label = "当前已是最低价格";
                    break;
                }
            }
            // Reached when the quantity exceeds every bounded max and there is no open-ended tier,
            // e.g. 60 on tiers 1–9 and 10–49, so the last tier is priced and flagged. It also runs
            // when a matched diff is exactly 0.
            if (diff == 0) {
                unitPrice = ladderPrices.get(ladderPrices.size() - 1).getPrice();
                profitAmount = ladderPrices.get(ladderPrices.size() - 1).getProfitPrice();
                ladderPrices.get(ladderPrices.size() - 1).setFlagged(true);
                label = "当前已是最低价格";
            }
            item.setExtra(unitPrice);
            item.setPriceNote(profitAmount);
            priceLabel.setText(label);
            priceLabel.setVisibility(View.VISIBLE);
        } else if (ladderPrices == null || ladderPrices.isEmpty()) {
            // With no tiers, extra and priceNote are cleared, so a later postItemEvent uses the
            // sell and seckill prices and profitPrice.
            item.setExtra("");
            item.setPriceNote("");
        } else {
            for (int i = 0; i < ladderPrices.size(); i++) {
                ladderPrices.get(i).setFlagged(false);
            }
            item.setExtra(ladderPrices.get(0).getPrice());
            item.setPriceNote(ladderPrices.get(0).getProfitPrice());
        }
        priceLabel.setVisibility(View.GONE);
        // Posted so the full rebind runs after this call returns; Handler() needs a Looper on the
        // calling thread.
        new Handler().post(() -> notifyDataSetChanged());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView never recycles a
     * holder into a different position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Caches the row's views once per inflation; item and itemId are set on each bind and read by
     * the listeners and timer tasks through this holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout buttonLayout;
        private RelativeLayout cardLayout;
        RelativeLayout selectLayout;
        private LinearLayout detailLayout;
        private TextView titleText;
        private TextView subtitleText;
        TextView priceText;
        EditText quantityInput;
        TextView stockText;
        private TextView hintText;
        ImageView discountIcon;
        private ImageView leftIcon;
        private ImageView rightIcon;
        TagFlowLayout tagFlow;
        SkuItem item;
        private ImageView flagIcon;
        String itemId;

        public ViewHolder(View v) {
            super(v);
            cardLayout = v.findViewById(R.id.left_img);
            buttonLayout = v.findViewById(R.id.right_layout);
            selectLayout = v.findViewById(R.id.root);
            detailLayout = v.findViewById(R.id.mytext2_rsources);
            titleText = v.findViewById(R.id.mytext2_myprice);
            flagIcon = v.findViewById(R.id.is_show);
            priceText = v.findViewById(R.id.show_time);
            leftIcon = v.findViewById(R.id.left_btn);
            rightIcon = v.findViewById(R.id.right_btn);
            quantityInput = v.findViewById(R.id.add_tv_num);
            discountIcon = v.findViewById(R.id.limit_time_price);
            subtitleText = v.findViewById(R.id.item_content);
            tagFlow = v.findViewById(R.id.tags);
            stockText = v.findViewById(R.id.stock_type_text);
            hintText = v.findViewById(R.id.mytext2_quantity);
        }
    }
}
