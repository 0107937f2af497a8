/*
 * Fills one order row in a store's order list for each OrderInfo, reusing rows through a
 * ViewHolder kept in the view's tag. Each bind first resets and then sets every part of the row:
 * status, total price, consignee, pay time, order number with a copy icon, one nested goods view
 * per goods with one SKU line each, logistics, action buttons, a state-dependent time label, the
 * customer phone and a delay-shipment notice. Helper classes in the package do the clicks:
 * copying, opening images and logistics. They read the adapter's context, and remark popups go
 * through showPopup. Button taps are passed on to OrderActionListener with the row position and
 * the tapped view.
 */
package com.zenvirix.jiaotadian.adapter.order;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.common.ClipboardHelper;
import app.image.loader.ImageLoader;

import com.albetia.hhbaseutils.adapter.BaseListAdapter;
import com.albetia.hhbaseutils.model.ImageItem;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.listener.OrderActionListener;
import com.zenvirix.jiaotadian.shop.Goods;
import com.zenvirix.jiaotadian.shop.GoodsSku;
import com.zenvirix.jiaotadian.order.LogisticsInfo;
import com.zenvirix.jiaotadian.order.OrderInfo;
import com.zenvirix.jiaotadian.view.ZQImageViewRoundOval;
import com.zenvirix.jiaotadian.window.ActionPopupWindow;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

/**
 * 订单列表适配器
 */
public class StoreOrderListAdapter extends BaseListAdapter<OrderInfo> {
    /**
     * Created the first time a remark popup is needed and then reused for every row, so only one
     * popup instance exists per adapter.
     */
    private ActionPopupWindow popupWindow;
    private OrderActionListener clickListener;
    /**
     * Package-private because the click helpers and EllipsisCheckRunnable read it to copy to the
     * clipboard, open images and show popups.
     */
    Context context;
    /**
     * Used to inflate the goods and SKU sub-layouts. These are rebuilt from scratch on every bind.
     */
    private LayoutInflater inflater;

