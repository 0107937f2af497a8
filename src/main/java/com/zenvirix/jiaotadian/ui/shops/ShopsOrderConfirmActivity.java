/*
 * Drives a confirm-order page for a single goods item: it loads the item on a background thread,
 * lets the user pick an address, coupon and logistics type, then submits the order and opens
 * payment. onPageLoad starts GoodsInfoTask, and the task classes receive this activity and report
 * back through processHandlerMsg, keyed on msg.what. orderModel is the shared state: initValues,
 * updateTotalPrice and the address checks all read its goods and address info, so it must hold
 * goods info before they run. Picker pages return through onActivityResult with request codes 1
 * (address), 2 (coupon) and 5 (payment).
 */
package com.zenvirix.jiaotadian.ui.shops;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.TipUtils;
import com.albetia.hhbaseutils.model.LoadState;
import com.albetia.hhbaseutils.ui.BaseDataActivity;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.ui.PayActivity;
import com.zenvirix.jiaotadian.ui.order.OrderDetailActivity;
import com.zenvirix.jiaotadian.ui.user.CartCouponActivity;
import com.zenvirix.module.address.ui.UserAddressListActivity;

import core.common.address.data.model.AddressModel;
import com.zenvirix.jiaotadian.shop.GoodsInfo;
import lib.common.app.model.goods.OrderConfirmModel;
import lib.common.app.model.goods.ShippingAddress;
import com.veltabex.lib.imsmacklib.util.NumberParser;
import com.zenvirix.jiaotadian.util.UserUtils;
import lib.common.app.view.LogisticsTypePopup;
import app.image.loader.ImageLoader;

//商城订单确认
public class ShopsOrderConfirmActivity extends BaseDataActivity implements OnClickListener {

	private TextView chooseAddressHint, consigneeText, phoneText, addressText, goodsNameText, firstSpecText,
			secondSpecText, sellPriceText, buyNumText, couponText, goodsCountAndPriceText, totalText, sureButton;
	TextView logisticsTypeText, expressHintText;
	private LinearLayout chooseAddressLayout, couponLayout;
	private ImageView goodsImage;
	private EditText memoEdit;

	/**
	 * Set to "1" in initValues and parsed with a fallback of 2 when the payment page is opened.
	 */
	String payType;//支付方式
	/**
	 * "0" means no coupon; the coupon page also returns "0" when none is chosen.
	 */
	String couponId;//优惠券id
	String orderId; //订单id
	/**
	 * While empty, a click on the logistics row fetches freight first instead of opening the
	 * picker.
	 */
	String logisticsType; //物流方式
	/**
	 * Created on first use and then reused, with its data reset on each show.
	 */
	LogisticsTypePopup logisticsPopup; //物流方式选择框
	OrderConfirmModel orderModel;
	@Override
	public boolean initTitle() {
		setPageTitle(R.string.goods_confirm_order);
		return false;
	}

