/*
 * Describes one adjustable parameter with code, name, value, detail text, unit and an integer
 * range, parsed from a JSON array by parseParams. Many getters are aliases, and name, detail,
 * code, unit and value each have more than one accessor.
 */
package com.zenvirix.jiaotadian.shop;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParamItem implements Serializable{
	private String code;
	private String name;
	private String value;
	private String detail;
	/**
	 * min, max and step default to 0 when their keys are missing or not numeric, so a sent range
	 * and an absent one can both read as 0.
	 */
	private int min;
	private int max;
	private int step;
	private String unit;


	public ArrayList<ParamItem> parseParams(JSONArray array) {
		ArrayList<ParamItem> list = new ArrayList<>();
		// Any exception, including a null array or a non-object element, stops the loop and
		// returns the items parsed before it. For example, a failure at the third element returns
		// two items.
		try {
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.optJSONObject(i);
				ParamItem param = new ParamItem();
				param.code = object.optString("param_code");
				param.name = object.optString("param_name");
				param.value = object.optString("param_value");
				param.min = object.optInt("param_value_range_min", 0);
				param.max = object.optInt("param_value_range_max", 0);
				param.step = object.optInt("param_value_range_step", 0);
				param.unit = object.optString("unit_name");
				param.detail = object.optString("param_detail");
				list.add(param);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public String getDetail() {
		return detail;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public int getMax() {
		return max;
	}

	public int getMin() {
		return min;
	}

	public int getStep() {
		return step;
	}

	public String getUnit() {
		return unit;
	}

	public String getCode() {
		return code;
	}

    public String getLabel() {
        return name;
    }

    public String getMessage() {
        return detail;
    }

    public String getParamCode() {
        return code;
    }

    public String getParamDesc() {
        return detail;
    }

    public String getParamInfo() {
        return detail;
    }

    public String getParamName() {
        return name;
    }

    public String getParamUnit() {
        return unit;
    }

    public String getParamValue() {
        return value;
    }

    public String getTips() {
        return detail;
    }
}
