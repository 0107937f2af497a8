/*
 * Adds nothing to DeleteResponse; its constructor passes the raw result string straight to the
 * parent.
 */
package com.zenvirix.jiaotadian.bean;

import com.zenvirix.jiaotadian.data.DeleteResponse;

/**
 * The answer to removing a saved address note (order/AddressClipRemove) on the order confirmation.
 */
public class PayInfoModel extends DeleteResponse {

    public PayInfoModel(String result) {
        super(result);
    }
}