    public StoreOrderListAdapter(Context context, List<OrderInfo> list, OrderActionListener clickListener) {
        super(context, list);
        this.clickListener = clickListener;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = View.inflate(getContext(), R.layout.layout_store_order_list_adapter, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.marginView.setVisibility(View.GONE);
        OrderInfo item = getList().get(position);
        //初始化状态
        viewHolder.orderStateTextView.setText(item.getOrderStateName());
        //总价格
        viewHolder.orderPriceTextView.setText(String.format(getContext().getString(R.string.rmb_price), item.getOrderTotalFees()));
        // Clears the goods views left by the order this recycled row showed before. Without it,
        // goods would pile up on every scroll.
        viewHolder.goodsLinearLayout.removeAllViews();

        //收货人信息
        viewHolder.consigneeInfoTv.setText(item.getBuyerNickName() + "(" + item.getBuyerPhone() + ")");


        //用户支付时间
        if (!TextUtils.isEmpty(item.getPayTime())) {
            // The pay time appears only for states other than "1" and "2". Those states, and an
            // empty pay time, clear the text so a recycled row shows nothing stale.
            if (!item.getOrderState().equals("1") && !item.getOrderState().equals("2")) {
                viewHolder.customerPayTime.setText(item.getPayTime());
            } else {
                viewHolder.customerPayTime.setText("");
            }
        } else {
            viewHolder.customerPayTime.setText("");
        }

        //设置订单编号
        if (!TextUtils.isEmpty(item.getOrderSn())) {
            // INVISIBLE keeps the icon's space when there is no order number, so the row's layout
            // does not shift.
            viewHolder.copyOrderNoImage.setVisibility(View.VISIBLE);
            viewHolder.orderNo.setText(String.format(getContext().getString(R.string.order_sn), item.getOrderSn()));
        } else {
            viewHolder.orderNo.setText("");
            viewHolder.copyOrderNoImage.setVisibility(View.INVISIBLE);
        }

        //复制订单信息
        viewHolder.copyOrderNoImage.setOnClickListener(new ClipboardClickListener(this, item));


        //商品
        List<Goods> goodsList = item.getGoodsList();
        if (null != goodsList && goodsList.size() != 0) {
            BigDecimal goodstotal = null;
            for (int i = 0; i < goodsList.size(); i++) {
                Goods gooditem = goodsList.get(i);
                // Inflated with no parent, so each goods view is new and is added to
                // goodsLinearLayout only at the end of its iteration.
                View goodsView = inflater.inflate(R.layout.layout_store_order_list_adapter_2, null);
                RelativeLayout goodsRelative = goodsView.findViewById(R.id.relative_goods_main);
                TextView categoryNameTv = goodsView.findViewById(R.id.tv_goods_category_name);//类目名称

                ZQImageViewRoundOval goodsImgIv = goodsView.findViewById(R.id.iv_goods_logo);
                goodsImgIv.setType(1);
                goodsImgIv.setRoundRadius(20);
                //加载商品图片
                ImageLoader.getInstance().loadBitmap(context, R.drawable.ic_store_order_list_adapter, gooditem.getGoodsImage(), goodsImgIv);
                TextView goodsNameTv = goodsView.findViewById(R.id.tv_goods_name);
                goodsNameTv.setText(gooditem.getGoodsName());
                //类目，一级-二级
                categoryNameTv.setText(gooditem.getParentCategoryName() + "-" + gooditem.getCategoryName());

                LinearLayout skuLinearLayout = goodsView.findViewById(R.id.ll_goods_type_info);

                List<GoodsSku> skuList = gooditem.getSkuList();
                // skuList is iterated without a null check, so every goods entry is expected to
                // carry a SKU list.
                for (int j = 0; j < skuList.size(); j++) {
                    GoodsSku skuItem = skuList.get(j);
                    View skuView = inflater.inflate(R.layout.layout_store_order_list_adapter_3, null);
                    TextView skuNameTv = skuView.findViewById(R.id.tv_sku_value_name);

                    // With no SKU type only the value is shown. Otherwise it is type-value, e.g.
                    // "Color-Red".
                    if (TextUtils.isEmpty(skuItem.getSkuType())) {
                        skuNameTv.setText(skuItem.getSkuValue());
                    } else {
                        skuNameTv.setText(skuItem.getSkuType() + "-" + skuItem.getSkuValue());
                    }

                    String quantity = skuItem.getQuantity();
                    String price = skuItem.getPrice();


                    TextView priceTv = skuView.findViewById(R.id.tv_goods_price);

                    // Unit price and quantity are shown as given, e.g. the shops_rmb prefix
                    // followed by "12.5 x 2".
                    priceTv.setText(context.getResources().getString(R.string.shops_rmb) + price + " x " + quantity);

                    TextView pricetotalNotax = skuView.findViewById(R.id.tv_total_price_notax);

                    // Locale.US fixes '.' as the decimal separator, so the formatted text can
                    // always be parsed by BigDecimal whatever the device locale is.
                    DecimalFormat df = new DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.US));

                    // The double product is rounded to three decimals before becoming a
                    // BigDecimal, e.g. 0.1 x 3 = 0.30000000000000004 becomes "0.300". Price "12.5"
                    // with quantity "2" gives 25.000. A price or quantity that is not numeric
                    // makes parseDouble throw NumberFormatException out of getView.
                    BigDecimal skuTotal = new BigDecimal(df.format(Double.parseDouble(price) * Double.parseDouble(quantity)));
                    pricetotalNotax.setText(context.getResources().getString(R.string.shops_rmb) + skuTotal.toString());
                    // goodstotal starts at the first SKU total and then adds each later one,
                    // across all goods of the order.
                    if (null == goodstotal) {
                        goodstotal = skuTotal;
                    } else {
                        goodstotal = goodstotal.add(skuTotal);
                    }

                    LinearLayout remarkLayout = skuView.findViewById(R.id.ll_goods_remark);

                    TextView goodsRemarkTv = skuView.findViewById(R.id.tv_goods_remark);

                    //都为空不显示此布局
                    List<ImageItem> goodsImageList = skuItem.getImages();

                    // The remark block is set up only when there is a remark text or at least one
                    // image.
                    if (!TextUtils.isEmpty(skuItem.getRemark()) || (null != goodsImageList && goodsImageList.size() != 0)) {
                        remarkLayout.setVisibility(View.VISIBLE);

                        if (!TextUtils.isEmpty(skuItem.getRemark())) {
                            goodsRemarkTv.setText(skuItem.getRemark());
                        }

                        // Posting defers the ellipsis check until the TextView has been measured
                        // and laid out, when getLayout and the ellipsis counts exist.
                        goodsRemarkTv.post(new EllipsisCheckRunnable(this, goodsRemarkTv, skuItem));

                        CardView rl1 = skuView.findViewById(R.id.rl_goods_img1);
                        CardView rl2 = skuView.findViewById(R.id.rl_goods_img2);
                        ImageView iv1 = skuView.findViewById(R.id.iv_goods_img1);
                        ImageView iv2 = skuView.findViewById(R.id.iv_goods_img2);
                        // One image fills only the first card. Two or more fill the first two
                        // cards, and any further images can be reached only through the browser.
                        if (null != goodsImageList && goodsImageList.size() == 1) {
                            rl1.setVisibility(View.VISIBLE);
                            rl2.setVisibility(View.GONE);
                            ImageLoader.getInstance().loadBitmap(context, R.drawable.ic_image_loader, goodsImageList.get(0).getBigUrl(), iv1);
                        } else if (null != goodsImageList && goodsImageList.size() >= 2) {
                            rl1.setVisibility(View.VISIBLE);
                            rl2.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().loadBitmap(context, R.drawable.ic_image_loader, goodsImageList.get(0).getBigUrl(), iv1);
                            ImageLoader.getInstance().loadBitmap(context, R.drawable.ic_image_loader, goodsImageList.get(1).getBigUrl(), iv2);
                        }

                        // Only the first card opens the browser, always at index 0 of the full
                        // list.
                        rl1.setOnClickListener(new GoodsImagesClickListener(this, goodsImageList));
                    }

                    skuLinearLayout.addView(skuView);
                }
                //添加商品布局
                viewHolder.goodsLinearLayout.addView(goodsView);
            }

            //商品数量

            viewHolder.orderNumTextView.setText(goodsList.size() + "");


        }
        //物流信息
        LogisticsInfo logistics = item.getLogistics();

