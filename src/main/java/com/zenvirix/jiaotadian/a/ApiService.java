package com.zenvirix.jiaotadian.a;

import i.a.a_2;
import i.a.l;
import i.b_2;

import okhttp3.MultipartBody;

/**
 * Every call takes one multipart body, which the request builders produce with a single "para"
 * field, and returns the response as a raw string that the caller parses.
 */
public interface ApiService {
	//会员积分
	@l("user/GetScore")
	b_2<String> getScore(@a_2 MultipartBody body);

	//系统广告
	@l("system/GetAdverts")
	b_2<String> getAdverts(@a_2 MultipartBody body);

	/**
	 * Gets the list of display texts.
	 */
	@l("system/GetShowTextList")
	b_2<String> getShowTextList(@a_2 MultipartBody body);

	//根据模块id获取广告列表
	@l("system/GetAdvertByModules")
	b_2<String> getAdvertByModules(@a_2 MultipartBody body);

	//积分排名
	@l("user/GetScoreRanking")
	b_2<String> getScoreRanking(@a_2 MultipartBody body);

	//销售员排名
	@l("user/GetSalesmanRankings")
	b_2<String> getSalesmanRankings(@a_2 MultipartBody body);

	/**
	 * Sets the gift state on a cart entry; pair it with RequestBuilder.buildCartBody for the
	 * cart_id.
	 */
	@l("goods/CartSetGift")
	b_2<String> setCartGift(@a_2 MultipartBody body);
	
	//获取抽奖池
	@l("user/GetLetteryPool")
	b_2<String> getLotteryPool(@a_2 MultipartBody body);

	//执行抽奖
	@l("user/LotteryGo")
	b_2<String> goLottery(@a_2 MultipartBody body);

	//抽奖记录
	@l("user/GetLotteryUseLog")
	b_2<String> getLotteryUseLog(@a_2 MultipartBody body);

	//赠送记录
	@l("user/GetLotteryGiveLog")
	b_2<String> getLotteryGiveLog(@a_2 MultipartBody body);

	//会员平台信息
	@l("user/GetPlatforms")
	b_2<String> getPlatforms(@a_2 MultipartBody body);

	//年奖金
	@l("user/GetYearBonus")
	b_2<String> getYearBonus(@a_2 MultipartBody body);

	//勋章列表
	@l("user/GetMedalList")
	b_2<String> getMedalList(@a_2 MultipartBody body);

	//获取勋章
	@l("user/GetMedal")
	b_2<String> getMedal(@a_2 MultipartBody body);

	//申请勋章
	@l("/user/MedalApply")
	b_2<String> applyMedal(@a_2 MultipartBody body);

	//获取标签组
	@l("goods/GetTagGroups")
	b_2<String> getTagGroups(@a_2 MultipartBody body);

	//获取地区列表
	@l("system/RegionSearch")
	b_2<String> searchRegion(@a_2 MultipartBody body);

	//关闭账号
	@l("user/Close")
	b_2<String> closeUser(@a_2 MultipartBody body);

	//获取会员地址
	@l("user/UserWithAddressSearch")
	b_2<String> searchUserWithAddress(@a_2 MultipartBody body);

	//获取订单商品调整类型
	@l("order/GetOrderGoodsAlterTypes")
	b_2<String> getOrderGoodsAlterTypes(@a_2 MultipartBody body);

	//调整订单商品
	@l("order/GoodsAlter")
	b_2<String> alterOrderGoods(@a_2 MultipartBody body);

	//支付信息
	@l("order/GetPayInfo")
	b_2<String> getPayInfo(@a_2 MultipartBody body);

	//支付结果
	@l("order/PayResult")
	b_2<String> getPayResult(@a_2 MultipartBody body);

	//活动
	@l("user/GetActive")
	b_2<String> getActive(@a_2 MultipartBody body);

	/**
	 * Gets the join state for an activity, keyed by the active_id from buildActiveBody.
	 */
	@l("user/GetActiveJoinState")
    b_2<String> getActiveJoinState(@a_2 MultipartBody body);

	//任务
	@l("user/GetTask")
	b_2<String> getTask(@a_2 MultipartBody body);

	//任务积分领取
	@l("user/TaskScoreReceive")
	b_2<String> receiveTaskScore(@a_2 MultipartBody body);

	//待评论商品
	@l("goods/GetCommentWait")
	b_2<String> getCommentWait(@a_2 MultipartBody body);

	//商家推荐
	@l("Business/GetBusinessRecommendList")
	b_2<String> getBusinessRecommendList(@a_2 MultipartBody body);

	//商品价格
	@l("goods/PriceCompute")
	b_2<String> computePrice(@a_2 MultipartBody body);

	//使用权限
	@l("user/GetPermission")
	b_2<String> getPermission(@a_2 MultipartBody body);

	//热度值
	@l("goods/GetJiaopiHotSize")
	b_2<String> getJiaopiHotSize(@a_2 MultipartBody body);

	//问答列表
	@l("forum/GetQuestionPager")
	b_2<String> getQuestionPager(@a_2 MultipartBody body);

	//回答列表
	@l("forum/GetAnswerPager")
	b_2<String> getAnswerPager(@a_2 MultipartBody body);

	//编辑问题
	@l("forum/QuestionEdit")
	b_2<String> editQuestion(@a_2 MultipartBody body);

	//编辑回答
	@l("forum/AnswerEdit")
	b_2<String> editAnswer(@a_2 MultipartBody body);

	//赞回答
	@l("forum/AnswerPraise")
	b_2<String> praiseAnswer(@a_2 MultipartBody body);

	//获取问题
	@l("forum/GetQuestion")
	b_2<String> getQuestion(@a_2 MultipartBody body);

	//申述分页
	@l("complain/GetPager")
	b_2<String> getComplainPager(@a_2 MultipartBody body);

	//申述数量
	@l("complain/GetCount")
	b_2<String> getComplainCount(@a_2 MultipartBody body);

	//申诉
	@l("complain/set")
	b_2<String> setComplain(@a_2 MultipartBody body);

	//申诉信息
	@l("complain/GetInfo")
	b_2<String> getComplainInfo(@a_2 MultipartBody body);

	//处理申诉
	@l("complain/submit")
	b_2<String> submitComplain(@a_2 MultipartBody body);

	/**
	 * Gets the chat target for a scene; the body carries the scene value from one of the scene
	 * builders.
	 */
	@l("User/GetSceneChatTarget")
	b_2<String> getSceneChatTarget(@a_2 MultipartBody body);

	//聊天投诉
	@l("chat/Complain")
	b_2<String> complainChat(@a_2 MultipartBody body);

	//获取商品相关列表
	@l("Goods/AboutGoodsPager")
	b_2<String> getAboutGoodsPager(@a_2 MultipartBody body);
	
	//获取聊天投诉原因
	@l("chat/GetComplainCause")
	b_2<String> getComplainCause(@a_2 MultipartBody body);
}
