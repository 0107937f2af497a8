/*
 * Holds one icon entry: a resource id, a text label and a count, all set and read through plain
 * accessors; it extends BaseResponse2 but parses nothing itself.
 */
package com.zenvirix.jiaotadian.model.user;

import com.zenvirix.jiaotadian.data.BaseResponse2;

public class IconItem extends BaseResponse2 {
    private int iconResId;

	private String label;
	private int count;

	public void setCount(int count) {
		this.count = count;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getCount() {
		return count;
	}

	public String getLabel() {
		return label;
	}

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }
}
