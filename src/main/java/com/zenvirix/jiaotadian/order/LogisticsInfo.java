/*
 * Holds one logistics step. Only the flow fields (time, group, group name, log, step) and the
 * order id have setters. OrderSummaryModel.parseLogistics() fills them from each ItemList entry.
 * The other fields, such as companyCode, content, title and time, have getters but are not
 * assigned within this class.
 */
package com.zenvirix.jiaotadian.order;

public class LogisticsInfo {
    private String companyCode;
    private String content;
    private String id;
    private String info;
    private String infoText;
    private String infoTime;
    private String logisticsCode;
    private String theme;
    private String time;
    private String title;
	/**
	 * flowTime, orderId, flowLog and flowGroup have both a setter and a getter, so a parsed step
	 * exposes only these four of its flow data.
	 */
	private String flowTime;
	private String orderId;
	private String flowLog;
	private String flowGroup;
	private String flowStep;
	private String flowGroupName;

	public String getFlowGroup() {
		return flowGroup;
	}

	public String getFlowLog() {
		return flowLog;
	}

	public String getFlowTime() {
		return flowTime;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setFlowTime(String flowTime) {
		this.flowTime = flowTime;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setFlowGroup(String flowGroup) {
		this.flowGroup = flowGroup;
	}

	public void setFlowGroupName(String flowGroupName) {
		this.flowGroupName = flowGroupName;
	}

	public void setFlowLog(String flowLog) {
		this.flowLog = flowLog;
	}

	public void setFlowStep(String flowStep) {
		this.flowStep = flowStep;
	}

    public String getCompanyCode() {
        return companyCode;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public String getInfoText() {
        return infoText;
    }

    public String getInfoTime() {
        return infoTime;
    }

    public String getLogisticsCode() {
        return logisticsCode;
    }

    public String getTheme() {
        return theme;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }
}