        // The logistics block is shown only when there is a non-empty description. Otherwise it is
        // hidden, which also resets recycled rows.
        if (logistics != null && !TextUtils.isEmpty(logistics.getInfo())) {
            viewHolder.logisticsLinear.setVisibility(View.VISIBLE);
            //物流logo
            viewHolder.logisticsThemeTag.setBackgroundResource(ClipboardHelper.getIconResource(logistics.getLogisticsCode()));
            //物流描述
            viewHolder.logisticsInfoTv.setText(logistics.getInfo());
            //物流时间
            viewHolder.logisticsTimeTv.setText(logistics.getTime());

            // Tapping the logistics block is handled with the whole order available to the
            // listener.
            viewHolder.logisticsLinear.setOnClickListener(new StoreOrderLogisticsClickListener(this, item));
        } else {
            viewHolder.logisticsLinear.setVisibility(View.GONE);
        }

        //初始化按钮
        viewHolder.btn2TextView.setVisibility(View.GONE);
        // btn2 to btn4 are hidden first. btn1's visibility is set in both branches below, so every
        // button starts from a known state on recycled rows.
        viewHolder.btn3TextView.setVisibility(View.GONE);
        viewHolder.btn4TextView.setVisibility(View.GONE);

        // In state "3", btn1 ships the order (tag 10), and a refund state above 0 also shows btn2
        // for the refund (tag 11). In other states, btn1 is only the refund button, shown when the
        // refund state is above 0. The tag is carried on the view passed to onItemClick, so the
        // listener can tell the two actions apart. A non-numeric refund state makes
        // Integer.valueOf throw.
        if (item.getOrderState().equals("3")) {
            viewHolder.btn1TextView.setVisibility(View.VISIBLE);
            viewHolder.btn1TextView.setText("发货");
            viewHolder.btn1TextView.setTag(10);//发货
            if (!TextUtils.isEmpty(item.getRefundState()) && Integer.valueOf(item.getRefundState()) > 0) {
                viewHolder.btn2TextView.setVisibility(View.VISIBLE);
                viewHolder.btn2TextView.setText(context.getResources().getString(R.string.cancel_progress));
                viewHolder.btn2TextView.setTag(11);//退款 按钮id
            }

        } else {
            //退款订单
            if (!TextUtils.isEmpty(item.getRefundState()) && Integer.valueOf(item.getRefundState()) > 0) {
                viewHolder.btn1TextView.setVisibility(View.VISIBLE);
                viewHolder.btn1TextView.setText(context.getResources().getString(R.string.cancel_progress));
                viewHolder.btn1TextView.setTag(11);//退款 按钮id
            } else {
                viewHolder.btn1TextView.setVisibility(View.GONE);
            }
        }


