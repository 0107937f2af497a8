/*
 * Reads an order-list response. parse() takes the inherited result string, copies the paging
 * values and turns "data_list" into OrderInfo rows through parseOrders. parseOrders uses no
 * instance state, so it can convert any order array passed to it. Both methods print failures
 * instead of throwing, so callers get this or a list that may be partial.
 */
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
    /**
     * totalCount and dataCount are both read from "data_count".
     */
    private String totalCount;

	private String dataCount;
	/**
	 * Null until parse has read result; after that it is a list, possibly empty.
	 */
	private List<OrderInfo> orders;

	public OrderListModel(String json) {
		super(json);
	}

	/**
	 * Builds one OrderInfo per element. The catch wraps the whole loop and takes any Exception, so
	 * a null array (a missing "data_list") gives an empty list. A non-object element stops the
	 * loop, keeping only the rows before it.
	 */
	public List<OrderInfo> parseOrders(JSONArray array) {
		List<OrderInfo> lis = new ArrayList<OrderInfo>();
		// Used only for pay_amount: 19.9 becomes "19.90", and a missing key gives the NaN text.
		DecimalFormat df = new DecimalFormat("0.00");
		try {
			for (int i = 0; i < array.length(); i++) {
				OrderInfo item = new OrderInfo();
				// optJSONObject returns null for a non-object element; the next call then throws,
				// and the catch below ends the loop.
				JSONObject orderJson = array.optJSONObject(i);
				item.setOrderId(orderJson.optString("order_id"));
				item.setOrderState(orderJson.optString("order_state"));
				item.setOrderStateName(orderJson.optString("order_state_name"));
				item.setBatchOrderSn(orderJson.optString("batch_order_sn"));
				item.setOrderSn(orderJson.optString("order_sn"));
				item.setRefundState(orderJson.optString("refund_state"));
				// Kept as the raw string, unlike pay_amount.
				item.setOrderTotalFees(orderJson.optString("order_total_fees"));
				item.setUserId(orderJson.optString("user_id"));
				item.setBuyerPhone(orderJson.optString("buyer_phone"));
				item.setBuyerNickName(orderJson.optString("buyer_nick_name"));
				item.setLogisticsCompany(orderJson.optString("logistiics_company"));
				item.setGoodsCount(orderJson.optString("order_goods_count"));
				item.setMemo(orderJson.optString("memo"));
				item.setLogisticsTotalFees(orderJson.optString("logistics_total_fees"));
				item.setPayAmount(df.format(orderJson.optDouble("pay_amount")));
				item.setLogisticsType(orderJson.optString("logistics_type"));
				item.setLogisticsName(orderJson.optString("logistics_name"));
				item.setAddTime(orderJson.optString("add_time"));
				item.setPayTime(orderJson.optString("pay_time"));
				item.setRefundTime(orderJson.optString("refund_time"));
				item.setCancelTime(orderJson.optString("cancel_time"));
				item.setOverTime(orderJson.optString("over_time"));
				item.setPaymentType(orderJson.optString("payment_type"));
				item.setRefundAmount(orderJson.optString("refund_amount"));
				item.setSendTime(orderJson.optString("send_time"));
				item.setScheduledSendDate(orderJson.optString("set_send_date"));
				// Uses the same key as setBuyerPhone above.
				item.setContactPhone(orderJson.optString("buyer_phone"));
				item.setSalesmanId(orderJson.optString("salesman_id"));
				item.setSalesmanName(orderJson.optString("salesman_name"));
				item.setSalesmanTel(orderJson.optString("salesman_tel"));
				item.setCanComment(orderJson.optString("can_comment"));
				item.setCustomerServiceNum(orderJson.optString("customer_service_num"));
				// If "flow_log" or "service" is missing, an empty object is used in its place.
				JSONObject flowLogObj = orderJson.optJSONObject("flow_log");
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
				item.setBusinessId(orderJson.optString("business_id"));
				item.setBusinessLogo(orderJson.optString("business_logo"));
				item.setBusinessName(orderJson.optString("business_name"));
				item.setShopType(orderJson.optString("shop_type"));
				item.setShopTypeName(orderJson.optString("shop_type_name"));
				item.setIsSelf(orderJson.optInt("is_self", 0));
				item.setIsGoodCheck(orderJson.optInt("is_good_check", 0));
				item.setDeliverDate(orderJson.optString("deliver_date", ""));
				JSONObject serviceObj = orderJson.optJSONObject("service");
				if (serviceObj == null) {
					serviceObj = new JSONObject();
				}
				// The id is read twice: once as it is, and once through ChatNameUtils.addJtdPrefix
				// for the third argument.
				UserInfo serviceUser = new UserInfo(serviceObj.optString("service_user_id"),
						serviceObj.optString("nick_name"), ChatNameUtils.addJtdPrefix(serviceObj.optString("service_user_id")),
						serviceObj.optString("portrait"));
				item.setServiceUser(serviceUser);
				JSONArray goodsListArray = orderJson.optJSONArray("goods_list");
				// goodsListArray may be null here and is passed on unchanged.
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

	public OrderListModel parse() {
		try {
			// If result cannot be read as an object, every field below stays null, including
			// orders, yet this is still returned.
			JSONObject dataObj = new JSONObject(result);
			dataCount = dataObj.optString("data_count");
			loadMoreFlag = dataObj.optString("load_more_flag");
			orderId = dataObj.optString("order_id");
			// Uses the same key as dataCount above.
			totalCount = dataObj.optString("data_count");
			// optJSONArray gives null for a missing key, which parseOrders turns into an empty
			// list.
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

    /**
     * Alias of parse.
     */
    public OrderListModel parseData() {
        return parse();
    }
}
