/*
 * A label and value pair read through getters, built on the shared response base class.
 */
package com.zenvirix.jiaotadian.shop;

import com.zenvirix.jiaotadian.data.BaseResponse2;

public class KeyValue extends BaseResponse2 {
	
	private String label;
	private String value;
	
	public KeyValue(){

	}

	public String getLabel() {
		return label;
	}

	public String getValue() {
		return value;
	}

}
