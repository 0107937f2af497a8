/*
 * Passes the response to BaseResponse2 and leaves each value to a subclass, which reads the refund
 * detail; all four values come back as strings.
 */
package com.zenvirix.jiaotadian.model.user;

import com.zenvirix.jiaotadian.data.BaseResponse2;

/**
 * What the refund screen shows of a refund: its state, the amount paid, how it was paid and the
 * reason. RefundDetailInfo reads them from the refund detail response.
 */
public abstract class RefundInfo extends BaseResponse2 {

    public RefundInfo(String result) {
        super(result);
    }

    public abstract String getRefundState();

    public abstract String getPayAmount();

    public abstract String getPaymentType();

    public abstract String getRefundReason();
}
