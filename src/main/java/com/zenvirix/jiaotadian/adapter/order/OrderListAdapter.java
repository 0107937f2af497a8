/*
 * Fills one recycled order row per OrderInfo with the store header, order number, goods and SKU
 * lines, logistics summary, a time label and up to four action buttons. The constructor reads the
 * salesman flag from user info once. In getView that flag chooses between the per-state customer
 * button setup and updateButtons, which handles salesman mode. Every button gets an integer tag
 * for its action, and a PositionClickListener that passes the row position and the clicked view to
 * the OrderActionListener. Copy, call, image-preview and logistics clicks go to helper listener
 * classes built with this adapter and the bound order. showPopup creates one ActionPopupWindow the
 * first time it is called and reuses it afterwards.
 */
package com.zenvirix.jiaotadian.adapter.order;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albetia.hhbaseutils.adapter.BaseListAdapter;
import com.albetia.hhbaseutils.model.ImageItem;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.listener.OrderActionListener;
import com.zenvirix.jiaotadian.order.LogisticsInfo;
import com.zenvirix.jiaotadian.order.OrderInfo;
import com.zenvirix.jiaotadian.shop.Goods;
import com.zenvirix.jiaotadian.shop.GoodsSku;
import com.zenvirix.jiaotadian.util.NumberUtils;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.view.ZQImageViewRoundOval;
import com.zenvirix.jiaotadian.window.ActionPopupWindow;

import app.common.ClipboardHelper;
import app.image.loader.ImageLoader;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

/**
 * Rows come from BaseListAdapter's list through getList(), indexed by the position getView
 * receives.
 */
public class OrderListAdapter extends BaseListAdapter<OrderInfo> {

    /**
     * Built in the constructor from the same context and used to inflate each goods view and SKU
     * view with no parent.
     */
    private LayoutInflater inflater;
    /**
     * May be null; PositionClickListener checks for null before each callback.
     */
    private OrderActionListener listener;
    /**
     * Stays null until the first showPopup call, after which the same window is reused.
     */
    private ActionPopupWindow popupWindow;
    /**
     * A value of 0 shows the button group and any other value hides it; this runs after the
     * per-state button logic, so it overrides the group visibility that updateButtons sets.
     */
    private int buttonVisibility = 0;
    Context context;
    /**
     * An empty value or "0" means customer mode; any other value means salesman mode and switches
     * the margin, buttons and customer-info block.
     */
    String salesmanFlag;

