/*
 * Holds one row of an order list. OrderListModel.parseOrders creates each instance with the
 * implicit no-argument constructor and fills it through the setters, since the class has no
 * parsing of its own. Several getters return the same field under another name, so changing that
 * field changes what all its aliases report.
 */
package com.zenvirix.jiaotadian.order;

import com.veltabex.lib.imsmacklib.message.UserInfo;
import com.zenvirix.jiaotadian.data.BaseResponse2;
import com.zenvirix.jiaotadian.shop.Goods;

import java.util.List;

/**
 * 订单列表项
 * 
 */
public class OrderInfo extends BaseResponse2 {
    private String balance;
    private String closeTime;
    private String consigneeName;
    private String consigneeTel;
    private String createTime;
    private String customerPhone;
    private String customerServiceNum;
    private String customerTel;
    private String delayTime;
    private String deliveryNo;
    private String deliveryStatus;
    private String finishTime;
    private String isFightGroup;
    private int isPreferred;
    private int isSelfSupport;
    private String money;
    private String orderNo;
    private String orderType;
    private String payType;
    private String receiveTime;
    private String refundCount;
    private String refundInfo;
    private String refundStatus;
    private String remark;
    private String shipType;
    private String shopType;
    private String shopTypeName;
    private String stateText;
    private String status;
    private String storeId;
    private String storeLogo;
    private String storeName;
    private String trackingNo;
    private String appId;
    private String nonceStr;
    private String packageValue;
    private String partnerId;
    private String prepayId;
    private String sign;
    private String timeStamp;

	/**
	 * Filled by OrderListModel.parseOrders from optString values, so a missing key reads as ""
	 * rather than null.
	 */
	private String orderId, orderSn, orderState, addTime, salesmanId, salesmanName, scheduledSendDate;
	/**
	 * orderTotalFees keeps the raw string from the list JSON, unlike payAmount, which parseOrders
	 * formats to two decimals.
	 */
	private String orderStateName, batchOrderSn, cancelTime, orderTotalFees, overTime;
	private String userId, logisticsCompany, businessId, businessLogo, businessName;
	private String buyerPhone, buyerNickName;
	private String logisticsTotalFees, payAmount, logisticsType, logisticsName;
	private String payTime, refundTime, paymentType, refundAmount;
	private String goodsCount, memo, salesmanTel, sendTime;
	/**
	 * contactPhone is filled from the same "buyer_phone" key as buyerPhone, so the two hold the
	 * same text after parseOrders.
	 */
	private String contactPhone, canComment;
	/**
	 * Non-null after parseOrders, which uses an empty object when "flow_log" is missing; the
	 * logistics fields then read as "".
	 */
	private LogisticsInfo flowLog;
	/**
	 * Built by parseOrders even when "service" is absent, in which case its id, name and portrait
	 * are "".
	 */
	private UserInfo serviceUser;
	private List<Goods> goods;
	private String refundState, deliverDate;
	/**
	 * Both are 0 when "is_good_check" or "is_self" is missing.
	 */
	private int isGoodCheck, isSelf;

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	public void setRefundAmount(String refundAmount) {
		this.refundAmount = refundAmount;
	}

	public void setRefundState(String refundState) {
		this.refundState = refundState;
	}