        //设置时间
        viewHolder.timeTvTag.setText("");
        // Both time texts are cleared before the switch, so states without a matching case, or
        // with an empty time, show nothing from a previous row.
        viewHolder.timeTv.setText("");
        switch (item.getOrderState()) {
            // Each status shows its own time label and value. If the time is empty, or the status
            // is not listed, the time text stays blank.
            case "1":
                if (!TextUtils.isEmpty(item.getAddTime())) {
                    viewHolder.timeTvTag.setText(getContext().getResources().getText(R.string.order_create_time));
                    viewHolder.timeTv.setText(item.getAddTime());

                }

                break;
            case "2":
            case "3":

                // Both the pay time and the ship type must be non-empty. Ship type "3" selects the
                // order_pay02_time label, and any other value selects order_pay01_time.
                if (!TextUtils.isEmpty(item.getPayTime()) && !TextUtils.isEmpty(item.getShipType())) {
                    if (item.getShipType().equals("3")) {
                        viewHolder.timeTvTag.setText(getContext().getResources().getText(R.string.order_pay02_time));
                    } else {
                        viewHolder.timeTvTag.setText(getContext().getResources().getText(R.string.order_pay01_time));
                    }

                    viewHolder.timeTv.setText(item.getPayTime());

                }
                break;
            case "4":
                if (!TextUtils.isEmpty(item.getReceiveTime())) {
                    viewHolder.timeTvTag.setText(getContext().getResources().getText(R.string.order_send_time));
                    viewHolder.timeTv.setText(item.getReceiveTime());

                }
                break;
            case "5":
                if (!TextUtils.isEmpty(item.getOverTime())) {
                    viewHolder.timeTvTag.setText(getContext().getResources().getText(R.string.order_confirm_time));
                    viewHolder.timeTv.setText(item.getOverTime());

                }
                break;
            case "6":
                if (!TextUtils.isEmpty(item.getOverTime())) {
                    viewHolder.timeTvTag.setText(getContext().getResources().getText(R.string.order_confirm_time));
                    viewHolder.timeTv.setText(item.getOverTime());

                }
                break;
            case "7":
                if (!TextUtils.isEmpty(item.getCancelTime())) {
                    viewHolder.timeTvTag.setText(getContext().getResources().getText(R.string.order_cancel_time));
                    viewHolder.timeTv.setText(item.getCancelTime());

                }

                break;
        }

        //设置已完成标签
        viewHolder.customerInfoLinear.setVisibility(View.GONE);
        viewHolder.finishTagImage.setVisibility(View.GONE);

