/*
 * Groups logistics steps under one flow group id and display name.
 * OrderSummaryModel.parseLogistics() builds one group per FlowGroupList entry and sets steps to a
 * list, empty rather than null when ItemList is absent.
 */
package com.zenvirix.jiaotadian.order;

import java.util.List;

public class LogisticsFlowGroup {
	private String flowGroup;
	private String flowGroupName;
	private List<LogisticsInfo> steps;

	public String getFlowGroup() {
		return flowGroup;
	}

	public String getFlowGroupName() {
		return flowGroupName;
	}

	public List<LogisticsInfo> getSteps() {
		return steps;
	}

	public void setSteps(List<LogisticsInfo> steps) {
		this.steps = steps;
	}

	public void setFlowGroup(String flowGroup) {
		this.flowGroup = flowGroup;
	}

	public void setFlowGroupName(String flowGroupName) {
		this.flowGroupName = flowGroupName;
	}
}
