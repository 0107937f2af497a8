/*
 * Holds one discount row of an order detail, filled by OrderDetailInfo.parse from each
 * "discount_log" entry, with title, code and amount kept as strings.
 */
package com.zenvirix.jiaotadian.order;

public class DiscountItem {

	private String title;
	private String code;
	private String money;

	public String getMoney() {
		return money;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setMoney(String money) {
		this.money = money;
	}

}
