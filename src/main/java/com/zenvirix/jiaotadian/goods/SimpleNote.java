/*
 * Holds a title, set through parse, and a detail text; it does no JSON parsing of its own.
 */
package com.zenvirix.jiaotadian.goods;

import com.zenvirix.jiaotadian.data.BaseResponse2;

public class SimpleNote extends BaseResponse2 {
    private String title;
    private String detail;

    public void parse(String title) {
        this.title = title;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
