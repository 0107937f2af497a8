/*
 * Turns one order-detail JSON response into a flat model: the instance is built with the JSON
 * string, parse() reads the inherited result and assigns the fields, and callers then read the
 * getters. Most values are copied as strings with optString, so missing keys read as "", while a
 * few money values go through optDouble and a two-decimal DecimalFormat. Nested data becomes
 * LogisticsInfo, DiscountItem, ProfitInfo and bare OrderDetailInfo batch entries; the goods and
 * image lists are handed to Goods and AuthInfoModel. Keys read with get* are required, and when
 * one fails parse stops there, keeps what it already set and still returns this.
 */
package com.zenvirix.jiaotadian.order;

import com.zenvirix.jiaotadian.entity.order.OrderDiscount;
import com.veltabex.lib.imsmacklib.message.UserInfo;
import com.zenvirix.jiaotadian.data.BaseResponse2;
import com.zenvirix.jiaotadian.shop.Goods;
import com.zenvirix.jiaotadian.model.user.AuthInfoModel;
import com.zenvirix.modules.smack.util.ChatNameUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情
 * 
 */
@SuppressWarnings("serial")
public class OrderDetailInfo extends BaseResponse2 implements Serializable {
    private String address;
    /**
     * parse does not assign this list, so after parse it is still the empty list created here.
     */
    private List<OrderDetailInfo> associatedOrders = new ArrayList<>();
    private String balanceAmount;
    private String batchSn;
    private String changeRecord;
    private String confirmTime;
    private String consigneeTel;
    private String conversationModel;
    private String createTime;
    private String customerId;
    private String customerName;
    private String daishouAmount;
    /**
     * Like associatedOrders, this starts empty and parse leaves it as it is.
     */
    private List<OrderDiscount> discounts = new ArrayList<>();
    private String logoUrl;
    private String mineSalesmanName;
    private String mineSalesmanTel;
    /**
     * Read with optInt, so a missing or non-numeric value becomes 0; selfRunFlag follows the same
     * rule.
     */
    private int onlineFlag;
    private String orderStatus;
    private String payMode;
    private String payType;
    private String phone;
    private String purchaseOrderId;
    private String realPayment;
    private String refundCount;
    private String replaceSalesmanId;
    private String replaceSalesmanName;
    private String replaceSalesmanTel;
    private int selfRunFlag;
    private String sendPlanTime;
    private String serialNo;
    private String stateText;
    private String storeId;
    private String storeName;
    private String title;
    private String totalPrice;

	/**
	 * Of these, orderTotalFees, totalFeesText and payAmount hold two-decimal strings; the others
	 * keep the raw text from the response.
	 */
	private String orderId, orderSn, orderState, cancelTime, overTime, orderGoodsCount, refundAmount;
	private String orderStateName, batchOrderSn, totalFeesText;
	private String userId, logisticsCompany, logisticsNumber, businessId, businessLogo, businessName, orderAddressId;
	private String buyerPhone, buyerNickName;
	private String logisticsTotalFees, payAmount, logisticsType, logisticsName, addTime, payTime, refundTime;
	private String adminRemark, selflDiscountPercent, selflDiscountMoney, consignee, consigneePhone;
	private String consigneeAddress, discountAmount, couponAmount, presellDiscountMoney;
	private String agentMoney, refundState, memo, paidMoney, paidBalance, salesmanName;
	private String salesmanTel, businessUserId, paymentType, orderTotalFees, sendTime, scheduledSendDate, deliverDate;
	private String canComment, canRefund;
	private String businessPhone, salesmanUserId, salesmanId, newSalesmanId, newSalesmanName, newSalesmanPhone;
	/**
	 * Non-null once parse has passed the "flow_log" step, even when that key is absent; null
	 * before parse.
	 */
	private LogisticsInfo flowLog;
	private String serviceUserId, serviceNickName, servicePortrait;
	/**
	 * Built from "goods_list" by Goods.parsePurchaseGoods.
	 */
	private List<Goods> goods;
	private List<String> images;
	/**
	 * Null until parse reaches the discount step; after that, one DiscountItem for each
	 * "discount_log" entry.
	 */
	private List<DiscountItem> discountLogs;
	/**
	 * Both are 0 when "is_good_check" or "is_self" is missing.
	 */
	private int isGoodCheck, isSelf;
	/**
	 * Top-level ProfitInfo holding the display flags, the profit rows and the purchaser row.
	 */
	private ProfitInfo profit;
	/**
	 * Stays null when "batch_order_list" is missing or empty, so callers must check for null; each
	 * entry carries only orderSn, orderId and batchOrderSn.
	 */
	List<OrderDetailInfo> batchOrderList;

