/*
 * Holds one labelled row of epidemic figures: a total, its increment and a has-increase flag. All
 * are the strings EpidemicReport.parseStats() sets, and nothing here converts or checks them.
 */
package com.zenvirix.jiaotadian.data.news;

public class EpidemicStat {
	private String hasIncrease;
	private String label;
	private String total;
	private String increment;

	public String getIncrement() {
		return increment;
	}

	public String getHasIncrease() {
		return hasIncrease;
	}

	public String getLabel() {
		return label;
	}

	public String getTotal() {
		return total;
	}

	public void setIncrement(String increment) {
		this.increment = increment;
	}

	public void setHasIncrease(String hasIncrease) {
		this.hasIncrease = hasIncrease;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setTotal(String total) {
		this.total = total;
	}
}
