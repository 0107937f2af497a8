/*
 * Maps a flat user-center answer onto one object: parseJson reads every key of result into fields
 * and a nested OrderCounts and returns this; parse and parseData only delegate, and parseUserInfo
 * also decodes the nick name. Unlike CompanyInfoResponse and UserInfo2, parseJson does not check
 * getCode() first. Most counts are kept as the raw strings from optString, so a missing key gives
 * "", while the purchase and sales counters and some flags use optInt and become 0 or a stated
 * default. The many getters with role-based names, such as getStoreWaitPayCount or getGradeName,
 * only return fields parseJson already filled.
 */
package com.zenvirix.jiaotadian.model.user;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenvirix.jiaotadian.data.BaseResponse2;

public class CustomerInfo extends BaseResponse2 implements Serializable {
    /**
     * Filled by the last block of parseJson; the int ones fall back to 0 through optInt.
     */
    private int certificationState;
    private String isLeader;
    private String refundCount;
    private String ruzhuType;
    private int salesWaitCommentCount;
    private int salesWaitPayCount;
    private int salesWaitReceiveCount;
    private int salesWaitSendCount;
    private String showSalesOrder;
    private String userId;
    private String withdrawCount;

	/**
	 * Most fields below come from the matching snake_case key in parseJson; the keys spelled
	 * differently are noted at their lines there.
	 */
	private String nickName;
	private String phone;
	private String portrait;
	private String sex;
	private String userType;
	private String levelTitle;
	private String userCouponCount;
	private String systemUserCount;
	private String salesmanTel;
	private String dptUserId;
	private String qq;
	private String dptNickName;
	private String dptUserPortrait;
	private String dptServicieTel;
	private String totalPaymentFees;
	private String totalCouponFees;
	private String userIntro;
	private String regTime;
	private String caanDownload;
	private String encryptUserId;
	private String isShowFundSet;
	/**
	 * Read with optInt and a fallback of 0, unlike the String counters kept for the other roles.
	 */
	private int purchaseObligationsOrderCount;
	private int purchaseFreightOrderCount;
	private int purchaseShipmentOrderCount;
	private int purchaseReceiptOrderCount;
	private int purchaseEvaluateOrderCount;
	private int purchaseCompletedOrderCount;
	private int purchaseCancelledOrderCount;
	private String obligationsOrderCount;
	private String shipmentOrderCount;
	private String receiptOrderCount;
	private String evaluateOrderCount;
	private String completedOrderCount;
	private String cancelledOrderCount;
	private String isSalesman;
	private String isPlantUser;
	private String purchasePrintOrderCount;
	private String purchaseNoprintOrderCount;
	private String customerNoprintOrderCount;
	private String customerPrintOrderCount;
	private String agentPrintOrderCount;
	private String agentNoprintOrderCount;
	private String canJoinForum;
	private String canTask;
	private String isShowOrderStatistics;
	private String balance;
	private String businessType;
	private String isSelfSalesman;
	/**
	 * isComplainManager and waitComplainCount are ints from optInt, 0 when their keys are absent.
	 */
	private int isComplainManager;
	private int waitComplainCount;
	private String score;
	private int isShowCompanyPhone;
	//消费者主动统计
	private String customerObligationsOrderCount;
	private String customerFreightOrderCount;
	private String customerShipmentOrderCount;
	private String customerReceiptOrderCount;
	private String customerEvaluateOrderCount;
	private String customerCompletedOrderCount;
	private String customerCancelledOrderCount;
	/**
	 * Agent counters come from agent_-prefixed keys and are kept as strings.
	 */
	private String agentObligationsOrderCount;
	private String agentFreightOrderCount;
	private String agentShipmentOrderCount;
	private String agentReceiptOrderCount;
	private String agentEvaluateOrderCount;
	private String agentCompletedOrderCount;
	private String agentCancelledOrderCount;
	/**
	 * Business fields hold the store figures read from business_ keys; the Store and sales-amount
	 * getters return them.
	 */
	private String businessId;
	private String businessLogo;
	private String businessName;
	private String businessApplyStatus;
	private String businessShipmentOrderCount;
	private String businessReceiptOrderCount;
	private String businessRefundOrderCount;
	private String businessObligationsOrderCount;
	private String businessGoodsUpCount;
	private String businessGoodsDownCount;
	private String businessGoodsApplyCount;
	private String businessTotalOrderPayment;
	private String businessMonthOrderPayment;
	private String businessTodayOrderPayment;
	private String businessCustomerUserCount;
	private String businessPrevMonthOrderCount;
	private String businessPrevDayOrderCount;
	
