package com.zenvirix.jiaotadian.model.user;

import com.zenvirix.jiaotadian.data.BaseResponse2;

/**
 * The answer to a delivery request; only its code and message are read.
 */
public class DeliveryInfo extends BaseResponse2 {

    public DeliveryInfo(String result) {
        super(result);
    }

    public DeliveryInfo parseData() {
        return this;
    }
}
