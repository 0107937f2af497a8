package com.zenvirix.jiaotadian.order;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Plain holder for a value, code, label, summary, extra text and tag list, filled through setters.
 * extra is the only normalised field: it starts as "" and setExtra() turns null or empty input
 * into "", so getExtra() never returns null.
 */
public class ItemMeta {
	private String value;
	private String code;
	private String label;
	private String extra = "";
	private String summary;
	private ArrayList<String> tags;

	public String getSummary() {
		return summary;
	}

	public String getLabel() {
		return label;
	}

	public ArrayList<String> getTags() {
		return tags;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getExtra() {
		return extra;
	}

	public String getValue() {
		return value;
	}

	public String getCode() {
		return code;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setExtra(String extra) {
		this.extra = TextUtils.isEmpty(extra) ? "" : extra;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setTags(ArrayList<String> tags) {
		this.tags = tags;
	}
}
