/*
 * Declares the Retrofit POST endpoints for member scores, ads, lottery, medals, orders, forum
 * questions and answers, complaints, chat and wealth data. Retrofit generates the implementation.
 * Each method sends one multipart form body as the request and returns a Call whose result is the
 * raw response text, so the caller does the JSON parsing. Several server paths are declared more
 * than once under different method names, so callers using either name send the same request.
 */
package com.zenvirix.jiaotadian.a;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.Call;

import okhttp3.MultipartBody;

/**
 * Each method takes only the finished body, so any field the server needs, such as a page number
 * or an id, must already be packed into it. A Retrofit Call can be executed or enqueued only once,
 * so a retry needs clone() or a fresh call.
 */
public interface ApiService {
	//会员积分
	@POST("user/GetScore")
	Call<String> getScore(@Body MultipartBody body);

	//系统广告
	@POST("system/GetAdverts")
	Call<String> getAdverts(@Body MultipartBody body);

	/**
	 * Fetches the system's show-text list. The request fields come entirely from the body the
	 * caller builds.
	 */
	@POST("system/GetShowTextList")
	Call<String> getShowTextList(@Body MultipartBody body);

	//根据模块id获取广告列表
	@POST("system/GetAdvertByModules")
	Call<String> getAdvertList(@Body MultipartBody body);

	//积分排名
	@POST("user/GetScoreRanking")
	Call<String> getScoreRanking(@Body MultipartBody body);

	//销售员排名
	@POST("user/GetSalesmanRankings")
	Call<String> getDepartmentDate(@Body MultipartBody body);

	/**
	 * The one cart endpoint here; it sits under goods, while the lottery calls that follow sit
	 * under user.
	 */
	@POST("goods/CartSetGift")
	Call<String> setCartGift(@Body MultipartBody body);
	
	//获取抽奖池
	@POST("user/GetLetteryPool")
	Call<String> getCouponCount(@Body MultipartBody body);

	//执行抽奖
	@POST("user/LotteryGo")
	Call<String> goLottery(@Body MultipartBody body);

	//抽奖记录
	@POST("user/GetLotteryUseLog")
	Call<String> getWinLotteryList(@Body MultipartBody body);

	//赠送记录
	@POST("user/GetLotteryGiveLog")
	Call<String> getCouponList(@Body MultipartBody body);

	//会员平台信息
	@POST("user/GetPlatforms")
	Call<String> getPlatforms(@Body MultipartBody body);

	//年奖金
	@POST("user/GetYearBonus")
	Call<String> getYearBonus(@Body MultipartBody body);

	//勋章列表
	@POST("user/GetMedalList")
	Call<String> getMedalList(@Body MultipartBody body);

	//获取勋章
	@POST("user/GetMedal")
	Call<String> getMedal(@Body MultipartBody body);

	//申请勋章
	@POST("/user/MedalApply")
	Call<String> applyMedal(@Body MultipartBody body);

	//获取标签组
	@POST("goods/GetTagGroups")
	Call<String> getTagGroups(@Body MultipartBody body);

	//获取地区列表
	@POST("system/RegionSearch")
	Call<String> searchRegion(@Body MultipartBody body);

	//关闭账号
	@POST("user/Close")
	Call<String> closeUser(@Body MultipartBody body);

	//获取会员地址
	@POST("user/UserWithAddressSearch")
	Call<String> searchUserWithAddress(@Body MultipartBody body);

	//获取订单商品调整类型
	@POST("order/GetOrderGoodsAlterTypes")
	Call<String> getOrderGoodsAlterTypes(@Body MultipartBody body);

	//调整订单商品
	@POST("order/GoodsAlter")
	Call<String> alterOrderGoods(@Body MultipartBody body);

	//支付信息
	@POST("order/GetPayInfo")
	Call<String> getOrderPayInfo(@Body MultipartBody body);

	//支付结果
	@POST("order/PayResult")
	Call<String> getPayResult(@Body MultipartBody body);

	//活动
	@POST("user/GetActive")
	Call<String> getCarnivalInfo(@Body MultipartBody body);

	/**
	 * A separate request from getCarnivalInfo above, though both share the user/ prefix and deal
	 * with the same activities.
	 */
	@POST("user/GetActiveJoinState")
    Call<String> getActiveJoinState(@Body MultipartBody body);

	//任务
	@POST("user/GetTask")
	Call<String> getTask(@Body MultipartBody body);

