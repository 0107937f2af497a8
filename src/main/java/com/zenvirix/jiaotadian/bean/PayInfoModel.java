package com.zenvirix.jiaotadian.bean;

import com.zenvirix.jiaotadian.data.BaseResponse2;

/**
 * The pay information of an order, handed on to the order confirmation as it came.
 */
public class PayInfoModel extends BaseResponse2 {

    public PayInfoModel(String result) {
        super(result);
    }
}
