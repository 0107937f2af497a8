/*
 * Enumerates image source kinds, each carrying an integer code from 0 to 3 that getCode returns.
 */
package com.albetia.hhbaseutils.enums;

/**
 * 图片来源类型
 */
public enum ImageSource {
	CONFIRM_ORDER("type",0),
	ORDER_IMAGE("type",1),
	YZCJ_IMAGE("type",2),
	OTHER("type",3);

	private int code;

	private String typeName;

	private ImageSource(String name, int val) {
		this.typeName = name;
		this.code = val;
	}

	public int getCode() {
		return code;
	}
}