	/**
	 * Used inside parse for batch entries; those instances carry no JSON and only the three fields
	 * parse copies into them.
	 */
	public OrderDetailInfo() {
	}

	/**
	 * Hands the JSON to the parent constructor; nothing is read until parse() is called.
	 */
	public OrderDetailInfo(String json) {
		super(json);
	}

	public String getCancelTime() {
		return cancelTime;
	}

	public String getPaidMoney() {
		return paidMoney;
	}

	public String getConsignee() {
		return consignee;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public String getCouponAmount() {
		return couponAmount;
	}

	public String getPayTime() {
		return payTime;
	}

	public String getDiscountAmount() {
		return discountAmount;
	}

	public String getPaymentType() {
		return paymentType;
	}

	public List<DiscountItem> getDiscountLogs() {
		return discountLogs;
	}

	public String getPresellDiscountMoney() {
		return presellDiscountMoney;
	}

	public LogisticsInfo getFlowLog() {
		return flowLog;
	}

	public String getRefundState() {
		return refundState;
	}

	public List<Goods> getGoods() {
		return goods;
	}

	public String getSalesmanName() {
		return salesmanName;
	}

	public String getOrderTotalFees() {
		return orderTotalFees;
	}

	public String getSalesmanTel() {
		return salesmanTel;
	}

	public List<String> getImages() {
		return images;
	}

	public String getSalesmanUserId() {
		return salesmanUserId;
	}

	public int getIsGoodCheck() {
		return isGoodCheck;
	}

	public String getSelflDiscountMoney() {
		return selflDiscountMoney;
	}

	public int getIsSelf() {
		return isSelf;
	}

	public String getSendTime() {
		return sendTime;
	}

	public List<OrderDetailInfo> getBatchOrderList() {
		return batchOrderList;
	}

	public String getScheduledSendDate() {
		return scheduledSendDate;
	}

	public String getLogisticsNumber() {
		return logisticsNumber;
	}

	public String getConsigneePhone() {
		return consigneePhone;
	}

	public String getLogisticsTotalFees() {
		return logisticsTotalFees;
	}

	public String getUserId() {
		return userId;
	}

	public String getLogisticsType() {
		return logisticsType;
	}

	/**
	 * Reads keys in a fixed order: optional keys first, then the required "discount_log",
	 * "order_profit", "profit_list" and "purchaser_person_profit", then the optional batch list
	 * and images. A JSONException from a required key, or from a result that is not a JSON object,
	 * is only printed. Every field after the failing step keeps its earlier value, usually null,
	 * and the method still returns this.
	 */
	public OrderDetailInfo parse() {
		// Two-decimal pattern: 12.5 becomes "12.50" and 3 becomes "3.00". optDouble yields NaN for
		// a missing or non-numeric key, and NaN is formatted as DecimalFormat's NaN symbol, not as
		// "0.00".
		DecimalFormat df = new DecimalFormat("0.00");
		try {
			JSONObject dataObj = new JSONObject(result);
			// optString without a default returns "" for a missing key, so these fields are ""
			// rather than null after parse.
			adminRemark = dataObj.optString("admin_remark");
			selflDiscountPercent = dataObj.optString("selfl_discount_percent");
			selflDiscountMoney = dataObj.optString("selfl_discount_money");
			consignee = dataObj.optString("consignee");
			consigneePhone = dataObj.optString("consignee_phone");
			consigneeAddress = dataObj.optString("consignee_address");
			discountAmount = dataObj.optString("discount_amount");
			couponAmount = dataObj.optString("coupon_amount");
			canRefund = dataObj.optString("can_refund");
			presellDiscountMoney = dataObj.optString("presell_discount_money");
			// Reads the same key as totalFeesText below, so both fields hold the same formatted
			// string.
			orderTotalFees = df.format(dataObj.optDouble("order_total_fees"));
			orderId = dataObj.optString("order_id");
			orderState = dataObj.optString("order_state");
			orderStateName = dataObj.optString("order_state_name");
			batchOrderSn = dataObj.optString("batch_order_sn");
			orderSn = dataObj.optString("order_sn");
			totalFeesText = df.format(dataObj.optDouble("order_total_fees"));
			userId = dataObj.optString("user_id");
			logisticsCompany = dataObj.optString("logistiics_company");
			logisticsNumber = dataObj.optString("logistics_number");
			orderGoodsCount = dataObj.optString("order_goods_count");
			memo = dataObj.optString("memo");
			logisticsTotalFees = dataObj.optString("logistics_total_fees");
			payAmount = df.format(dataObj.optDouble("pay_amount"));
			logisticsType = dataObj.optString("logistics_type");
			logisticsName = dataObj.optString("logistics_name");
			addTime = dataObj.optString("add_time");
			payTime = dataObj.optString("pay_time");
			refundTime = dataObj.optString("refund_time");
			cancelTime = dataObj.optString("cancel_time");
			overTime = dataObj.optString("over_time");
			paymentType = dataObj.optString("payment_type");
			refundAmount = dataObj.optString("refund_amount");
			sendTime = dataObj.optString("send_time");
			// The field name differs from the key: the value comes from "set_send_date".
			scheduledSendDate = dataObj.optString("set_send_date");
			businessId = dataObj.optString("business_id");
			businessLogo = dataObj.optString("business_logo");
			businessName = dataObj.optString("business_name");
			buyerPhone = dataObj.optString("buyer_phone");
			buyerNickName = dataObj.optString("buyer_nick_name");
			refundState = dataObj.optString("refund_state");
			businessPhone = dataObj.optString("business_phone");
			salesmanTel = dataObj.optString("salesman_tel");
			salesmanName = dataObj.optString("salesman_name");
			salesmanId = dataObj.optString("salesman_id");
			newSalesmanId = dataObj.optString("new_salesman_id");
			newSalesmanName = dataObj.optString("new_salesman_name");
			newSalesmanPhone = dataObj.optString("new_salesman_phone");
			salesmanUserId = dataObj.optString("salesman_user_id");
			// Formatted like the totals, so a missing key gives the NaN text here too, not "0.00".
			paidMoney = df.format(dataObj.optDouble("paid_money"));
			paidBalance = df.format(dataObj.optDouble("paid_balance"));
			agentMoney = df.format(dataObj.optDouble("agent_money"));
			businessUserId = dataObj.optString("business_user_id");
			orderAddressId = dataObj.optString("order_address_id");
			// optInt with a 0 default: a missing or non-numeric value gives 0.
			isGoodCheck = dataObj.optInt("is_good_check", 0);
			isSelf = dataObj.optInt("is_self", 0);
			deliverDate = dataObj.optString("deliver_date", "");
			canComment = dataObj.optString("can_comment", "");
			// optJSONObject returns null when "flow_log" is absent; an empty object is then used,
			// so the logistics fields read as empty strings.
			JSONObject flowLogObj = dataObj.optJSONObject("flow_log");
			if (flowLogObj == null) flowLogObj = new JSONObject();
			// A new LogisticsInfo replaces any earlier flowLog each time parse runs.
			LogisticsInfo infoModel = new LogisticsInfo();
			infoModel.setOrderId(flowLogObj.optString("order_id"));
			infoModel.setFlowTime(flowLogObj.optString("flow_time"));
			infoModel.setFlowLog(flowLogObj.optString("flow_log"));
			infoModel.setFlowStep(flowLogObj.optString("flow_step"));
			infoModel.setFlowGroup(flowLogObj.optString("flow_group"));
			infoModel.setFlowGroupName(flowLogObj.optString("flow_group_name"));
			flowLog = infoModel;
			// The same holds for "service": without it, the service fields read as empty strings.
			JSONObject chatObj = dataObj.optJSONObject("service");
			if (chatObj == null) chatObj = new JSONObject();
			// These three fields feed getChatUser.
			serviceUserId = chatObj.optString("service_user_id");
			serviceNickName = chatObj.optString("nick_name");
			servicePortrait = chatObj.optString("portrait");
			address = dataObj.optString("address");
			balanceAmount = dataObj.optString("balance_amount");
			batchSn = dataObj.optString("batch_sn");
			changeRecord = dataObj.optString("change_record");
			confirmTime = dataObj.optString("confirm_time");
			consigneeTel = dataObj.optString("consignee_tel");
			conversationModel = dataObj.optString("conversation_model");
			createTime = dataObj.optString("create_time");
			customerId = dataObj.optString("customer_id");
			customerName = dataObj.optString("customer_name");
			daishouAmount = dataObj.optString("daishou_amount");
			logoUrl = dataObj.optString("logo_url");
			mineSalesmanName = dataObj.optString("mine_salesman_name");
			mineSalesmanTel = dataObj.optString("mine_salesman_tel");
			// No default is given, so optInt falls back to 0 here as well.
			onlineFlag = dataObj.optInt("online_flag");
			orderStatus = dataObj.optString("order_status");
			payMode = dataObj.optString("pay_mode");
			payType = dataObj.optString("pay_type");
			phone = dataObj.optString("phone");
			purchaseOrderId = dataObj.optString("purchase_order_id");
			realPayment = dataObj.optString("real_payment");
			refundCount = dataObj.optString("refund_count");
			replaceSalesmanId = dataObj.optString("replace_salesman_id");
			replaceSalesmanName = dataObj.optString("replace_salesman_name");
			replaceSalesmanTel = dataObj.optString("replace_salesman_tel");
			selfRunFlag = dataObj.optInt("self_run_flag");
			sendPlanTime = dataObj.optString("send_plan_time");
			serialNo = dataObj.optString("serial_no");
			stateText = dataObj.optString("state_text");
			storeId = dataObj.optString("store_id");
			storeName = dataObj.optString("store_name");
			title = dataObj.optString("title");
			totalPrice = dataObj.optString("total_price");
			// optJSONArray gives null when "goods_list" is absent, and that null is passed on
			// unchanged.
			goods = new Goods().parsePurchaseGoods(dataObj.optJSONArray("goods_list"));
			// Assigned before the lookup below, so a missing "discount_log" leaves an empty list
			// rather than null.
			discountLogs = new ArrayList<DiscountItem>();
			// Required key: getJSONArray throws when it is missing or not an array, which ends
			// parse here and leaves profit, batchOrderList and images unset.
			JSONArray array = dataObj.getJSONArray("discount_log");
			for (int i = 0; i < array.length(); i++) {
				DiscountItem item = new DiscountItem();
				// An entry that is not an object throws, keeping only the discount items before
				// it.
				JSONObject discountJson = array.getJSONObject(i);
				item.setTitle(discountJson.optString("discount_title", ""));
				item.setMoney(discountJson.optString("discount_money", ""));
				item.setCode(discountJson.optString("discount_code", ""));
				discountLogs.add(item);
			}

			// Created before "order_profit" is read, so if that key is missing getProfit returns
			// an instance with zero flags and a null list.
			profit = new ProfitInfo();

			// Required; the same abort rule applies to "profit_list" and "purchaser_person_profit"
			// below.
			JSONObject orderProfit = dataObj.getJSONObject("order_profit");

			profit.setIsShowProfit(orderProfit.optInt("is_show_profit", 0));
			profit.setIsShowPersonProfit(orderProfit.optInt("is_show_person_profit", 0));

			JSONArray profitList = orderProfit.getJSONArray("profit_list");
			// Rows are collected here and attached only after the loop, so a bad row leaves
			// profitList null.
			List<ProfitInfo> lists = new ArrayList<ProfitInfo>();
			for (int i = 0; i < profitList.length(); i++) {
				JSONObject profitJson = profitList.getJSONObject(i);
				ProfitInfo item = new ProfitInfo();
				item.setCode(profitJson.optString("code", ""));
				item.setName(profitJson.optString("name", ""));
				item.setOrderProfit(profitJson.optString("order_profit", ""));
				item.setOrderProfitView(profitJson.optString("order_profit_view", ""));
				item.setWagePercent(profitJson.optString("wage_percent", ""));
				item.setWagePercentView(profitJson.optString("wage_percent_view", ""));
				item.setWage(profitJson.optString("wage", ""));
				item.setWageView(profitJson.optString("wage_view", ""));
				lists.add(item);
			}
			profit.setProfitList(lists);

			// A single object read with the same eight keys as each "profit_list" row.
			JSONObject purchaserProfitJson = orderProfit.getJSONObject("purchaser_person_profit");

			ProfitInfo item = new ProfitInfo();
			item.setCode(purchaserProfitJson.optString("code", ""));
			item.setName(purchaserProfitJson.optString("name", ""));
			item.setOrderProfit(purchaserProfitJson.optString("order_profit", ""));
			item.setOrderProfitView(purchaserProfitJson.optString("order_profit_view", ""));
			item.setWagePercent(purchaserProfitJson.optString("wage_percent", ""));
			item.setWagePercentView(purchaserProfitJson.optString("wage_percent_view", ""));
			item.setWage(purchaserProfitJson.optString("wage", ""));
			item.setWageView(purchaserProfitJson.optString("wage_view", ""));

			// Attached last, so a failure on "purchaser_person_profit" leaves this null while the
			// flags and the list are already set.
			profit.setPurchaserPersonProfit(item);

			JSONArray batchOrderListArray = dataObj.optJSONArray("batch_order_list");
			// Because of the length check, an empty array leaves batchOrderList null instead of
			// creating an empty list.
			if (batchOrderListArray != null && batchOrderListArray.length() != 0) {
				batchOrderList = new ArrayList<OrderDetailInfo>();
				for (int i = 0; i < batchOrderListArray.length(); i++) {
					JSONObject batchOrderObj = batchOrderListArray.optJSONObject(i);
					OrderDetailInfo batchOrderModel = new OrderDetailInfo();
					// Fields of the nested instance are set directly. Example:
					// [{"order_sn":"A1","order_id":"7"}] gives one entry with orderSn "A1",
					// orderId "7" and batchOrderSn "".
					batchOrderModel.orderSn = batchOrderObj.optString("order_sn");
					batchOrderModel.orderId = batchOrderObj.optString("order_id");
					batchOrderModel.batchOrderSn = batchOrderObj.optString("batch_order_sn");
					batchOrderList.add(batchOrderModel);
				}
			}

			JSONArray imgArray = dataObj.optJSONArray("images");
			// Runs last, so images is set only when every required key above was present.
			images = new AuthInfoModel().parseSourceImageUrls(imgArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Returned even after a JSONException, so success cannot be told from the return value.
		return this;
	}

	public String getMemo() {
		return memo;
	}

	/**
	 * Builds a new UserInfo on every call from the three service fields; the third argument is
	 * serviceUserId passed through ChatNameUtils.addJtdPrefix. Before parse these fields are null.
	 */
	public UserInfo getChatUser() {
		return new UserInfo(serviceUserId, serviceNickName, ChatNameUtils.addJtdPrefix(serviceUserId), servicePortrait);
	}

	public String getNewSalesmanId() {
		return newSalesmanId;
	}

	public String getNewSalesmanName() {
		return newSalesmanName;
	}

	public String getAddTime() {
		return addTime;
	}

	public String getConsigneeAddress() {
		return consigneeAddress;
	}

	public String getAdminRemark() {
		return adminRemark;
	}

	public String getAgentMoney() {
		return agentMoney;
	}

	public String getNewSalesmanPhone() {
		return newSalesmanPhone;
	}

	public String getOrderAddressId() {
		return orderAddressId;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getBatchOrderSn() {
		return batchOrderSn;
	}

	public ProfitInfo getProfit() {
		return profit;
	}

	public String getBusinessId() {
		return businessId;
	}

	public String getOrderSn() {
		return orderSn;
	}

	public String getBusinessLogo() {
		return businessLogo;
	}

	public String getOrderState() {
		return orderState;
	}

	public String getBusinessName() {
		return businessName;
	}

	public String getOrderStateName() {
		return orderStateName;
	}

	public String getBuyerPhone() {
		return buyerPhone;
	}

	public String getOverTime() {
		return overTime;
	}

	public String getCanComment() {
		return canComment;
	}

	public String getCanRefund() {
		return canRefund;
	}

	public String getPaidBalance() {
		return paidBalance;
	}

    public String getAddress() {
        return address;
    }

    public List<OrderDetailInfo> getAssociatedOrders() {
        return associatedOrders;
    }

    public String getBalanceAmount() {
        return balanceAmount;
    }

    public String getBatchSn() {
        return batchSn;
    }

    public String getChangeRecord() {
        return changeRecord;
    }

    public String getConfirmTime() {
        return confirmTime;
    }

    public String getConsigneeTel() {
        return consigneeTel;
    }

    public String getConversationModel() {
        return conversationModel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDaishouAmount() {
        return daishouAmount;
    }

    public List<OrderDiscount> getDiscounts() {
        return discounts;
    }

    /**
     * Returns the same object as getFlowLog.
     */
    public LogisticsInfo getLogisticsInfo() {
        return flowLog;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getMineSalesmanName() {
        return mineSalesmanName;
    }

    public String getMineSalesmanTel() {
        return mineSalesmanTel;
    }

    public int getOnlineFlag() {
        return onlineFlag;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getPayMode() {
        return payMode;
    }

    public String getPayType() {
        return payType;
    }

    public String getPhone() {
        return phone;
    }


    public String getPurchaseOrderId() {
        return purchaseOrderId;
    }

    public String getRealPayment() {
        return realPayment;
    }

    public String getRefundCount() {
        return refundCount;
    }

    public String getReplaceSalesmanId() {
        return replaceSalesmanId;
    }

    public String getReplaceSalesmanName() {
        return replaceSalesmanName;
    }

    public String getReplaceSalesmanTel() {
        return replaceSalesmanTel;
    }

    public int getSelfRunFlag() {
        return selfRunFlag;
    }

    public String getSendPlanTime() {
        return sendPlanTime;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getStateText() {
        return stateText;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalPrice() {
        return totalPrice;
    }
}
