/*
 * Holds one row of a title/value list: a title, a text value, an integer index set by its builder,
 * a style code and three integer state fields, each reached only through plain getters and
 * setters.
 */
package com.zenvirix.jiaotadian.model.user;

public class CompanyInfoItem {
    private int selectState;
    private int status;
    private int state;

	private String title;
	private String value;
	private int index;
	private int style;

	public String getTitle() {
		return title;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public int getStyle() {
		return style;
	}

	public String getValue() {
		return value;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}

    public int getSelectState() {
        return selectState;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Reads the index field, so the type and the index are always the same number.
     */
    public int getType() {
        return index;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