	//任务积分领取
	@POST("user/TaskScoreReceive")
	Call<String> receiveTaskReward(@Body MultipartBody body);

	//待评论商品
	@POST("goods/GetCommentWait")
	Call<String> getCommentWait(@Body MultipartBody body);

	//商家推荐
	@POST("Business/GetBusinessRecommendList")
	Call<String> getBusinessRecommendList(@Body MultipartBody body);

	//商品价格
	@POST("goods/PriceCompute")
	Call<String> saveGoodsParams(@Body MultipartBody body);

	//使用权限
	@POST("user/GetPermission")
	Call<String> getPermission(@Body MultipartBody body);

	//热度值
	@POST("goods/GetJiaopiHotSize")
	Call<String> getSizeList(@Body MultipartBody body);

	//问答列表
	@POST("forum/GetQuestionPager")
	Call<String> getQuestionPager(@Body MultipartBody body);

	//回答列表
	@POST("forum/GetAnswerPager")
	Call<String> getAnswerPager(@Body MultipartBody body);

	//编辑问题
	@POST("forum/QuestionEdit")
	Call<String> saveQuestion(@Body MultipartBody body);

	//编辑回答
	@POST("forum/AnswerEdit")
	Call<String> saveAnswer(@Body MultipartBody body);

	//赞回答
	@POST("forum/AnswerPraise")
	Call<String> praiseAnswer(@Body MultipartBody body);

	//获取问题
	@POST("forum/GetQuestion")
	Call<String> getQuestion(@Body MultipartBody body);

	//申述分页
	@POST("complain/GetPager")
	Call<String> getComplaintList(@Body MultipartBody body);

	//申述数量
	@POST("complain/GetCount")
	Call<String> getComplaintTabs(@Body MultipartBody body);

	//申诉
	@POST("complain/set")
	Call<String> addComplaint(@Body MultipartBody body);

	//申诉信息
	@POST("complain/GetInfo")
	Call<String> getComplaintDetail(@Body MultipartBody body);

	//处理申诉
	@POST("complain/submit")
	Call<String> dealComplaint(@Body MultipartBody body);

	/**
	 * The method name differs from its path: getUserInfo posts to User/GetSceneChatTarget.
	 */
	@POST("User/GetSceneChatTarget")
	Call<String> getUserInfo(@Body MultipartBody body);

	//聊天投诉
	@POST("chat/Complain")
	Call<String> reportChat(@Body MultipartBody body);

	//获取商品相关列表
	@POST("Goods/AboutGoodsPager")
	Call<String> getRelatedGoodsList(@Body MultipartBody body);
	
	//获取聊天投诉原因
	@POST("chat/GetComplainCause")
	Call<String> getReportReasons(@Body MultipartBody body);

	// The same endpoints under the other names callers use.
	@POST("user/GetPlatforms")
	Call<String> getMarketTypeList(@Body MultipartBody body);

	/**
	 * Third name for user/GetPlatforms. getPlatforms, getMarketTypeList and this method all send
	 * the same request to the same path.
	 */
	@POST("user/GetPlatforms")
	Call<String> getPlatformList(@Body MultipartBody body);

	/**
	 * Same path as getSizeList, so the two calls are interchangeable.
	 */
	@POST("goods/GetJiaopiHotSize")
	Call<String> getSizeInfo(@Body MultipartBody body);

	/**
	 * Same path as getQuestionPager; a caller may use either name.
	 */
	@POST("forum/GetQuestionPager")
	Call<String> getQuestionList(@Body MultipartBody body);

	/**
	 * Posts to the permission endpoint, the same one getPermission uses, even though the method
	 * name speaks of login data.
	 */
	@POST("user/GetPermission")
	Call<String> getLoginData(@Body MultipartBody body);

	// 我的财富: the wealth summary, the users of a role, the customers of a phone (WealthApi)
	@POST("user/GetWealthInfo")
	Call<String> getWealthInfo(@Body MultipartBody body);

	/**
	 * Lists the users of a role for the wealth screen. The role and any paging must be packed into
	 * the body by the caller.
	 */
	@POST("user/GetWealthUserList")
	Call<String> getWealthUserList(@Body MultipartBody body);

	/**
	 * The third wealth request: lists the customers tied to a phone, which the caller puts in the
	 * body.
	 */
	@POST("user/GetMyCustomerList")
	Call<String> getMyCustomerList(@Body MultipartBody body);
}