	/**
	 * Null until a parseJson call gets a result that is valid JSON; each such call then replaces
	 * it with a new object.
	 */
	private OrderCounts orderCounts;
	/**
	 * Defaults to -1 when statistic_view_level is absent, so a missing level can be told apart
	 * from level 0.
	 */
	private int statisticViewLevel;
	private String departmentId;
	private String departmentName;
	private int isShowOrderRankings;//是否显示采购商订单统计排名 1 是，0 否
	/**
	 * The with_salesman_ fields are read without fallbacks, so they hold "" when their keys are
	 * absent.
	 */
	private String withSalesmanId;
	private String withSalesmanName;
	private String withSalesmanTel;
	private String isShowGoodCheckStatistics;
	private String isPurchaser;
	private String salesmanId;
	private String salesmanTelephone;
	private String salesmanName;
	private String isMaster;//是否是子账号管理人员 1是 0否
	private String isDepartmentManager;//是否是二级部门管理 1是 0否
	
	public CustomerInfo(String json) {
		super(json);
	}

	public CustomerInfo() {
		super();
	}

	public String getBusinessGoodsDownCount() {
		return businessGoodsDownCount;
	}

	public String getDptUserId() {
		return dptUserId;
	}

	public String getBusinessGoodsUpCount() {
		return businessGoodsUpCount;
	}

	public String getDptNickName() {
		return dptNickName;
	}

	public String getBusinessId() {
		return businessId;
	}

	public String getEncryptUserId() {
		return encryptUserId;
	}

	public String getBusinessLogo() {
		return businessLogo;
	}

	public String getEvaluateOrderCount() {
		return evaluateOrderCount;
	}

	public String getBusinessMonthOrderPayment() {
		return businessMonthOrderPayment;
	}

	public String getPortrait() {
		return portrait;
	}

	public String getBusinessName() {
		return businessName;
	}

	public int getIsComplainManager() {
		return isComplainManager;
	}

	public String getBusinessObligationsOrderCount() {
		return businessObligationsOrderCount;
	}

	public String getIsDepartmentManager() {
		return isDepartmentManager;
	}

	public String getBusinessPrevDayOrderCount() {
		return businessPrevDayOrderCount;
	}

	public String getIsMaster() {
		return isMaster;
	}

	public String getBusinessPrevMonthOrderCount() {
		return businessPrevMonthOrderCount;
	}

	public String getIsPurchaser() {
		return isPurchaser;
	}

	public String getBusinessReceiptOrderCount() {
		return businessReceiptOrderCount;
	}

	public String getIsSalesman() {
		return isSalesman;
	}

	public String getBusinessRefundOrderCount() {
		return businessRefundOrderCount;
	}

	public String getIsSelfSalesman() {
		return isSelfSalesman;
	}

	public String getBusinessShipmentOrderCount() {
		return businessShipmentOrderCount;
	}

	public int getIsShowCompanyPhone() {
		return isShowCompanyPhone;
	}

	public String getBusinessTotalOrderPayment() {
		return businessTotalOrderPayment;
	}

	public String getIsShowFundSet() {
		return isShowFundSet;
	}

	public String getBusinessType() {
		return businessType;
	}

	public String getLevelTitle() {
		return levelTitle;
	}

	public String getBusinessTodayOrderPayment() {
		return businessTodayOrderPayment;
	}

	public String getPhone() {
		return phone;
	}

	public String getCaanDownload() {
		return caanDownload;
	}

	public String getNickName() {
		return nickName;
	}

	public String getCustomerEvaluateOrderCount() {
		return customerEvaluateOrderCount;
	}

	public String getObligationsOrderCount() {
		return obligationsOrderCount;
	}

	public String getCustomerNoprintOrderCount() {
		return customerNoprintOrderCount;
	}

	public int getPurchaseEvaluateOrderCount() {
		return purchaseEvaluateOrderCount;
	}

	public String getPurchasePrintOrderCount() {
		return purchasePrintOrderCount;
	}

	public int getPurchaseObligationsOrderCount() {
		return purchaseObligationsOrderCount;
	}

