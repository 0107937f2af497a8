package com.zenvirix.jiaotadian.data.product;

import com.zenvirix.jiaotadian.data.BaseResponse2;

/**
 * Response wrapper for cart calls; parsing of the raw result is left to the superclass.
 */
public class CartResponse extends BaseResponse2 {
    private String cartIds;

    public CartResponse(String result) {
        super(result);
    }

    public String getCartIds() {
        return cartIds;
    }
}