	@Override
	@SuppressLint("SetTextI18n")
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any cancelled result is ignored, so backing out of payment leaves this page open.
		if (RESULT_OK != resultCode) { //如果取消，直接返回
			return;
		}
		switch (requestCode) {
		case 1://选择地址
			if (data != null) {
				AddressModel am = (AddressModel) data.getSerializableExtra("model");
				ShippingAddress address = new ShippingAddress();
				address.setConsignee(am.getConsignee());                           // 收货人
				address.setPhone(am.getPhone());                           //收货电话
				address.setAddressId(am.getAddressId());
				// The parts are joined with no separator, e.g. province, city, district and street
				// run together as one string.
				address.setAddress(am.getProvince() + am.getCity() + am.getDistrict() + am.getAddressDetail());//具体地址

				orderModel.setAddressInfo(address);
				refreshAddressView();
			}
			break;
		case 2:
			if (data != null) {
				couponId = data.getStringExtra("couponId");
				double couponMoney = data.getDoubleExtra("couponMoney", 0);
				// With no coupon chosen, the row goes back to the gray available-coupon count
				// prompt.
				if ("0".equals(couponId)) {
					couponText.setTextColor(ContextCompat.getColor(getPageContext(), R.color.text_gray));
					// On API 24 and above, fromHtml needs a flags argument, here the legacy mode.
					// Older versions only have the one-argument form.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						couponText.setText(Html.fromHtml(
								getString(R.string.goods_coupon_count, orderModel.getGoodsInfo().getCouponCount())
								, Html.FROM_HTML_MODE_LEGACY));
					} else {
						couponText.setText(Html.fromHtml(
								getString(R.string.goods_coupon_count, orderModel.getGoodsInfo().getCouponCount())
						));
					}
				}else{
					couponText.setTextColor(ContextCompat.getColor(getPageContext(), R.color.count_price));
					// Shows the discount as a negative amount, e.g. couponMoney 5.0 gives "-" plus
					// rmb_price filled with "5.0".
					couponText.setText("-" + getString(R.string.rmb_price, String.valueOf(couponMoney)));
				}
				// The total is always recomputed from the full goods price, so switching coupons
				// never stacks discounts.
				updateTotalPrice(couponMoney);
			}
			break;
		case 5://支付
			if (!TextUtils.isEmpty(orderId)) {
				Intent ordersDetailIntent = new Intent(getPageContext(), OrderDetailActivity.class);
				ordersDetailIntent.putExtra("orderId", orderId);
				startActivity(ordersDetailIntent);
			}
			// Finishes whether or not the order detail page was opened, so returning from payment
			// ends this flow.
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.ll_goods_order_confirm_choose_address://选择地址
		case R.id.tv_goods_order_confirm_choose_address://选择地址提示
			intent = new Intent(getPageContext(), UserAddressListActivity.class);
			intent.putExtra("isChooseAddress", true);
			startActivityForResult(intent, 1);
			break;
		case R.id.ll_goods_order_confirm_coupon:
			// Non-numeric or missing counts parse as 0, so the coupon page opens only when at
			// least one coupon exists.
			if (NumberParser.toInt(orderModel.getGoodsInfo().getCouponCount(), 0)>0) {
				intent = new Intent(getPageContext(), CartCouponActivity.class);
				// The coupon page gets the goods total as a double, falling back to 0.0 if it does
				// not parse.
				intent.putExtra("price", NumberParser.toDouble(orderModel.getGoodsInfo().getTotalPrice(), 0.0));
				startActivityForResult(intent, 2);
			}
			break;
		case R.id.tv_goods_order_confirm_logistics_type://选择物流方式
			// The popup opens from message 3 in processHandlerMsg or, with no valid address, from
			// requestFreightFee directly.
			if (TextUtils.isEmpty(logisticsType)) {
				//先获取运费
				requestFreightFee();
			}else {
				//直接选择物流方式
				showLogisticsPopup();
			}
			break;
		case R.id.tv_goods_order_confirm_sure://提交订单
			submitOrder();
			break;
		}
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void initValues() {
		// Resets the no-coupon and default payment values each time the view is filled.
		couponId = "0";
		payType = "1";
		expressHintText.setVisibility(View.GONE);
		refreshAddressView();
		GoodsInfo orderGoodsInfo = orderModel.getGoodsInfo();
		ImageLoader.getInstance().loadImage(getPageContext(),R.drawable.default_img, orderGoodsInfo.getGoodsImg(), goodsImage);
		goodsNameText.setText(orderGoodsInfo.getGoodsName());
		// A spec line is shown only when both name and value are non-empty, e.g. name "Color" and
		// value "Red" give "Color：Red"; otherwise it is cleared.
		if (!TextUtils.isEmpty(orderGoodsInfo.getFirstSpecificationName())&&!TextUtils.isEmpty(orderGoodsInfo.getFirstSpecificationValue())) {
			firstSpecText.setText(orderGoodsInfo.getFirstSpecificationName() + "：" + orderGoodsInfo.getFirstSpecificationValue());
		}else {
			firstSpecText.setText("");
		}
		if (!TextUtils.isEmpty(orderGoodsInfo.getSecondSpecificationName())&&!TextUtils.isEmpty(orderGoodsInfo.getSecondSpecificationValue())) {
			secondSpecText.setText(orderGoodsInfo.getSecondSpecificationName() + "：" + orderGoodsInfo.getSecondSpecificationValue());
		}else {
			secondSpecText.setText("");
		}
		sellPriceText.setText(getString(R.string.rmb_price,orderGoodsInfo.getSellPrice()));
		// E.g. a buy number of "2" is shown as "×2".
		buyNumText.setText("×" + orderGoodsInfo.getBuyNum());
		//计算优惠
		if (NumberParser.toInt(orderModel.getGoodsInfo().getCouponCount(),0)>0) { //该商品有优惠券
			if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
				couponText.setText(Html.fromHtml(
						getString(R.string.goods_coupon_count, orderModel.getGoodsInfo().getCouponCount())
						, Html.FROM_HTML_MODE_LEGACY));
			}else {
				couponText.setText(Html.fromHtml(
						getString(R.string.goods_coupon_count, orderModel.getGoodsInfo().getCouponCount())
						));
			}
		}else {
			couponText.setText(R.string.goods_coupon_count_not);
		}
		// The first total has no discount; a coupon result later calls this again with its amount.
		updateTotalPrice(0.00);
	}

	@Override
	public View initView() {
		View view = View.inflate(getPageContext(), R.layout.goods_activity_order_confirm, null);
		chooseAddressHint = (TextView) getViewByID(view, R.id.tv_goods_order_confirm_choose_address);
		chooseAddressLayout = (LinearLayout) getViewByID(view, R.id.ll_goods_order_confirm_choose_address);
		consigneeText = (TextView) getViewByID(view, R.id.tv_goods_order_confirm_consignee);
		phoneText = (TextView) getViewByID(view, R.id.tv_goods_order_confirm_phone);
		addressText = (TextView) getViewByID(view, R.id.tv_goods_order_confirm_address);
		goodsImage = (ImageView) getViewByID(view, R.id.iv_sc_order_goods_img);
		goodsNameText = (TextView) getViewByID(view, R.id.tv_sc_order_goods_name);
		firstSpecText = (TextView) getViewByID(view, R.id.tv_sc_order_first_specification);
		secondSpecText = (TextView) getViewByID(view, R.id.tv_sc_order_second_specification);
		sellPriceText = (TextView) getViewByID(view, R.id.tv_sc_order_goods_sell_price);
		buyNumText = (TextView) getViewByID(view, R.id.tv_sc_order_buy_num);
		couponLayout = (LinearLayout) getViewByID(view, R.id.ll_goods_order_confirm_coupon);
		couponText = (TextView) getViewByID(view, R.id.tv_goods_order_confirm_coupon);
		logisticsTypeText = (TextView) getViewByID(view, R.id.tv_goods_order_confirm_logistics_type);
		expressHintText = (TextView) getViewByID(view, R.id.tv_goods_order_confirm_express_delivery_hint);
		memoEdit = (EditText) getViewByID(view, R.id.et_goods_order_confirm_memo);
		goodsCountAndPriceText = (TextView) getViewByID(view, R.id.tv_goc_goods_count_and_total_price);
		totalText = (TextView) getViewByID(view, R.id.tv_goods_order_confirm_total);
		sureButton = (TextView) getViewByID(view, R.id.tv_goods_order_confirm_sure);
		return view;
	}

	@Override
	public void initListeners() {
		chooseAddressHint.setOnClickListener(this);
		chooseAddressLayout.setOnClickListener(this);
		couponLayout.setOnClickListener(this);
		logisticsTypeText.setOnClickListener(this);
		sureButton.setOnClickListener(this);
	}

	@Override
	public void onPageLoad() {
		loadOrderGoods();
	}

	@SuppressLint("SetTextI18n")
	private void updateTotalPrice(double couponMoney) {
		GoodsInfo orderGoodsInfo = orderModel.getGoodsInfo();
		// 刷新总价
		String format = String.format(getString(R.string.goods_count_and_total_price),
				orderGoodsInfo.getBuyNum(), orderGoodsInfo.getTotalPrice());
		SpannableStringBuilder ssb = new SpannableStringBuilder(format);
		//计算数量颜色
		ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getPageContext(),R.color.count_price)),2, orderGoodsInfo.getBuyNum().length()+2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		//计算总价颜色
		ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getPageContext(),R.color.count_price)),format.length()-orderGoodsInfo.getTotalPrice().length()-1, format.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		//设置总价文字大小
		ssb.setSpan(new AbsoluteSizeSpan(14, true),format.length()-orderGoodsInfo.getTotalPrice().length()-1, format.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		goodsCountAndPriceText.setText(ssb);
		//刷新总计
		double total = NumberParser.toDouble(orderModel.getGoodsInfo().getTotalPrice(),0.00) - couponMoney;
		totalText.setText(getString(R.string.shops_rmb) + NumberParser.formatDecimal(total,2));
	}


	@Override
	public void processHandlerMsg(Message msg) {
		// Dismissed on every message, since submitOrder shows a non-cancelable dialog that only
		// this closes.
		TipUtils.getInstance().dismissProgressDialog();
		Bundle bundle;
		switch (msg.what) {
		case 0://获取商品信息
			switch (msg.arg1) {
			// arg1 100 is success, -1 and 100001 show the failed state, and any other code shows
			// no data.
			case 100:
				changeLoadState(LoadState.SUCCESS);
				break;
			case -1:
			case 100001:
				changeLoadState(LoadState.FAILED);
				break;
			default:
				changeLoadState(LoadState.NODATA);
				break;
			}
			break;
		case 3://设置物流方式
			showLogisticsPopup();
			break;
		case 100://请求失败提示
			switch (msg.arg1) {
			// -1 shows the built-in network error text; any other code shows the String carried in
			// msg.obj.
			case -1://网络错误
				TipUtils.getInstance().showToast(getPageContext(), R.string.hh_net_error);
				break;
			default: //提示
				TipUtils.getInstance().showToast(getPageContext(), (String) msg.obj);
				break;
			}
			break;
		case 4://订单创建成功
			// The bundle carries the hint, order_sn and money; the payment page uses request code
			// 5 so its result reaches case 5 above.
			bundle = (Bundle) msg.obj;
			TipUtils.getInstance().showToast(getPageContext(), bundle.getString("hint"));
			Intent payIntent = new Intent(getPageContext(), PayActivity.class);
			payIntent.putExtra("orderSn", bundle.getString("order_sn"));
			payIntent.putExtra("payMark", "1");
			payIntent.putExtra("money", bundle.getString("money"));
			// payType is set to "1" in initValues; 2 is used only if it fails to parse.
			payIntent.putExtra("type", NumberParser.toInt(payType, 2));
			startActivityForResult(payIntent, 5);
			break;
		default:
			break;
		}
	}
	//获取商品信息
	private void loadOrderGoods(){
		// The goods id, both spec value ids and the buy number come from this page's launch
		// intent; the task gets this activity to send its result back.
		String userId = UserUtils.getUserId(getPageContext());
		String goodsId = getIntent().getStringExtra("goodsId");
		String firstSpecificationValueId = getIntent().getStringExtra("firstSpecificationValueId");
		String secondSpecificationValueId = getIntent().getStringExtra("secondSpecificationValueId");
		String buyNum = getIntent().getStringExtra("buyNum");
		new Thread(new GoodsInfoTask(this, userId, goodsId, firstSpecificationValueId, secondSpecificationValueId, buyNum)).start();
	}

	//刷新地址
	private void refreshAddressView(){
		// An address counts as chosen only if it exists and its id is non-empty and parses to a
		// non-zero number; requestFreightFee and submitOrder use the same test.
		if (null != orderModel.getAddressInfo() && !TextUtils.isEmpty(orderModel.getAddressInfo().getAddressId()) && NumberParser.toInt(orderModel.getAddressInfo().getAddressId(), 0) != 0) {
			chooseAddressLayout.setVisibility(View.VISIBLE);
			chooseAddressHint.setVisibility(View.GONE);
			phoneText.setText(orderModel.getAddressInfo().getPhone());
			consigneeText.setText(String.format(getString(R.string.ua_format_receive_name),
					orderModel.getAddressInfo().getConsignee()));
			addressText.setText(orderModel.getAddressInfo().getAddress());
		}else {
			chooseAddressHint.setVisibility(View.VISIBLE);
			chooseAddressLayout.setVisibility(View.GONE);
		}
	}

	//显示物流选择框
	private void showLogisticsPopup(){
		if (null == logisticsPopup) {
			// Built lazily on the first request and kept for later shows.
			logisticsPopup = new LogisticsTypePopup(getPageContext());
		}
		// Passes the current logisticsType each time so the popup reflects the present choice;
		// both callbacks receive this activity.
		logisticsPopup.setLogisticsData(getPageContext(), logisticsType, new LogisticsSelectCallback(this), new LogisticsCancelCallback(this));
		logisticsPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}
	//获取运费
	private void requestFreightFee(){
		// Freight depends on the receiving address, so without a valid address the popup opens at
		// once with no fetch.
		if (null != orderModel.getAddressInfo() && !TextUtils.isEmpty(orderModel.getAddressInfo().getAddressId()) && NumberParser.toInt(orderModel.getAddressInfo().getAddressId(), 0) != 0) {
			String buyNum = orderModel.getGoodsInfo().getBuyNum();
			String firstSelectedId = orderModel.getGoodsInfo().getFirstSpecificationValueId();
			String secondSelectedId = orderModel.getGoodsInfo().getSecondSpecificationValueId();
			String goodsId = orderModel.getGoodsInfo().getGoodsId();
			String receiveAddressId = orderModel.getAddressInfo().getAddressId();
			new Thread(new FreightFeeTask(this, receiveAddressId, firstSelectedId, secondSelectedId, goodsId, buyNum)).start();
		}else {
			showLogisticsPopup();
		}
	}

	// 生成订单
	private void submitOrder() {
		// Blocks submission with a toast until a valid address is chosen.
		if (null == orderModel.getAddressInfo() || TextUtils.isEmpty(orderModel.getAddressInfo().getAddressId()) ||
				 NumberParser.toInt(orderModel.getAddressInfo().getAddressId(), 0) == 0) {
			TipUtils.getInstance().showToast(getPageContext(), R.string.goods_choose_address);
			return;
		}
		String buyNum = orderModel.getGoodsInfo().getBuyNum();
		String userId = UserUtils.getUserId(getPageContext());
		String firstSelectedId = orderModel.getGoodsInfo().getFirstSpecificationValueId();
		String secondSelectedId = orderModel.getGoodsInfo().getSecondSpecificationValueId();
		String goodsId = orderModel.getGoodsInfo().getGoodsId();
		String receiveAddressId = orderModel.getAddressInfo().getAddressId();
		// The memo is trimmed, so a blank memo is sent as an empty string.
		String memo = memoEdit.getText().toString().trim();
		// The dialog cannot be cancelled by the user and stays up until the task's next message
		// reaches processHandlerMsg.
		TipUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
		new Thread(new SubmitOrderTask(this, userId, firstSelectedId, secondSelectedId, goodsId, buyNum, receiveAddressId, memo)).start();
	}
}
