package com.zenvirix.jiaotadian.order;

import com.veltabex.lib.imsmacklib.message.UserInfo;
import com.zenvirix.jiaotadian.data.BaseResponse2;
import com.zenvirix.jiaotadian.shop.Goods;
import com.zenvirix.modules.smack.util.ChatNameUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单列表
 * 
 */
public class OrderListModel extends BaseResponse2 {
    private String loadMoreFlag;
    private String orderId;
    private String totalCount;

	private String dataCount;
	private List<OrderInfo> orders;

	public OrderListModel(String json) {
		super(json);
	}

	/**
	 * Builds one OrderInfo per element of the array. A null array throws NullPointerException
	 * inside the try, and that returns an empty list.
	 */
	public List<OrderInfo> parseOrders(JSONArray array) {
		List<OrderInfo> lis = new ArrayList<OrderInfo>();
		DecimalFormat df = new DecimalFormat("0.00");
		// The catch wraps the whole loop, so one bad element drops that element and every element
		// after it. The list keeps only the items added before it.
		try {
			for (int i = 0; i < array.length(); i++) {
				OrderInfo item = new OrderInfo();
				JSONObject obj = array.optJSONObject(i);
				item.setOrderId(obj.optString("order_id"));
				item.setOrderState(obj.optString("order_state"));
				item.setOrderStateName(obj.optString("order_state_name"));
				item.setBatchOrderSn(obj.optString("batch_order_sn"));
				item.setOrderSn(obj.optString("order_sn"));
				item.setRefundState(obj.optString("refund_state"));
				// Unlike OrderDetailInfo, the total is kept as the raw string and is not
				// formatted.
				item.setOrderTotalFees(obj.optString("order_total_fees"));
				item.setUserId(obj.optString("user_id"));
				item.setBuyerPhone(obj.optString("buyer_phone"));
				item.setBuyerNickName(obj.optString("buyer_nick_name"));
				// The misspelled key matches the one used in OrderDetailInfo.
				item.setLogisticsCompany(obj.optString("logistiics_company"));
				item.setGoodsCount(obj.optString("order_goods_count"));
				item.setMemo(obj.optString("memo"));
				item.setLogisticsTotalFees(obj.optString("logistics_total_fees"));
				// Only payAmount goes through the two-decimal format; a missing value reads as NaN
				// here too.
				item.setPayAmount(df.format(obj.optDouble("pay_amount")));
				item.setLogisticsType(obj.optString("logistics_type"));
				item.setLogisticsName(obj.optString("logistics_name"));
				item.setAddTime(obj.optString("add_time"));
				item.setPayTime(obj.optString("pay_time"));
				item.setRefundTime(obj.optString("refund_time"));
				item.setCancelTime(obj.optString("cancel_time"));
				item.setOverTime(obj.optString("over_time"));
				item.setPaymentType(obj.optString("payment_type"));
				item.setRefundAmount(obj.optString("refund_amount"));
				item.setSendTime(obj.optString("send_time"));
				item.setScheduledSendDate(obj.optString("set_send_date"));
				// contactPhone is filled from the same "buyer_phone" key as buyerPhone.
				item.setContactPhone(obj.optString("buyer_phone"));
				item.setSalesmanId(obj.optString("salesman_id"));
				item.setSalesmanName(obj.optString("salesman_name"));
				item.setSalesmanTel(obj.optString("salesman_tel"));
				item.setCanComment(obj.optString("can_comment"));
				item.setCustomerServiceNum(obj.optString("customer_service_num"));
				// If "flow_log" or "service" is missing, an empty object is used in its place.
				JSONObject flowLogObj = obj.optJSONObject("flow_log");
				if (flowLogObj == null) {
					flowLogObj = new JSONObject();
				}
				LogisticsInfo infoModel = new LogisticsInfo();
				infoModel.setOrderId(flowLogObj.optString("order_id"));
				infoModel.setFlowTime(flowLogObj.optString("flow_time"));
				infoModel.setFlowLog(flowLogObj.optString("flow_log"));
				infoModel.setFlowStep(flowLogObj.optString("flow_step"));
				infoModel.setFlowGroup(flowLogObj.optString("flow_group"));
				infoModel.setFlowGroupName(flowLogObj.optString("flow_group_name"));
				item.setFlowLog(infoModel);
				item.setBusinessId(obj.optString("business_id"));
				item.setBusinessLogo(obj.optString("business_logo"));
				item.setBusinessName(obj.optString("business_name"));
				item.setShopType(obj.optString("shop_type"));
				item.setShopTypeName(obj.optString("shop_type_name"));
				item.setIsSelf(obj.optInt("is_self", 0));
				item.setIsGoodCheck(obj.optInt("is_good_check", 0));
				item.setDeliverDate(obj.optString("deliver_date", ""));
				JSONObject serviceObj = obj.optJSONObject("service");
				if (serviceObj == null) {
					serviceObj = new JSONObject();
				}
				// The chat name is derived from service_user_id through
				// ChatNameUtils.addJtdPrefix.
				UserInfo serviceUser = new UserInfo(serviceObj.optString("service_user_id"),
						serviceObj.optString("nick_name"), ChatNameUtils.addJtdPrefix(serviceObj.optString("service_user_id")),
						serviceObj.optString("portrait"));
				item.setServiceUser(serviceUser);
				JSONArray goodsListArray = obj.optJSONArray("goods_list");
				item.setGoods(new Goods().parsePurchaseGoods(goodsListArray));
				lis.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lis;
	}

	public String getDataCount() {
		return dataCount;
	}

	public List<OrderInfo> getOrders() {
		return orders;
	}

	/**
	 * Reads the count and the order list from result. A JSONException leaves both null; a missing
	 * "data_list" gives an empty list.
	 */
	public OrderListModel parse() {
		try {
			JSONObject dataObj = new JSONObject(result);
			dataCount = dataObj.optString("data_count");
			loadMoreFlag = dataObj.optString("load_more_flag");
			orderId = dataObj.optString("order_id");
			totalCount = dataObj.optString("total_count");
			orders = parseOrders(dataObj.optJSONArray("data_list"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}

    public String getLoadMoreFlag() {
        return loadMoreFlag;
    }

    public String getOrderId() {
        return orderId;
    }

    public List<OrderInfo> getOrderList() {
        return orders;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public OrderListModel parseData() {
        return parse();
    }
}