	public void setRefundTime(String refundTime) {
		this.refundTime = refundTime;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOrderSn() {
		return orderSn;
	}

	public String getOrderState() {
		return orderState;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public String getOrderTotalFees() {
		return orderTotalFees;
	}

	public String getOverTime() {
		return overTime;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public String getPayTime() {
		return payTime;
	}

	public String getPaymentType() {
		return paymentType;
	}

	public String getRefundState() {
		return refundState;
	}

	public String getSalesmanName() {
		return salesmanName;
	}

	public String getSalesmanTel() {
		return salesmanTel;
	}

	public String getSendTime() {
		return sendTime;
	}

	public void setIsGoodCheck(int isGoodCheck) {
		this.isGoodCheck = isGoodCheck;
	}

	public void setIsSelf(int isSelf) {
		this.isSelf = isSelf;
	}

	public void setBatchOrderSn(String batchOrderSn) {
		this.batchOrderSn = batchOrderSn;
	}

	public String getAddTime() {
		return addTime;
	}

	public String getBusinessId() {
		return businessId;
	}

	public String getBusinessLogo() {
		return businessLogo;
	}

	public void setBuyerNickName(String buyerNickName) {
		this.buyerNickName = buyerNickName;
	}

	public void setBuyerPhone(String buyerPhone) {
		this.buyerPhone = buyerPhone;
	}

	public void setCanComment(String canComment) {
		this.canComment = canComment;
	}

	public void setCancelTime(String cancelTime) {
		this.cancelTime = cancelTime;
	}

	public void setDeliverDate(String deliverDate) {
		this.deliverDate = deliverDate;
	}

	public void setLogisticsCompany(String logisticsCompany) {
		this.logisticsCompany = logisticsCompany;
	}

	public void setLogisticsName(String logisticsName) {
		this.logisticsName = logisticsName;
	}

	public void setLogisticsTotalFees(String logisticsTotalFees) {
		this.logisticsTotalFees = logisticsTotalFees;
	}

	public void setLogisticsType(String logisticsType) {
		this.logisticsType = logisticsType;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	/**
	 * parseOrders passes "buyer_phone" here, the same value it passes to setBuyerPhone.
	 */
	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	public String getScheduledSendDate() {
		return scheduledSendDate;
	}

	public void setGoodsCount(String goodsCount) {
		this.goodsCount = goodsCount;
	}

	public String getUserId() {
		return userId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * Returns the same object as getCustomerInfo and getUserInfo.
	 */
	public UserInfo getServiceUser() {
		return serviceUser;
	}

	public String getBuyerNickName() {
		return buyerNickName;
	}

	public void setOrderSn(String orderSn) {
		this.orderSn = orderSn;
	}

	public String getBuyerPhone() {
		return buyerPhone;
	}

	public void setOrderState(String orderState) {
		this.orderState = orderState;
	}

	public String getCancelTime() {
		return cancelTime;
	}

	public void setOrderStateName(String orderStateName) {
		this.orderStateName = orderStateName;
	}

	/**
	 * Returns the same object as getLogistics and getLogisticsInfo.
	 */
	public LogisticsInfo getFlowLog() {
		return flowLog;
	}

	public void setOrderTotalFees(String orderTotalFees) {
		this.orderTotalFees = orderTotalFees;
	}

	public int getIsGoodCheck() {
		return isGoodCheck;
	}

	public void setOverTime(String overTime) {
		this.overTime = overTime;
	}

	public int getIsSelf() {
		return isSelf;
	}

	/**
	 * Receives the two-decimal string from parseOrders, so 8 arrives as "8.00"; getTotalPrice
	 * returns this same value.
	 */
	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	/**
	 * Returns the same list as getGoodsList.
	 */
	public List<Goods> getGoods() {
		return goods;
	}

	public String getLogisticsTotalFees() {
		return logisticsTotalFees;
	}

	public String getLogisticsType() {
		return logisticsType;
	}

	public String getMemo() {
		return memo;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public void setSalesmanId(String salesmanId) {
		this.salesmanId = salesmanId;
	}

	public void setSalesmanName(String salesmanName) {
		this.salesmanName = salesmanName;
	}

	public void setSalesmanTel(String salesmanTel) {
		this.salesmanTel = salesmanTel;
	}

	public String getOrderStateName() {
		return orderStateName;
	}

	/**
	 * parseOrders feeds this from the "set_send_date" key.
	 */
	public void setScheduledSendDate(String scheduledSendDate) {
		this.scheduledSendDate = scheduledSendDate;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setFlowLog(LogisticsInfo flowLog) {
		this.flowLog = flowLog;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

	public void setBusinessLogo(String businessLogo) {
		this.businessLogo = businessLogo;
	}

	public void setBusinessName(String businessName) {
		this.businessName = businessName;
	}

	public void setCustomerServiceNum(String customerServiceNum) {
		this.customerServiceNum = customerServiceNum;
	}

	public void setShopType(String shopType) {
		this.shopType = shopType;
	}

	public void setShopTypeName(String shopTypeName) {
		this.shopTypeName = shopTypeName;
	}

	public String getBusinessName() {
		return businessName;
	}

	public void setGoods(List<Goods> goods) {
		this.goods = goods;
	}

	public void setServiceUser(UserInfo serviceUser) {
		this.serviceUser = serviceUser;
	}

    public String getBalance() {
        return balance;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public String getConsigneeTel() {
        return consigneeTel;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Alias of serviceUser.
     */
    public UserInfo getCustomerInfo() {
        return serviceUser;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public String getCustomerServiceNum() {
        return customerServiceNum;
    }

    public String getCustomerTel() {
        return customerTel;
    }

    public String getDelayTime() {
        return delayTime;
    }

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public String getFinishTime() {
        return finishTime;
    }

    /**
     * Alias of goods, the same list getGoods returns.
     */
    public List<Goods> getGoodsList() {
        return goods;
    }

    public String getIsFightGroup() {
        return isFightGroup;
    }

    public int getIsPreferred() {
        return isPreferred;
    }

    public int getIsSelfSupport() {
        return isSelfSupport;
    }

    /**
     * Alias of flowLog.
     */
    public LogisticsInfo getLogistics() {
        return flowLog;
    }

    /**
     * Alias of flowLog.
     */
    public LogisticsInfo getLogisticsInfo() {
        return flowLog;
    }

    public String getMoney() {
        return money;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPayType() {
        return payType;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public String getRefundCount() {
        return refundCount;
    }

    public String getRefundInfo() {
        return refundInfo;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public String getRemark() {
        return remark;
    }

    public String getShipType() {
        return shipType;
    }

    /**
     * Reads businessLogo, not storeLogo; storeLogo has its own getter below.
     */
    public String getShopLogo() {
        return businessLogo;
    }

    /**
     * Reads businessName, which is separate from storeName.
     */
    public String getShopName() {
        return businessName;
    }

    public String getShopType() {
        return shopType;
    }

    public String getShopTypeName() {
        return shopTypeName;
    }

    public String getStateText() {
        return stateText;
    }

    public String getStatus() {
        return status;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public String getStoreName() {
        return storeName;
    }

    /**
     * Alias returning addTime.
     */
    public String getTime() {
        return addTime;
    }

    /**
     * Returns payAmount, the formatted paid amount, not orderTotalFees.
     */
    public String getTotalPrice() {
        return payAmount;
    }

    public String getTrackingNo() {
        return trackingNo;
    }

    /**
     * Alias of serviceUser.
     */
    public UserInfo getUserInfo() {
        return serviceUser;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
