/*
 * Holds one string: parse stores its argument as the value without reading any JSON.
 */
package com.zenvirix.jiaotadian.model.user;

import com.zenvirix.jiaotadian.data.BaseResponse2;

public class ValueHolder extends BaseResponse2 {
    private String value;
    public void parse(String result) {
        this.value = result;
    }
    public String getValue() {
        return value;
    }
}