	public String getPurchaseNoprintOrderCount() {
		return purchaseNoprintOrderCount;
	}

	public int getPurchaseReceiptOrderCount() {
		return purchaseReceiptOrderCount;
	}

	public int getPurchaseShipmentOrderCount() {
		return purchaseShipmentOrderCount;
	}

	public String getQq() {
		return qq;
	}

	public String getReceiptOrderCount() {
		return receiptOrderCount;
	}

	public String getRegTime() {
		return regTime;
	}

	public String getSalesmanName() {
		return salesmanName;
	}

	public String getSalesmanTelephone() {
		return salesmanTelephone;
	}

	/**
	 * Setters here change only the in-memory value; the next parseJson call overwrites them from
	 * result.
	 */
	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}

	public String getScore() {
		return score;
	}

	public void setUserCouponCount(String userCouponCount) {
		this.userCouponCount = userCouponCount;
	}

	public int getStatisticViewLevel() {
		return statisticViewLevel;
	}

	public void setEvaluateOrderCount(String evaluateOrderCount) {
		this.evaluateOrderCount = evaluateOrderCount;
	}

	public String getSystemUserCount() {
		return systemUserCount;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public String getTotalPaymentFees() {
		return totalPaymentFees;
	}

	public void setLevelTitle(String levelTitle) {
		this.levelTitle = levelTitle;
	}

	/**
	 * Runs without checking getCode(); each successful call reassigns every field listed below
	 * from result.
	 */
	public CustomerInfo parseJson() {
		try {
			// Only this constructor can throw JSONException; every later opt call returns a
			// fallback instead, so a parse assigns either all fields or none.
			JSONObject object = new JSONObject(result);
			// The profile fields from nick_name to encrypt_user_id are plain strings; a missing
			// key leaves "" rather than null.
			this.nickName = object.optString("nick_name");
			this.phone = object.optString("phone");
			this.portrait = object.optString("portrait");
			this.sex = object.optString("sex");
			this.userType = object.optString("user_type");
			this.levelTitle = object.optString("level_title");
			this.userCouponCount = object.optString("user_coupon_count");
			this.systemUserCount = object.optString("system_user_count");
			this.salesmanTel = object.optString("salesman_tel");
			this.dptUserId = object.optString("dpt_user_id");
			this.qq = object.optString("qq");
			this.dptNickName = object.optString("dpt_nick_name");
			this.dptUserPortrait = object.optString("dpt_user_portrait");
			// Key strings are matched exactly as written, such as dpt_servicie_tel here, so
			// respelling one stops its field from being filled.
			this.dptServicieTel = object.optString("dpt_servicie_tel");
			this.totalPaymentFees = object.optString("total_payment_fees");

			this.totalCouponFees = object.optString("total_coupon_fees");
			this.userIntro = object.optString("user_intro");
			this.regTime = object.optString("reg_time");
			this.caanDownload = object.optString("caan_download");
			// encrypt_user_id is stored exactly as sent; nothing here transforms it.
			this.encryptUserId = object.optString("encrypt_user_id");
			// The obli_gations spelling recurs in the customer, business, agent and purchase keys
			// below.
			this.obligationsOrderCount = object
					.optString("obli_gations_order_count");
			this.shipmentOrderCount = object.optString("shipment_order_count");
			this.receiptOrderCount = object.optString("receipt_order_count");
			this.evaluateOrderCount = object.optString("evaluate_order_count");
			this.completedOrderCount = object
					.optString("completed_order_count");
			// Filled from the cacelled_order_count key exactly as spelled.
			this.cancelledOrderCount = object.optString("cacelled_order_count");
			// is_salesman and the other flags read with optString stay strings, so callers compare
			// text rather than numbers.
			this.isSalesman = object.optString("is_salesman");
			// is_show_fund_set is the value getShowBalance returns.
			this.isShowFundSet = object.optString("is_show_fund_set");
			this.isPlantUser = object.optString("is_plant_user");
			this.purchasePrintOrderCount = object
					.optString("purchase_print_order_count");
			this.purchaseNoprintOrderCount = object
					.optString("purchase_noprint_order_count");
			this.customerNoprintOrderCount = object
					.optString("customer_noprint_order_count");
			this.customerPrintOrderCount = object
					.optString("customer_print_order_count");
			this.agentPrintOrderCount = object
					.optString("agent_print_order_count");
			this.agentNoprintOrderCount = object
					.optString("agent_noprint_order_count");
			this.canJoinForum = object.optString("can_join_forum");
			this.canTask = object.optString("can_task");
			this.isShowOrderStatistics = object
					.optString("is_show_order_statistics");
			this.balance = object.optString("balance");
			this.businessType = object.optString("business_type");
			this.isSelfSalesman = object.optString("is_self_salesman");// 是否是当前登录用户的销售人员
																		// 1 是 0否

			// 投诉管理员 是否展示投诉列表
			this.isComplainManager = object.optInt("is_complain_manager");// 是否是投诉工单管理员1是 0否
			this.waitComplainCount = object.optInt("wait_complain_count");// 待处理投诉工单数量

			// score is kept as text; no numeric conversion happens here.
			this.score = object.optString("score");
			// 消费者主动统计
			this.customerObligationsOrderCount = object
					.optString("customer_obli_gations_order_count");
			// Uses the cusotmer_freight_order_count key as spelled; getSalesmanWaitSendCount
			// returns this field.
			this.customerFreightOrderCount = object
					.optString("cusotmer_freight_order_count");
			this.customerShipmentOrderCount = object
					.optString("customer_shipment_order_count");
			this.customerReceiptOrderCount = object
					.optString("customer_receipt_order_count");
			this.customerEvaluateOrderCount = object
					.optString("customer_evaluate_order_count");
			this.customerCompletedOrderCount = object
					.optString("customer_completed_order_count");
			this.customerCancelledOrderCount = object
					.optString("customer_cancelled_order_count");

			// business_id stays a raw string; getStoreId returns the same field.
			this.businessId = object.optString("business_id");
			this.businessLogo = object.optString("business_logo");
			this.businessName = object.optString("business_name");
			// Read with optString here, while CompanyInfoResponse reads a key of the same name as
			// an object from its own answer.
			this.businessApplyStatus = object.optString("business_apply_status");
			this.businessShipmentOrderCount = object
					.optString("business_shipment_order_count");
			this.businessReceiptOrderCount = object
					.optString("business_receipt_order_count");
			this.businessRefundOrderCount = object
					.optString("business_refund_order_count");
			this.businessObligationsOrderCount = object
					.optString("business_obli_gations_order_count");
			this.businessGoodsUpCount = object.optString("business_goods_up_count");
			this.businessGoodsDownCount = object.optString("business_goods_down_count");
			this.businessGoodsApplyCount = object.optString("business_goods_apply_count");
			this.businessTotalOrderPayment = object
					.optString("business_total_order_payment");
			this.businessMonthOrderPayment = object
					.optString("business_month_order_payment");
			this.businessTodayOrderPayment = object
					.optString("business_today_order_payment");
			this.businessCustomerUserCount = object
					.optString("business_customer_user_count");
			this.businessPrevMonthOrderCount = object
					.optString("business_prev_month_order_count");
			this.businessPrevDayOrderCount = object
					.optString("business_prev_day_order_count");
			this.agentObligationsOrderCount = object
					.optString("agent_obli_gations_order_count");
			this.agentFreightOrderCount = object.optString("agent_freight_order_count");
			this.agentShipmentOrderCount = object.optString("agent_shipment_order_count");
			this.agentReceiptOrderCount = object.optString("agent_receipt_order_count");
			this.agentEvaluateOrderCount = object.optString("agent_evaluate_order_count");
			this.agentCompletedOrderCount = object
					.optString("agent_completed_order_count");
			this.agentCancelledOrderCount = object
					.optString("agent_cancelled_order_count");
			
			//消费者购买订单统计
			orderCounts = new OrderCounts();
			// When board_model_order_count is missing or is not an object, orderCounts stays an
			// all-zero object and the fields from is_show_good_check_statistics down are still
			// read.
			JSONObject orderCountJson = object.optJSONObject("board_model_order_count");
			if (orderCountJson == null) {
				orderCountJson = new JSONObject();
			}
			// Each counter falls back to 0 on its own, so a board object holding only total 5
			// yields 5 and five zeros.
			orderCounts.setTotal(orderCountJson.optInt("total", 0));
			orderCounts.setWait(orderCountJson.optInt("wait", 0));
			orderCounts.setDoing(orderCountJson.optInt("doing", 0));
			orderCounts.setThrow(orderCountJson.optInt("throw", 0));
			orderCounts.setOver(orderCountJson.optInt("over", 0));
			orderCounts.setCancel(orderCountJson.optInt("cancel", 0));
			
			isShowGoodCheckStatistics = object.optString("is_show_good_check_statistics");
			isPurchaser = object.optString("is_purchaser");
			salesmanId = object.optString("salesman_id");
			// salesman_tel is read a second time here into salesmanTelephone, so it and
			// salesmanTel always hold the same text after a parse.
			salesmanTelephone = object.optString("salesman_tel");
			salesmanName = object.optString("salesman_name");
			statisticViewLevel = object.optInt("statistic_view_level", -1);
			// department_name falls back to "" and department_id to "0", so a missing department
			// reads as id "0" with no name.
			departmentId = object.optString("department_id", "0");
			departmentName = object.optString("department_name", "");
			isShowCompanyPhone = object.optInt("is_show_company_phone", 0);
			// The purchase counters use optInt with 0 as fallback, so a value sent as the string
			// "3" still becomes 3, while "" becomes 0.
			purchaseObligationsOrderCount = object.optInt("purchase_obli_gations_order_count", 0);
			purchaseFreightOrderCount = object.optInt("purchase_freight_order_count", 0);
			purchaseShipmentOrderCount = object.optInt("purchase_shipment_order_count", 0);
			purchaseReceiptOrderCount = object.optInt("purchase_receipt_order_count", 0);
			purchaseEvaluateOrderCount = object.optInt("purchase_evaluate_order_count", 0);
			purchaseCompletedOrderCount = object.optInt("purchase_completed_order_count", 0);
			purchaseCancelledOrderCount = object.optInt("purchase_cancelled_order_count", 0);
			isShowOrderRankings = object.optInt("is_show_order_rankings", 0);
			withSalesmanId = object.optString("with_salesman_id");
			withSalesmanName = object.optString("with_salesman_name");
			withSalesmanTel = object.optString("with_salesman_tel");
			// Both flags fall back to "0" when absent, so a check against "1" works on missing
			// keys without a null test.
			isMaster = object.optString("is_master", "0");
			isDepartmentManager = object.optString("is_department_manager", "0");
			// certification_state and the sales_wait_ counters below also use optInt, so absent
			// keys give 0.
			certificationState = object.optInt("certification_state");
			isLeader = object.optString("is_leader");
			refundCount = object.optString("refund_count");
			ruzhuType = object.optString("ruzhu_type");
			salesWaitCommentCount = object.optInt("sales_wait_comment_count");
			salesWaitPayCount = object.optInt("sales_wait_pay_count");
			salesWaitReceiveCount = object.optInt("sales_wait_receive_count");
			salesWaitSendCount = object.optInt("sales_wait_send_count");
			showSalesOrder = object.optString("show_sales_order");
			userId = object.optString("user_id");
			withdrawCount = object.optString("withdraw_count");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Returns this in every case; a failed first parse shows only through fields such as
		// orderCounts still being null.
		return this;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getUserIntro() {
		return userIntro;
	}

	public void setNickName(String nick_name) {
		this.nickName = nick_name;
	}

	public String getUserType() {
		return userType;
	}

	public void setObligationsOrderCount(String obligationsOrderCount) {
		this.obligationsOrderCount = obligationsOrderCount;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public void setCaanDownload(String caanDownload) {
		this.caanDownload = caanDownload;
	}

	public void setReceiptOrderCount(String receiptOrderCount) {
		this.receiptOrderCount = receiptOrderCount;
	}

	public void setSystemUserCount(String systemUserCount) {
		this.systemUserCount = systemUserCount;
	}

	public void setUserIntro(String user_intro) {
		this.userIntro = user_intro;
	}

	public void setUserType(String user_type) {
		this.userType = user_type;
	}

	public void setShipmentOrderCount(String shipmentOrderCount) {
		this.shipmentOrderCount = shipmentOrderCount;
	}

	public String getShipmentOrderCount() {
		return shipmentOrderCount;
	}

	/**
	 * Returns the same field as getPhone.
	 */
	public String getPhoneNumber() {
		return phone;
	}

	public String getCustomerObligationsOrderCount() {
		return customerObligationsOrderCount;
	}

	public String getCustomerPrintOrderCount() {
		return customerPrintOrderCount;
	}

	public String getCustomerReceiptOrderCount() {
		return customerReceiptOrderCount;
	}

	public String getAgentReceiptOrderCount() {
		return agentReceiptOrderCount;
	}

	public String getCustomerShipmentOrderCount() {
		return customerShipmentOrderCount;
	}

	public String getAgentShipmentOrderCount() {
		return agentShipmentOrderCount;
	}

	public String getDepartmentId() {
		return departmentId;
	}

	public String getBalance() {
		return balance;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public OrderCounts getOrderCounts() {
		return orderCounts;
	}
	/**
	 * Inner class holding the six board_model_order_count counters; parseJson fills all six
	 * through setters, each 0 when its key is missing.
	 */
	public class OrderCounts implements Serializable {
		private int total;//总数
		private int wait;//待支付
		private int doing;//进行中
		/**
		 * Named throwCount because throw is a reserved word in Java; its JSON key is throw.
		 */
		private int throwCount;//配送中
		private int over;//已完成
		private int cancel;//已取消
		public int getDoing() {
			return doing;
		}
		public void setCancel(int cancel) {
			this.cancel = cancel;
		}
		public int getOver() {
			return over;
		}
		public void setDoing(int doing) {
			this.doing = doing;
		}
		public int getThrow() {
			return throwCount;
		}
		public void setOver(int over) {
			this.over = over;
		}
		public int getWait() {
			return wait;
		}
		public void setThrow(int throwCount) {
			this.throwCount = throwCount;
		}
		public void setTotal(int total) {
			this.total = total;
		}
		public void setWait(int wait) {
			this.wait = wait;
		}
		
	}

	/**
	 * Returns the field filled from dpt_servicie_tel; getServicePhone returns the same value.
	 */
	public String getDptServicieTel() {
		return dptServicieTel;
	}

	public String getBusinessCustomerUserCount() {
		return businessCustomerUserCount;
	}

	public String getUserCouponCount() {
		return userCouponCount;
	}

	public String getBusinessGoodsApplyCount() {
		return businessGoodsApplyCount;
	}

    public String getDptUserPortrait() {
		return dptUserPortrait;
	}

    public String getAgentEvaluateOrderCount() {
		return agentEvaluateOrderCount;
	}

	public String getAgentNoprintOrderCount() {
		return agentNoprintOrderCount;
	}

	public String getAgentObligationsOrderCount() {
		return agentObligationsOrderCount;
	}

	public String getAgentPrintOrderCount() {
		return agentPrintOrderCount;
	}

    /**
     * getName and getHeadImage return the same fields as getNickName and getPortrait.
     */
    public String getName() {
        return nickName;
    }

    public String getHeadImage() {
        return portrait;
    }

    public String getWalletBalance() {
        return balance;
    }

    /**
     * The service getters below return the dpt_ fields and qq from parseJson under other names.
     */
    public String getServicePhone() {
        return dptServicieTel;
    }

    public String getServiceAvatar() {
        return dptUserPortrait;
    }

    public String getServiceUserId() {
        return dptUserId;
    }

    public String getServiceUserName() {
        return dptNickName;
    }

    public String getServiceQq() {
        return qq;
    }

    /**
     * getIntroduction and setIntroduction share userIntro with getUserIntro and setUserIntro.
     */
    public String getIntroduction() {
        return userIntro;
    }

    public void setIntroduction(String userIntro) {
        this.userIntro = userIntro;
    }

    /**
     * The Store getters return the fields filled from business_id, business_logo and
     * business_name.
     */
    public String getStoreId() {
        return businessId;
    }

    public String getStoreLogo() {
        return businessLogo;
    }

    public String getStoreName() {
        return businessName;
    }

    /**
     * Returns levelTitle from level_title.
     */
    public String getGradeName() {
        return levelTitle;
    }

    /**
     * Returns salesmanTel from salesman_tel, the same text as getSalesmanTelephone.
     */
    public String getManagerPhone() {
        return salesmanTel;
    }

    /**
     * The agent wait counters map to agent_obli_gations, agent_freight, agent_receipt and
     * agent_evaluate in that order, all as raw strings.
     */
    public String getAgentWaitPayCount() {
        return agentObligationsOrderCount;
    }

    public String getAgentWaitSendCount() {
        return agentFreightOrderCount;
    }

    public String getAgentWaitReceiveCount() {
        return agentReceiptOrderCount;
    }

    public String getAgentWaitCommentCount() {
        return agentEvaluateOrderCount;
    }

    /**
     * The Salesman wait counters read the customer_ fields, not the sales_wait_ ints behind
     * getSalesWaitPayCount and its siblings.
     */
    public String getSalesmanWaitPayCount() {
        return customerObligationsOrderCount;
    }

    public String getSalesmanWaitSendCount() {
        return customerFreightOrderCount;
    }

    public String getSalesmanWaitReceiveCount() {
        return customerReceiptOrderCount;
    }

    public String getSalesmanWaitCommentCount() {
        return customerEvaluateOrderCount;
    }

    /**
     * The plain wait counters read the keys without a role prefix, such as shipment_order_count.
     */
    public String getWaitPayCount() {
        return obligationsOrderCount;
    }

    public String getWaitSendCount() {
        return shipmentOrderCount;
    }

    public String getWaitReceiveCount() {
        return receiptOrderCount;
    }

    public String getWaitCommentCount() {
        return evaluateOrderCount;
    }

    /**
     * The Store counters read the business_ fields; getStoreWaitSendCount maps to
     * business_shipment_order_count.
     */
    public String getStoreWaitPayCount() {
        return businessObligationsOrderCount;
    }

    public String getStoreWaitSendCount() {
        return businessShipmentOrderCount;
    }

    public String getStoreWaitReceiveCount() {
        return businessReceiptOrderCount;
    }

    public String getStoreWaitRefundCount() {
        return businessRefundOrderCount;
    }

    /**
     * Goods counters come from the business_goods_up, _down and _apply counts as strings.
     */
    public String getOnSaleGoodsCount() {
        return businessGoodsUpCount;
    }

    public String getOffShelfGoodsCount() {
        return businessGoodsDownCount;
    }

    public String getAuditingGoodsCount() {
        return businessGoodsApplyCount;
    }

    /**
     * Sales amounts are the raw business_*_order_payment strings; no number parsing happens here.
     */
    public String getTotalSalesAmount() {
        return businessTotalOrderPayment;
    }

    public String getMonthSalesAmount() {
        return businessMonthOrderPayment;
    }

    public String getTodaySalesAmount() {
        return businessTodayOrderPayment;
    }

    /**
     * getCustomerCount, getLastMonthOrderCount and getYesterdayOrderCount return the
     * business_customer_user, business_prev_month and business_prev_day fields.
     */
    public String getCustomerCount() {
        return businessCustomerUserCount;
    }

    public String getLastMonthOrderCount() {
        return businessPrevMonthOrderCount;
    }

    public String getYesterdayOrderCount() {
        return businessPrevDayOrderCount;
    }

    /**
     * Returns isShowFundSet from is_show_fund_set, kept as a string flag.
     */
    public String getShowBalance() {
        return isShowFundSet;
    }

    /**
     * Returns systemUserCount from system_user_count.
     */
    public String getMessageCount() {
        return systemUserCount;
    }

    /**
     * parse and parseData are aliases for parseJson.
     */
    public CustomerInfo parse() {
        return parseJson();
    }

    public CustomerInfo parseData() {
        return parseJson();
    }

    /**
     * The user/userinfo answer: its nick_name is Base64, as UserInfo2 reads it.
     */
    public CustomerInfo parseUserInfo() {
        // parseJson runs first so that decode sees the freshly read nick_name.
        parseJson();
        // Only nickName is decoded; the other fields keep parseJson's raw text, and a later plain
        // parseJson call puts the encoded nick name back.
        nickName = decode(nickName);
        return this;
    }

    public int getCertificationState() {
        return certificationState;
    }

    public String getIsLeader() {
        return isLeader;
    }

    public String getRefundCount() {
        return refundCount;
    }

    public String getRuzhuType() {
        return ruzhuType;
    }

    public int getSalesWaitCommentCount() {
        return salesWaitCommentCount;
    }

    public int getSalesWaitPayCount() {
        return salesWaitPayCount;
    }

    public int getSalesWaitReceiveCount() {
        return salesWaitReceiveCount;
    }

    public int getSalesWaitSendCount() {
        return salesWaitSendCount;
    }

    public String getShowSalesOrder() {
        return showSalesOrder;
    }

    public String getUserId() {
        return userId;
    }

    public String getWithdrawCount() {
        return withdrawCount;
    }
}