        //客户电话
        if (!TextUtils.isEmpty(item.getBuyerPhone())) {
            // The copy icon and its listener appear only when the phone is non-empty. Otherwise
            // the icon is hidden and the text cleared.
            viewHolder.copyPhoneImage.setOnClickListener(new CopyPhoneClickListener(this, item));
            viewHolder.copyPhoneImage.setVisibility(View.VISIBLE);
            viewHolder.customerPhone.setText(String.format(getContext().getString(R.string.customer_phone), item.getBuyerPhone()));
        } else {
            viewHolder.customerPhone.setText("");
            viewHolder.copyPhoneImage.setVisibility(View.GONE);
        }
        //客户支付时间在上面处理过

        //延迟发货
        if (!item.getOrderState().equals("1") && !item.getOrderState().equals("2") && !item.getOrderState().equals("3")) {
            viewHolder.delayShipmentLinear.setVisibility(View.GONE);
        } else {

            if (TextUtils.isEmpty(item.getDelayTime())) {
                viewHolder.delayShipmentLinear.setVisibility(View.GONE);
            } else {
                viewHolder.delayShipmentLinear.setVisibility(View.VISIBLE);
                viewHolder.tvDelayTime.setText(item.getDelayTime());
            }

        }

        // New listeners are made on every bind so each captures this row's current position rather
        // than the one the recycled view held before.
        viewHolder.btn1TextView.setOnClickListener(new ItemButtonClickListener(position));
        viewHolder.btn2TextView.setOnClickListener(new ItemButtonClickListener(position));
        viewHolder.btn3TextView.setOnClickListener(new ItemButtonClickListener(position));
        viewHolder.btn4TextView.setOnClickListener(new ItemButtonClickListener(position));
        return view;
    }

    /**
     * Shows a remark's full text in the shared popup, anchored below the tapped view. The popup is
     * created lazily the first time.
     */
    final void showPopup(View anchor, String text) {
        if (null == popupWindow) {
            popupWindow = new ActionPopupWindow(context);
        }
        popupWindow.showAsDropDown(anchor, 0, 0);
        popupWindow.setMessage(text);
        // The listener is set again on each show. It is the same no-op singleton every time.
        popupWindow.setListener(StoreOrderNoopPopupCallback.INSTANCE);
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor through
     * StoreOrderListAdapter$ViewHolder_ViewBinding, so every one is non-null once construction
     * succeeds.
     */
    static class ViewHolder {
        View marginView;
        TextView orderStateTextView;//订单状态
        TextView orderNumTextView;//商品总量数字
        TextView orderNo;
        TextView orderPriceTextView;//订单价格数字
        TextView btn2TextView;
        TextView btn1TextView;
        LinearLayout btnLinearLayout;
        LinearLayout goodsLinearLayout;//商品
        TextView btn3TextView;
        TextView btn4TextView;
        RelativeLayout timeRelative;//时间
        TextView timeTv;
        TextView timeTvTag;//时间title标签
        ImageView finishTagImage;//完成标签

        LinearLayout logisticsLinear;//物流布局
        TextView logisticsInfoTv;//物流描述

        TextView logisticsTimeTv;//物流时间

        ImageView logisticsThemeTag;//物流主题标签

        LinearLayout customerInfoLinear;//客户信息布局
        TextView customerPhone;//客户电话

        TextView customerPayTime;//客户支付时间

        LinearLayout delayShipmentLinear;//延迟发货布局

        TextView tvDelayTime;//延迟时间

        TextView consigneeInfoTv;//收货人

        ImageView copyPhoneImage;//复制电话

        ImageView copyOrderNoImage;//复制订单

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Forwards taps on the four action buttons with the row position. Nothing happens when the
     * adapter was built with a null listener.
     */
    private class ItemButtonClickListener implements View.OnClickListener {
        int position;

        @Override
        public void onClick(View view) {
            if (null != clickListener) {
                clickListener.onItemClick(position, view);
            }
        }

        private ItemButtonClickListener(int position) {
            this.position = position;
        }
    }
}
