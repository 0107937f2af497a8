/*
 * Reads a logistics tracking answer. parseLogistics(), also reachable as parse(), reads the order
 * id, logistics company id and name, logistics number, title and subtitle from the result object.
 * It then builds a LogisticsFlowGroup for each FlowGroupList entry, each holding one LogisticsInfo
 * per entry of its ItemList. It fills this instance in place and returns it. items starts as an
 * empty list that parsing leaves unchanged.
 */
package com.zenvirix.jiaotadian.order;

import com.zenvirix.jiaotadian.model.order.OrderStep;
import com.zenvirix.jiaotadian.data.BaseResponse2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderSummaryModel extends BaseResponse2 {
    private List<OrderStep> items = new ArrayList<>();
    private String subtitle;
    private String title;
	private String orderId;
	private String companyId;
	private String company;
	private String logisticsNumber;
	private List<LogisticsFlowGroup> flowGroups;

	public OrderSummaryModel(String result) {
		super(result);
	}

	public List<LogisticsFlowGroup> getFlowGroups() {
		return flowGroups;
	}

	/**
	 * With a code other than 100, or a result that is not a JSON object, nothing is set and
	 * getFlowGroups() stays null. After a successful parse it returns a list, empty when
	 * FlowGroupList is absent.
	 */
	public OrderSummaryModel parseLogistics() {
		if (getCode() == 100) {
			try {
				JSONObject object = new JSONObject(result);
				orderId = object.optString("OrderId");
				companyId = object.optString("LogisticsCompanyId");
				company = object.optString("LogisticsCompany");
				logisticsNumber = object.optString("LogisticsNumber");
				subtitle = object.optString("subtitle");
				title = object.optString("title");

				JSONArray array = object.optJSONArray("FlowGroupList");
				List<LogisticsFlowGroup> list = new ArrayList<>();
				if (array != null) {
					for (int i = 0; i < array.length(); i++) {
						LogisticsFlowGroup group = new LogisticsFlowGroup();
						JSONObject jsonObject = array.optJSONObject(i);
						group.setFlowGroup(jsonObject.optString("FlowGroup"));
						group.setFlowGroupName(jsonObject.optString("FlowGroupName"));

						JSONArray jsonArray = jsonObject.optJSONArray("ItemList");
						List<LogisticsInfo> infoList = new ArrayList<>();
						if (jsonArray != null) {
							for (int j = 0; j < jsonArray.length(); j++) {
								JSONObject itemJson = jsonArray.optJSONObject(j);
								LogisticsInfo info = new LogisticsInfo();
								info.setFlowTime(itemJson.optString("FlowTime"));
								// Each step keeps its own FlowGroup and FlowGroupName as sent;
								// they are not checked against the enclosing group's values.
								info.setFlowGroup(itemJson.optString("FlowGroup"));
								info.setFlowGroupName(itemJson.optString("FlowGroupName"));
								info.setFlowLog(itemJson.optString("FlowLog"));
								info.setFlowStep(itemJson.optString("FlowStep"));
								info.setOrderId(itemJson.optString("OrderId"));
								infoList.add(info);
							}
						}
						group.setSteps(infoList);
						list.add(group);
					}
				}
				flowGroups = list;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return this;
	}

	public String getCompany() {
		return company;
	}

	public String getLogisticsNumber() {
		return logisticsNumber;
	}

    public List<OrderStep> getItems() {
        return items;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public OrderSummaryModel parse() {
        return parseLogistics();
    }
}
