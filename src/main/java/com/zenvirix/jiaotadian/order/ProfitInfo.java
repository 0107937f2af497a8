/*
 * Serves two roles in OrderDetailInfo.parse: the top-level instance holds the two display flags,
 * the profit rows and the purchaser row, while each row instance carries only code, name and the
 * profit and wage strings with their view forms.
 */
package com.zenvirix.jiaotadian.order;

import java.util.List;

/**
 * 利润
 * 
 */
public class ProfitInfo {

	private String code, name, orderProfit, orderProfitView;
	private String wagePercent, wagePercentView, wage, wageView;
	/**
	 * Read from "is_show_profit" and "is_show_person_profit", 0 when missing, and set only on the
	 * top-level instance.
	 */
	private int isShowPersonProfit, isShowProfit;
	/**
	 * Null on row instances, and also null on the top-level one when reading "profit_list" fails.
	 */
	private List<ProfitInfo> profitList;
	private ProfitInfo purchaserPersonProfit;

	public int getIsShowPersonProfit() {
		return isShowPersonProfit;
	}

	public int getIsShowProfit() {
		return isShowProfit;
	}

	public String getName() {
		return name;
	}

	public String getOrderProfitView() {
		return orderProfitView;
	}

	public void setWage(String wage) {
		this.wage = wage;
	}

	public void setWagePercent(String wagePercent) {
		this.wagePercent = wagePercent;
	}

	public void setWagePercentView(String wagePercentView) {
		this.wagePercentView = wagePercentView;
	}

	public void setWageView(String wageView) {
		this.wageView = wageView;
	}

	public void setIsShowPersonProfit(int isShowPersonProfit) {
		this.isShowPersonProfit = isShowPersonProfit;
	}

	public void setIsShowProfit(int isShowProfit) {
		this.isShowProfit = isShowProfit;
	}

	public void setOrderProfit(String orderProfit) {
		this.orderProfit = orderProfit;
	}

	public void setOrderProfitView(String orderProfitView) {
		this.orderProfitView = orderProfitView;
	}

	public List<ProfitInfo> getProfitList() {
		return profitList;
	}

	public ProfitInfo getPurchaserPersonProfit() {
		return purchaserPersonProfit;
	}

	public String getWageView() {
		return wageView;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setProfitList(List<ProfitInfo> profitList) {
		this.profitList = profitList;
	}

	public void setPurchaserPersonProfit(ProfitInfo purchaserPersonProfit) {
		this.purchaserPersonProfit = purchaserPersonProfit;
	}
}