    public OrderListAdapter(Context context, List<OrderInfo> list, OrderActionListener listener, int buttonVisibility) {
        super(context, list);
        this.listener = listener;
        this.context = context;
        this.buttonVisibility = buttonVisibility;
        // Read only here, so a change in the stored user info is not seen until a new adapter is
        // built.
        salesmanFlag = UserUtils.getUserInfo(this.context, "isSalesman");
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Row views are reused, so each bind must set every view state it depends on; goods and SKU
     * subviews are rebuilt from scratch on each call.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent; the ViewHolder binds all fields once and is stored as the
            // tag for later binds.
            convertView = View.inflate(getContext(), R.layout.order_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Salesman mode always hides the margin view; customer mode shows it only above position
        // 0, e.g. rows 1 and later get GONE.
        if (!TextUtils.isEmpty(salesmanFlag) && !salesmanFlag.equals("0")) {
            holder.marginView.setVisibility(View.GONE);
        } else {
            if(position == 0){
                holder.marginView.setVisibility(View.VISIBLE);
            }else{
                holder.marginView.setVisibility(View.GONE);
            }
        }
        final OrderInfo orderInfo = getList().get(position);
        // 订单状态
        holder.orderStateTextView.setText(orderInfo.getOrderStateName());
        // 总金额
        holder.orderPriceTextView.setText("¥" + orderInfo.getOrderTotalFees());
        // The goods container is cleared first, because a reused row still holds the subviews it
        // added for the previous order.
        holder.goodsLinearLayout.removeAllViews();
        //设置Logo样式
        holder.businessLogoImage.setType(1);
        holder.businessLogoImage.setRoundRadius(5);
        // Store id "0" passes ic_logo as the drawable argument and any other id passes
        // icon_default_store; both also pass the order's store logo URL.
        if (!TextUtils.isEmpty(orderInfo.getStoreId()) && orderInfo.getStoreId().equals("0")) {
            ImageLoader.getInstance().loadBitmap(context, R.drawable.ic_logo, orderInfo.getStoreLogo(), holder.businessLogoImage);
        } else {
            ImageLoader.getInstance().loadBitmap(context, R.drawable.icon_default_store, orderInfo.getStoreLogo(), holder.businessLogoImage);
        }
        // Self-support 1 with preferred 0 gives the first fixed label, and 0 with 1 gives the
        // second. Any other pair falls through to the store-id check, where an empty id also gives
        // the first label. A null id fails equals and shows the store name.
        if (orderInfo.getIsSelfSupport() == 1 && orderInfo.getIsPreferred() == 0) {
            holder.businessNameTv.setText("星禾自营");
        } else if (orderInfo.getIsSelfSupport() == 0 && orderInfo.getIsPreferred() == 1) {
            holder.businessNameTv.setText("星禾优选");
        } else if (("").equals(orderInfo.getStoreId())) {
            holder.businessNameTv.setText("星禾自营");
        } else {
            holder.businessNameTv.setText(orderInfo.getStoreName());
        }
        //支付日期
        if (!TextUtils.isEmpty(orderInfo.getPayTime())) {
            // Pay time is hidden for states "1" and "2" even when present, so only later states
            // show it in the header.
            if (orderInfo.getOrderState().equals("1") || orderInfo.getOrderState().equals("2")) {
                holder.customerPayTime.setText("");
            } else {
                holder.customerPayTime.setText(orderInfo.getPayTime());
            }
        } else {
            holder.customerPayTime.setText("");
        }
        // With no order number the copy icon is INVISIBLE rather than GONE, so it still takes up
        // its space in the layout.
        if (!TextUtils.isEmpty(orderInfo.getOrderSn())) {
            holder.copyOrderNoImage.setVisibility(View.VISIBLE);
            holder.orderNo.setText(String.format(getContext().getString(R.string.orderInfo_orderNoInfo), orderInfo.getOrderSn()));
        } else {
            holder.orderNo.setText("");
            holder.copyOrderNoImage.setVisibility(View.INVISIBLE);
        }
        // Both listeners are attached even when the order number is empty.
        holder.copyOrderNoImage.setOnClickListener(new CopyOrderNoListener(this, orderInfo));
        holder.orderNo.setOnClickListener(new OrderNoClickListener(this, orderInfo));
        List<Goods> listGoods = orderInfo.getGoodsList();
        // The goods count and the SKU rows are only written when the order has at least one goods
        // entry.
        if (listGoods != null && listGoods.size() != 0) {
            // Holds the sum of the rounded per-SKU subtotals over all goods of the order; it stays
            // null until the first SKU adds its value.
            BigDecimal totalA = null;
            for (int i = 0; i < listGoods.size(); i++) {
                Goods goods = listGoods.get(i);
                View viewGoods = inflater.inflate(R.layout.order_goods_view, null);
                RelativeLayout rl = viewGoods.findViewById(R.id.rl_category);
                TextView categoryNameTv = viewGoods.findViewById(R.id.tv_category_name);
                ZQImageViewRoundOval iv = (ZQImageViewRoundOval) viewGoods
                        .findViewById(R.id.albetia_iv_goods_logo);
                iv.setType(1);
                iv.setRoundRadius(20);
                if (!TextUtils.isEmpty(goods.getGoodsImage())) {
                    Picasso.with(context).load(goods.getGoodsImage())
                            .into(iv);

                } else {
                    iv.setImageResource(R.drawable.ic_logo);
                }
                TextView tv_goods_name = (TextView) viewGoods
                        .findViewById(R.id.tv_goods_name);
                tv_goods_name.setText(goods.getGoodsName());
                // Shown as "parent-child"; string concatenation turns a null name into the text
                // "null".
                categoryNameTv.setText(goods.getParentCategoryName() + "-" + goods.getCategoryName());
                LinearLayout goodsSkuLl = viewGoods.findViewById(R.id.ll_goods_sku);
                List<GoodsSku> skuList = goods.getSkuList();
                // The SKU list is dereferenced without a check, so a goods entry with a null list
                // throws NullPointerException.
                for (int j = 0; j < skuList.size(); j++) {
                    GoodsSku sku = skuList.get(j);
                    View skuView = inflater.inflate(R.layout.order_goods_sku_item, null);
                    TextView goodsName = skuView.findViewById(R.id.tv_goods_sku_name);
                    TextView groupBuyTag = skuView.findViewById(R.id.tv_order_group_buy);
                    // The tag is hidden when the group-buy count is empty or "0". Otherwise count
                    // "5" with unit "kg" shows as "【5kg】".
                    if (TextUtils.isEmpty(sku.getGroupBuyNum()) || sku.getGroupBuyNum().equals("0")) {
                        groupBuyTag.setVisibility(View.GONE);
                    } else {
                        groupBuyTag.setText("【" + sku.getGroupBuyNum() + sku.getGroupBuyUnit() + "】");
                        groupBuyTag.setVisibility(View.VISIBLE);
                    }
                    String tempSkuName = "";
                    // The name is "spec-sku" when a spec name exists, otherwise just the SKU name.
                    if (TextUtils.isEmpty(sku.getSpecName())) {
                        tempSkuName = sku.getSkuName();
                    } else {
                        tempSkuName = sku.getSpecName() + "-" + sku.getSkuName();
                    }

                    // 赠品在名称后显示图标
                    if (sku.getIsGift() == 1 || sku.getGiftType() == 1) {
                        // Two ideographic spaces are appended and the image span covers only the
                        // last one, so the first space separates the text from the icon. For
                        // "Red-XL" (6 chars) the string becomes 8 chars and the span runs from 7
                        // to 8.
                        tempSkuName = tempSkuName + "　　";
                        int id = R.drawable.gift;
                        int start = tempSkuName.length() - 1;
                        int end = start + 1;
                        ImageSpan image = new ImageSpan(context, id,
                                ImageSpan.ALIGN_BOTTOM);
                        SpannableString spanText = new SpannableString(tempSkuName);
                        spanText.setSpan(image, start, end,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        goodsName.setText(spanText);
                    } else {
                        goodsName.setText(tempSkuName);
                    }
                    String price = sku.getPrice();
                    String goodsNumber = sku.getGoodsNumber();
                    // Shows the price before the quantity, for example "¥3.5 x 2", using the
                    // currency prefix from resources.
                    String buyPrice = context.getResources().getString(R.string.all_money_unit) + price + " x " + goodsNumber;
                    TextView tv_buy_price = (TextView) skuView
                            .findViewById(R.id.tv_goods_order_price);
                    tv_buy_price.setText(buyPrice);
                    TextView tv_goods_price = (TextView) skuView
                            .findViewById(R.id.tv_goods_price);
                    // US symbols keep '.' as the decimal separator on every device locale, which
                    // the BigDecimal string constructor needs. The pattern keeps exactly three
                    // decimals, e.g. "3.5" x "2" = 7.0 gives "7.000".
                    DecimalFormat df = new DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.US));
                    // A non-numeric quantity or price throws NumberFormatException and a null one
                    // throws NullPointerException, so both fields must hold plain decimal text.
                    Double buyNumber = Double.parseDouble(goodsNumber);
                    Double resultMoney = Double.parseDouble(price) * buyNumber;
                    BigDecimal b = new BigDecimal(df.format(resultMoney));
                    String allPrice = context.getResources().getString(R.string.all_money_unit) + b.toString();
                    tv_goods_price.setText(allPrice);
                    // The first SKU seeds the total and later SKUs add their rounded subtotal,
                    // e.g. 7.000 then 1.250 gives 8.250.
                    if (totalA == null) {
                        totalA = b;
                    } else {
                        totalA = totalA.add(b);
                    }
                    LinearLayout llGoodsMessage = skuView.findViewById(R.id.ll_remark_goods);
                    TextView tvGoodsMessage = skuView.findViewById(R.id.tv_mark);
                    List<ImageItem> imgList = sku.getImageList();
                    // The remark block appears when there is remark text, at least one image, or
                    // both.
                    if (!TextUtils.isEmpty(sku.getRemark()) || !(imgList == null || imgList.size() == 0)) {
                        llGoodsMessage.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(sku.getRemark())) {
                            tvGoodsMessage.setText(sku.getRemark());
                        }
                        // post queues RemarkTextRunnable on the view's message queue, so it runs
                        // after this bind pass instead of inline.
                        tvGoodsMessage.post(new RemarkTextRunnable(this, tvGoodsMessage, sku));

                        CardView imgLl1 = skuView.findViewById(R.id.card_img_1);
                        CardView imgLl2 = skuView.findViewById(R.id.card_img_2);
                        ImageView img1 = skuView.findViewById(R.id.img_1);
                        ImageView img2 = skuView.findViewById(R.id.img_2);
                        // One image fills only the first card. Two or more fill the first two
                        // cards and ignore the rest. With a remark but no images, neither branch
                        // changes the cards.
                        if (imgList != null && imgList.size() == 1) {
                            imgLl1.setVisibility(View.VISIBLE);
                            imgLl2.setVisibility(View.GONE);
                            ImageLoader.getInstance().loadBitmap(context, R.drawable.img_default_bg, imgList.get(0).getImageUrl(), img1);
                        } else if (imgList != null && imgList.size() >= 2) {
                            imgLl1.setVisibility(View.VISIBLE);
                            imgLl2.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().loadBitmap(context, R.drawable.img_default_bg, imgList.get(0).getImageUrl(), img1);
                            ImageLoader.getInstance().loadBitmap(context, R.drawable.img_default_bg, imgList.get(1).getImageUrl(), img2);
                        }
                        // Only the first card gets a click listener, and it receives the whole
                        // image list.
                        imgLl1.setOnClickListener(new ImagePreviewListener(this, imgList));
                    }
                    goodsSkuLl.addView(skuView);
                }
                TextView tv_goods_price_all = viewGoods.findViewById(R.id.tv_all_price);

                holder.goodsLinearLayout.addView(viewGoods);
            }
            // Shows the number of goods entries, not the sum of SKU quantities.
            holder.orderNumTextView.setText(listGoods.size() + "");
        }
        //物流
        final OrderInfo orderInfoFinal = orderInfo;
        LogisticsInfo logisticsInfo = orderInfo.getLogisticsInfo();
        // The logistics row needs a non-empty flow log. The theme icon comes from
        // ClipboardHelper.getIconResource for the flow group, and clicking the row goes to
        // LogisticsClickListener.
        if (logisticsInfo != null && !TextUtils.isEmpty(logisticsInfo.getFlowLog())) {
            holder.logisticsLinear.setVisibility(View.VISIBLE);
            //物流主题
            holder.logisticsThemeTag.setBackgroundResource(ClipboardHelper.getIconResource(logisticsInfo.getFlowGroup()));
            holder.logisticsInfoTv.setText(logisticsInfo.getFlowLog());
            holder.logisticsTimeTv.setText(logisticsInfo.getFlowTime());
            holder.logisticsLinear.setOnClickListener(new LogisticsClickListener(this, orderInfoFinal));
        } else {
            holder.logisticsLinear.setVisibility(View.GONE);
        }
        // The button set depends on the order state string. A state outside "1" to "7" changes no
        // button, so those keep whatever the recycled row had; the time label and value start
        // blank. A null state throws NullPointerException.
        holder.timeTvTag.setText("");
        // Each case below sets the time label only when its own timestamp exists, so an order
        // without one keeps these blanks.
        holder.timeTv.setText("");
        switch (orderInfo.getOrderState()) {
            case "1":
                // State "1" labels the row with the order's add time.
                if (!TextUtils.isEmpty(orderInfo.getAddTime())) {
                    holder.timeTvTag.setText(getContext().getResources().getText(R.string.order_time));
                    holder.timeTv.setText(orderInfo.getAddTime());
                }

                if (!TextUtils.isEmpty(salesmanFlag) && !salesmanFlag.equals("0")) {
                    updateButtons(orderInfoFinal, holder.btn1TextView, holder.btn2TextView,
                            holder.btn3TextView, holder.btn4TextView, holder.timeTvTag, holder.timeTv, holder.btnLinearLayout);
                } else {
                    holder.btn1TextView.setVisibility(View.VISIBLE);
                    holder.btn2TextView.setVisibility(View.GONE);
                    holder.btn3TextView.setVisibility(View.GONE);
                    holder.btn4TextView.setVisibility(View.GONE);
                    // Tag 1 tells the action listener which action this button stands for.
                    holder.btn1TextView.setText(R.string.order_button_receive_order);
                    holder.btn1TextView.setTag(1);
                }
                holder.finishTagImage.setVisibility(View.GONE);
                break;
            case "2":
                // The label and time are set only when both pay time and pay type are present. Pay
                // types "3" and "7" use the finish-pay label and any other type uses the plain pay
                // label; states "3" and "4" repeat this rule.
                if (!TextUtils.isEmpty(orderInfo.getPayTime())
                        && !TextUtils.isEmpty(orderInfo.getPayType())) {
                    if (orderInfo.getPayType().equals("3") || orderInfo.getPayType().equals("7")) {
                        holder.timeTvTag.setText(getContext().getResources()
                                .getText(R.string.order_finish_pay_time));
                    } else {
                        holder.timeTvTag.setText(getContext().getResources()
                                .getText(R.string.order_pay_time));
                    }
                    holder.timeTv.setText(orderInfo.getPayTime());
                }
                if (!TextUtils.isEmpty(salesmanFlag) && !salesmanFlag.equals("0")) {
                    updateButtons(orderInfoFinal, holder.btn1TextView, holder.btn2TextView,
                            holder.btn3TextView, holder.btn4TextView, holder.timeTvTag, holder.timeTv, holder.btnLinearLayout);
                } else {
                    // The cancel button (tag 2) appears only when the pay amount is above zero;
                    // "0" or a negative amount leaves it hidden.
                    if (NumberUtils.toDouble(orderInfo.getPayAmount(), 0.0) > 0.0) {
                        holder.btn1TextView.setVisibility(View.VISIBLE);
                        holder.btn1TextView.setText(R.string.order_button_cancel_apply);
                        holder.btn1TextView.setTag(2);
                    } else {
                        holder.btn1TextView.setVisibility(View.GONE);
                    }
                    holder.btn2TextView.setVisibility(View.GONE);
                    holder.btn3TextView.setVisibility(View.GONE);
                    holder.btn4TextView.setVisibility(View.GONE);
                }
                holder.finishTagImage.setVisibility(View.GONE);
                break;
            case "3":
                if (!TextUtils.isEmpty(orderInfo.getPayTime())
                        && !TextUtils.isEmpty(orderInfo.getPayType())) {
                    if (orderInfo.getPayType().equals("3") || orderInfo.getPayType().equals("7")) {
                        holder.timeTvTag.setText(getContext().getResources()
                                .getText(R.string.order_finish_pay_time));
                    } else {
                        holder.timeTvTag.setText(getContext().getResources()
                                .getText(R.string.order_pay_time));
                    }
                    holder.timeTv.setText(orderInfo.getPayTime());
                }
                if (!TextUtils.isEmpty(salesmanFlag) && !salesmanFlag.equals("0")) {
                    updateButtons(orderInfoFinal, holder.btn1TextView, holder.btn2TextView,
                            holder.btn3TextView, holder.btn4TextView, holder.timeTvTag, holder.timeTv, holder.btnLinearLayout);
                } else {
                    // State "3" shows btn4 with tag 9. btn3 with tag 10 appears only when the
                    // customer service number is a positive integer.
                    holder.btn1TextView.setVisibility(View.GONE);
                    holder.btn2TextView.setVisibility(View.GONE);
                    holder.btn4TextView.setVisibility(View.VISIBLE);
                    holder.btn4TextView.setText(R.string.order_connect_other);
                    holder.btn4TextView.setTag(9);
                    // Integer.valueOf throws NumberFormatException for text that is not an
                    // integer, such as "1.5"; the same check recurs in states "4" to "7" and in
                    // updateButtons.
                    if (!TextUtils.isEmpty(orderInfo.getCustomerServiceNum())
                            && Integer.valueOf(orderInfo.getCustomerServiceNum()) > 0) {
                        holder.btn3TextView.setVisibility(View.VISIBLE);
                        holder.btn3TextView.setText(context.getResources().getString(R.string.btn_contact_customer));
                        holder.btn3TextView.setTag(10);
                    } else {
                        holder.btn3TextView.setVisibility(View.GONE);
                    }
                }
                holder.finishTagImage.setVisibility(View.GONE);
                break;
            case "4":
                if (!TextUtils.isEmpty(orderInfo.getPayTime())
                        && !TextUtils.isEmpty(orderInfo.getPayType())) {
                    if (orderInfo.getPayType().equals("3") || orderInfo.getPayType().equals("7")) {
                        holder.timeTvTag.setText(getContext().getResources()
                                .getText(R.string.order_finish_pay_time));
                    } else {
                        holder.timeTvTag.setText(getContext().getResources()
                                .getText(R.string.order_pay_time));
                    }
                    holder.timeTv.setText(orderInfo.getPayTime());
                }
                if (!TextUtils.isEmpty(salesmanFlag) && !salesmanFlag.equals("0")) {
                    updateButtons(orderInfoFinal, holder.btn1TextView, holder.btn2TextView,
                            holder.btn3TextView, holder.btn4TextView, holder.timeTvTag, holder.timeTv, holder.btnLinearLayout);
                } else {
                    // State "4" shows btn1 with tag 3 and btn2 with tag 9, hides btn4, and shows
                    // btn3 by the customer service rule.
                    holder.btn1TextView.setVisibility(View.VISIBLE);
                    holder.btn2TextView.setVisibility(View.VISIBLE);
                    holder.btn4TextView.setVisibility(View.GONE);
                    holder.btn1TextView.setText(R.string.order_button_receive_near_order);
                    holder.btn1TextView.setTag(3);
                    holder.btn2TextView.setTag(9);
                    holder.btn2TextView.setText(R.string.order_connect_other);
                    if (!TextUtils.isEmpty(orderInfo.getCustomerServiceNum())
                            && Integer.valueOf(orderInfo.getCustomerServiceNum()) > 0) {
                        holder.btn3TextView.setVisibility(View.VISIBLE);
                        holder.btn3TextView.setText(context.getResources().getString(R.string.btn_contact_customer));
                        holder.btn3TextView.setTag(10);
                    } else {
                        holder.btn3TextView.setVisibility(View.GONE);
                    }
                }
                holder.finishTagImage.setVisibility(View.GONE);
                break;
            case "5":
                // States "5" and "6" label the row with the receive time.
                if (!TextUtils.isEmpty(orderInfo.getReceiveTime())) {
                    holder.timeTvTag.setText(getContext().getResources().getText(R.string.order_receive_time));
                    holder.timeTv.setText(orderInfo.getReceiveTime());
                }
                if (!TextUtils.isEmpty(salesmanFlag) && !salesmanFlag.equals("0")) {
                    updateButtons(orderInfoFinal, holder.btn1TextView, holder.btn2TextView,
                            holder.btn3TextView, holder.btn4TextView, holder.timeTvTag, holder.timeTv, holder.btnLinearLayout);
                } else {
                    // State "5" can show all four buttons, with tags 5, 9, 10 and 4 for btn1 to
                    // btn4; btn3 still depends on the customer service number.
                    holder.btn1TextView.setVisibility(View.VISIBLE);
                    holder.btn1TextView.setText(R.string.order_button_evaluate);
                    holder.btn1TextView.setTag(5);
                    holder.btn2TextView.setVisibility(View.VISIBLE);
                    holder.btn2TextView.setTag(9);
                    holder.btn2TextView.setText(R.string.order_connect_other);
                    if (!TextUtils.isEmpty(orderInfo.getCustomerServiceNum())
                            && Integer.valueOf(orderInfo.getCustomerServiceNum()) > 0) {
                        holder.btn3TextView.setVisibility(View.VISIBLE);
                        holder.btn3TextView.setText(context.getResources().getString(R.string.btn_contact_customer));
                        holder.btn3TextView.setTag(10);
                    } else {
                        holder.btn3TextView.setVisibility(View.GONE);
                    }
                    holder.btn4TextView.setVisibility(View.VISIBLE);
                    // 查看物流
                    holder.btn4TextView.setText("查看物流");
                    holder.btn4TextView.setTag(4);
                }
                // The finish tag image is visible only in states "5" and "6"; every other handled
                // state hides it.
                holder.finishTagImage.setVisibility(View.VISIBLE);
                break;
            case "6":
                if (!TextUtils.isEmpty(orderInfo.getReceiveTime())) {
                    holder.timeTvTag.setText(getContext().getResources().getText(R.string.order_receive_time));
                    holder.timeTv.setText(orderInfo.getReceiveTime());
                }
                if (!TextUtils.isEmpty(salesmanFlag) && !salesmanFlag.equals("0")) {
                    updateButtons(orderInfoFinal, holder.btn1TextView, holder.btn2TextView,
                            holder.btn3TextView, holder.btn4TextView, holder.timeTvTag, holder.timeTv, holder.btnLinearLayout);
                } else {
                    // State "6" matches state "5" except that btn1 with tag 5 is hidden.
                    holder.btn1TextView.setVisibility(View.GONE);
                    holder.btn2TextView.setVisibility(View.VISIBLE);
                    holder.btn2TextView.setTag(9);
                    holder.btn2TextView.setText(R.string.order_connect_other);
                    if (!TextUtils.isEmpty(orderInfo.getCustomerServiceNum())
                            && Integer.valueOf(orderInfo.getCustomerServiceNum()) > 0) {
                        holder.btn3TextView.setVisibility(View.VISIBLE);
                        holder.btn3TextView.setText(context.getResources().getString(R.string.btn_contact_customer));
                        holder.btn3TextView.setTag(10);
                    } else {
                        holder.btn3TextView.setVisibility(View.GONE);
                    }
                    holder.btn4TextView.setVisibility(View.VISIBLE);
                    // 查看物流
                    holder.btn4TextView.setText("查看物流");
                    holder.btn4TextView.setTag(4);
                }
                holder.finishTagImage.setVisibility(View.VISIBLE);
                break;
            case "7":
                // State "7" uses the cancel time and the same button layout as state "3": btn4
                // with tag 9 and btn3 conditional.
                if (!TextUtils.isEmpty(orderInfo.getCancelTime())) {
                    holder.timeTvTag.setText(getContext().getResources().getText(R.string.order_cancel_time));
                    holder.timeTv.setText(orderInfo.getCancelTime());
                }
                if (!TextUtils.isEmpty(salesmanFlag) && !salesmanFlag.equals("0")) {
                    updateButtons(orderInfoFinal, holder.btn1TextView, holder.btn2TextView,
                            holder.btn3TextView, holder.btn4TextView, holder.timeTvTag, holder.timeTv, holder.btnLinearLayout);
                } else {
                    holder.btn1TextView.setVisibility(View.GONE);
                    holder.btn2TextView.setVisibility(View.GONE);
                    holder.btn4TextView.setVisibility(View.VISIBLE);
                    holder.btn4TextView.setTag(9);
                    holder.btn4TextView.setText(R.string.order_connect_other);
                    if (!TextUtils.isEmpty(orderInfo.getCustomerServiceNum())
                            && Integer.valueOf(orderInfo.getCustomerServiceNum()) > 0) {
                        holder.btn3TextView.setVisibility(View.VISIBLE);
                        holder.btn3TextView.setText(context.getResources().getString(R.string.btn_contact_customer));
                        holder.btn3TextView.setTag(10);
                    } else {
                        holder.btn3TextView.setVisibility(View.GONE);
                    }
                }
                holder.finishTagImage.setVisibility(View.GONE);
                break;
        }
        //下单人信息展示
        if (!TextUtils.isEmpty(salesmanFlag) && !salesmanFlag.equals("0")) {
            holder.customerInfoLinear.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(orderInfoFinal.getCustomerPhone())) {
                holder.copyPhoneImage.setOnClickListener(new CopyPhoneListener(this, orderInfoFinal));
                holder.customerPhone.setOnClickListener(new CallPhoneListener(this, orderInfoFinal));
                holder.copyPhoneImage.setVisibility(View.VISIBLE);
                holder.customerPhone.setText(String.format(getContext().getString(R.string.customer_phone), orderInfoFinal.getCustomerPhone()));
            } else {
                holder.customerPhone.setText("");
                holder.copyPhoneImage.setVisibility(View.GONE);
            }
        } else {
            holder.customerInfoLinear.setVisibility(View.GONE);
        }
        //延迟发货单
        if (orderInfoFinal.getOrderState().equals("1") || orderInfoFinal.getOrderState().equals("2") || orderInfoFinal.getOrderState().equals("3")) {
            if (TextUtils.isEmpty(orderInfoFinal.getDelayTime())) {
                holder.delayShipmentLinear.setVisibility(View.GONE);
            } else {
                holder.delayShipmentLinear.setVisibility(View.VISIBLE);
                holder.tvDelayTime.setText(orderInfoFinal.getDelayTime());
            }
        } else {
            holder.delayShipmentLinear.setVisibility(View.GONE);
        }
        //按钮
        if (buttonVisibility == 0) {
            holder.btnLinearLayout.setVisibility(View.VISIBLE);
        } else {
            holder.btnLinearLayout.setVisibility(View.GONE);
        }
        // A new listener is created on every bind, so a reused row reports its current position
        // rather than the one it was first built for.
        holder.btn1TextView.setOnClickListener(new PositionClickListener(position));
        holder.btn2TextView.setOnClickListener(new PositionClickListener(position));
        holder.btn3TextView.setOnClickListener(new PositionClickListener(position));
        holder.btn4TextView.setOnClickListener(new PositionClickListener(position));
        return convertView;
    }

    /**
     * Holds the position fixed at bind time and forwards it with the clicked view; the listener
     * can read the button's tag from that view.
     */
    private class PositionClickListener implements View.OnClickListener {
        int position;

        private PositionClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // With no listener set, button clicks do nothing.
            if (null != listener) {
                listener.onItemClick(position, v);
            }
        }
    }

    /**
     * ButterKnife fills these fields once per inflated row from the ids below, so each row view
     * needs all of these ids in its layout.
     */
    static class ViewHolder {
        @BindView(R.id.tv_order_info)
        TextView orderStateTextView;
        @BindView(R.id.tv_order_show_price)
        TextView orderPriceTextView;
        @BindView(R.id.ll_order_button_group)
        LinearLayout btnLinearLayout;
        @BindView(R.id.btn_order_list_1)
        TextView btn1TextView;
        @BindView(R.id.btn_order_list_2)
        TextView btn2TextView;
        @BindView(R.id.btn_order_list_3)
        TextView btn3TextView;
        @BindView(R.id.btn_order_list_4)
        TextView btn4TextView;
        @BindView(R.id.tv_order_num)
        TextView orderNumTextView;// 订单商品数量
        @BindView(R.id.ll_goods_list)
        LinearLayout goodsLinearLayout;
        @BindView(R.id.tv_order_time_tag)//订单时间
                TextView timeTvTag;
        @BindView(R.id.tv_order_time)
        TextView timeTv;
        @BindView(R.id.rl_order_time)
        RelativeLayout timeRelative;
        @BindView(R.id.iv_order_finish_tag)//订单完成标记
                ImageView finishTagImage;
        @BindView(R.id.ll_order_customer)//展示下单人
                LinearLayout customerInfoLinear;
        @BindView(R.id.tv_customer_name)
        TextView businessNameTv;
        @BindView(R.id.zqiv_customer_logo)
        ZQImageViewRoundOval businessLogoImage;
        @BindView(R.id.tv_customer_pay_time)
        TextView customerPayTime;
        @BindView(R.id.iv_copy_order_no)
        ImageView copyOrderNoImage;
        @BindView(R.id.tv_customer_order_no)
        TextView orderNo;
        @BindView(R.id.tv_customer_phone)
        TextView customerPhone;
        @BindView(R.id.iv_copy_phone)
        ImageView copyPhoneImage;
        @BindView(R.id.ll_delay_shipment)
        LinearLayout delayShipmentLinear;// 延迟发货
        @BindView(R.id.tv_delay_time)
        TextView tvDelayTime;
        @BindView(R.id.ll_logistics_message)
        LinearLayout logisticsLinear;
        @BindView(R.id.tv_logistics_info)
        TextView logisticsInfoTv;
        @BindView(R.id.tv_logistics_time)
        TextView logisticsTimeTv;
        @BindView(R.id.iv_logistics_theme)
        ImageView logisticsThemeTag;
        @BindView(R.id.marginView)
        View marginView;

        /**
         * Binding happens in the constructor, so the holder is fully populated before it is stored
         * as the row's tag.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 弹出PopWindow
     *
     * @param parent parent View
     * @param content 弹窗内容
     */
    final void showPopup(View parent, String content) {
        // One popup is kept per adapter and reused on every call.
        if (this.popupWindow == null) {
            //初始化操作
            this.popupWindow = new ActionPopupWindow(context);
        }
        // The popup is shown first, then its message and listener are updated on that same
        // instance.
        this.popupWindow.showAsDropDown(parent, 0, 0);
        this.popupWindow.setMessage(content);
        // The same OrderListNoopPopupCallback.INSTANCE is set as the listener on every show.
        this.popupWindow.setListener(OrderListNoopPopupCallback.INSTANCE);
    }

    /**
     * Used only in salesman mode; the parameter names do not match button positions, since
     * cancelBtn is btn1, linkCustomer btn2, oneKeyShippmentBtn btn3 and delayShippmentBtn btn4.
     * State "1" shows btn1 with tag 1. States "3" to "7" show btn4 with tag 9, and states "5" and
     * "6" also show btn3 with tag 4. State "2" shows neither set.
     */
    private void updateButtons(OrderInfo orderInfoFinal, TextView cancelBtn, TextView linkCustomer, TextView oneKeyShippmentBtn,
                               TextView delayShippmentBtn, TextView btTimeTag, TextView btTime, LinearLayout btnLinear) {
        // Everything is hidden first, so only the buttons a state turns back on stay visible on a
        // reused row.
        btnLinear.setVisibility(View.GONE);
        cancelBtn.setVisibility(View.GONE);
        linkCustomer.setVisibility(View.GONE);
        oneKeyShippmentBtn.setVisibility(View.GONE);
        delayShippmentBtn.setVisibility(View.GONE);
        if (orderInfoFinal.getOrderState().equals("1")) {
            btnLinear.setVisibility(View.VISIBLE);
            cancelBtn.setVisibility(View.VISIBLE);
            linkCustomer.setVisibility(View.GONE);
            oneKeyShippmentBtn.setVisibility(View.GONE);
            delayShippmentBtn.setVisibility(View.GONE);

            cancelBtn.setText(R.string.order_button_receive_order);
            cancelBtn.setTag(1);
        } else if (orderInfoFinal.getOrderState().equals("3") || orderInfoFinal.getOrderState().equals("4")
                || orderInfoFinal.getOrderState().equals("5") || orderInfoFinal.getOrderState().equals("6")
                || orderInfoFinal.getOrderState().equals("7")) {
            btnLinear.setVisibility(View.VISIBLE);
            cancelBtn.setVisibility(View.GONE);
            linkCustomer.setVisibility(View.GONE);
            oneKeyShippmentBtn.setVisibility(View.GONE);
            delayShippmentBtn.setVisibility(View.VISIBLE);
            delayShippmentBtn.setTag(9);
            delayShippmentBtn.setText(R.string.order_connect_other);
            if (orderInfoFinal.getOrderState().equals("5") || orderInfoFinal.getOrderState().equals("6")) {
                oneKeyShippmentBtn.setVisibility(View.VISIBLE);
                oneKeyShippmentBtn.setText("查看物流");
                oneKeyShippmentBtn.setTag(4);
            } else {
                oneKeyShippmentBtn.setVisibility(View.GONE);
            }
        }
        // For any state, btn2 with tag 10 appears only when the customer service number is a
        // positive integer.
        if (!TextUtils.isEmpty(orderInfoFinal.getCustomerServiceNum())
                && Integer.valueOf(orderInfoFinal.getCustomerServiceNum()) > 0) {
            linkCustomer.setVisibility(View.VISIBLE);
            linkCustomer.setText(context.getResources().getString(R.string.btn_contact_customer));
            linkCustomer.setTag(10);
        } else {
            linkCustomer.setVisibility(View.GONE);
        }
    }

}
