/*
 * Two pass-throughs to OrderApi, both keyed by the order sn. getDeliveryInfo calls getReceiveInfo,
 * and submitDelivery forwards the company sn, number and memo unchanged to deliverOrder.
 */
package com.zenvirix.jiaotadian.api;

/**
 * Shipping an order: the receiver's details, then the logistics company and number.
 */
public class DeliveryApi {

    public static String getDeliveryInfo(String orderSn) {
        return OrderApi.getReceiveInfo(orderSn);
    }

    public static String submitDelivery(String orderSn, String logisticsCompanySn, String logisticsNumber, String logisticsMemo) {
        return OrderApi.deliverOrder(orderSn, logisticsCompanySn, logisticsNumber, logisticsMemo);
    }
}
