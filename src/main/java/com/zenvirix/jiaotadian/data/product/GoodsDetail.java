/*
 * Holds the full product-detail response and spreads it over flat fields and child lists. The
 * constructor only takes the response text. parseDetail, or its alias parse, does nothing unless
 * getCode() is 100. Otherwise it reads most product fields from the nested goods_info object and
 * the flags, service info and lists from the top level, handing each list to the parser of its
 * item type. The goods-level can_free_buy_num flag is passed into the SKU parser. After a
 * successful parse the raw text is cleared and the same instance is returned, so the getters carry
 * data only after that call.
 */
package com.zenvirix.jiaotadian.data.product;

import com.albetia.hhbaseutils.model.AlertResponse;
import com.zenvirix.jiaotadian.shop.ParamItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDetail extends AlertResponse implements Serializable {
    private String allowedSelfBuy;
    private int attrShowType;
    private String commentCount;
    private int commentPermission;
    private String deliveryTime;
    private String detailUrl;
    private String endPrice;
    private String goodsDesc;
    private String goodsImg;
    private String goodsPrice;
    private String groupUnit;
    private String isMember;
    private int isMinOrder;
    private String isPromotion;
    private int isShare;
    private String marketPrice;
    private String merchantId;
    private String message;
    private int minOrderNum;
    private ArrayList<GoodsAttribute> promotionList;
    private String promotionPrice;
    private String saleState;
    private String shopUserId;
    private String startPrice;
    private String stockNum;
    private ArrayList tagList;
    private String unit;
    private String vipPriceFlag;
    private boolean commented;
    private boolean hideBottom;
    private boolean preview;

    /**
     * 商品ID
     */
    private String goodsId;
    /**
     * 商品名称
     */
    private String goodsName;
    private String businessId;
    private String businessName;
    private String categoryId;
    private String categoryName;
    private String parentCategoryId;
    private String parentCategoryName;
    /**
     * 售价
     */
    private String sellPrice;

    /**
     * base_change_num from goods_info, kept as text.
     */
    private String baseChangeNum;
    /**
     * 商品详情
     */
    private String goodsDetail;
    /**
     * 商品详情web页地址
     */
    private String goodsDetailUrl;
    /**
     * 商品简述
     */
    private String goodsBrief;
    /**
     * 商品图
     */
    private String goodsImage;
    /**
     * '销售数量'
     */
    private String saleNum;

    /**
     * 用户购买的商品数量
     */
    private String boughtOrderNum;

    /**
     * 该商品的分享标题
     */
    private String shareTitle;
    /**
     * 商品的分享内容
     */
    private String shareContent;
    /**
     * 商品分享的url
     */
    private String shareUrl;
    /**
     * 是否收藏
     */
    private String isCollect;

    /**
     * SKU 列表
     */
    private ArrayList<SkuItem> skus;
    /**
     * 商品规格Tab列表
     */
    private List<SpecGroup> specificationTabs;

    /**
     * 用户Id
     */
    private String serviceUserId;

    /**
     * 用户头像
     */
    private String serviceUserPortrait;
    /**
     * 昵称
     */
    private String serviceNickName;
    /**
     * 邀请码
     */
    private String inviteCode;
    /**
     * 商品属性列表
     */
    private List<GoodsAttribute> attributes;
    /**
     * 是否处于秒杀状态
     */
    private String inSeckill;

    /**
     * 秒杀价钱
     */
    private String seckillPrice;
    /**
     * 是否上架
     */
    private String isPublish;
    /**
     * 是否能评论
     */
    private int canComment;
    /**
     * 商品评论数
     */
    private String commentNum;
    /**
     * 商品参数
     */
    private ArrayList<ParamItem> params;

    /**
     * 是否选中
     */
    private boolean selected;

    /**
     * Top-level can_free_buy_num. When it equals "1", every parsed SKU gets canFreeBuyNum "1"
     * regardless of its own value.
     */
    private String canFreeBuyNumParam;

    /**
     * Top-level can_salesman_free, read as text and returned unchanged by getCanSalesmanFree.
     */
    private String canSalesmanFree;

    /**
     * is_good_check from goods_info, 0 when the key is missing.
     */
    private int goodCheck;

//    是否是自营标志
    private int selfFlag;

//    发货时间(描述)
    private String deliverDate;

//    成本
    private String costPrice;

//    利润
    private String profitPrice;

//    显示成本,利润标志
    private int showProfit;

    /**
     * SPU的ARTNO
     */
    private String artno;

    //    能否混发
    private int canBlend;

    //    盒子商品数量
    private int boxGoodsNum;

    /**
     * one_name and box_name come from goods_info as text; a missing key yields "".
     */
    private String oneName;

    private String boxName;

    //商品标签
    private ArrayList<GoodsHint> goodsHints;

    /**
     * 商品视频
     */
    private String videoUrl = "";

    /**
     * view_count and view_user_count are kept as text, not numbers, so callers must parse or
     * format them themselves.
     */
    private String viewCount;
    private String viewUserCount;
    /**
     * Filled from the top-level comment_list; getComments and getCommentList return this same
     * list.
     */
    private ArrayList<GoodsComment> comments;
    /**
     * Gallery from the top-level image_list; getImages and getGoodsGalleryList both return it.
     */
    private ArrayList<ImageItem> images;

    //    商品发货类别
    private int deliverType;

    /**
     * getParams and getParamList return the same list.
     */
    public ArrayList<ParamItem> getParams() {
        return params;
    }

    public String getDeliverDate() {
        return deliverDate;
    }

    public ArrayList<GoodsHint> getGoodsHints() {
        return goodsHints;
    }

    public ArrayList<GoodsComment> getComments() {
        return comments;
    }

    public String getGoodsDetailUrl() {
        return goodsDetailUrl;
    }

    public ArrayList<ImageItem> getImages() {
        return images;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    /**
     * Leaves every field at its Java default until it is set.
     */
    public GoodsDetail() {
    }

    /**
     * Passes the response text to the parent constructor; nothing is parsed here.
     */
    public GoodsDetail(String result) {
        super(result);
    }

    /**
     * 解析商品详情
     */
    public GoodsDetail parseDetail() {
        // Any code other than 100 skips parsing and returns this with every field at its default.
        if (this.getCode() == 100) {
            try {
                JSONObject jsonObject = new JSONObject(this.result);
                // Product fields live under goods_info. can_free_buy_num, can_salesman_free, the
                // comment, hint, video, deliver_type and service_info keys, and all the lists are
                // read from the top level of the response.
                JSONObject object = jsonObject.optJSONObject("goods_info");
                // Read before the SKU list because it is passed into SkuItem.parseList below.
                canFreeBuyNumParam = jsonObject.optString("can_free_buy_num");
                canSalesmanFree = jsonObject.optString("can_salesman_free");
                goodsId = object.optString("goods_id");
                goodsName = object.optString("goods_name");
                sellPrice = object.optString("sell_price");
                goodsDetail = object.optString("goods_detail");
                goodsDetailUrl = object.optString("goods_detail_url");
                goodsBrief = object.optString("goods_brief");
                goodsImage = object.optString("goods_image");
                saleNum = object.optString("sale_num");
                shareTitle = object.optString("share_title");
                shareContent = object.optString("share_content");
                shareUrl = object.optString("share_url");
                inviteCode = object.optString("invite_code");
                isCollect = object.optString("is_collect");
                baseChangeNum = object.optString("base_change_num");
                boughtOrderNum = object.optString("bought_order_num");
                seckillPrice = object.optString("seckill_price");
                inSeckill = object.optString("in_seckill");
                isPublish = object.optString("is_publish");
                businessId = object.optString("business_id");
                businessName = object.optString("business_name");
                categoryId = object.optString("category_id");
                categoryName = object.optString("category_name");
                parentCategoryId = object.optString("parent_category_id");
                parentCategoryName = object.optString("parent_category_name");

                viewCount = object.optString("view_count");
                viewUserCount = object.optString("view_user_count");
                // Integer flags default to 0 when missing. Text fields default to "" because
                // optString returns "" for a missing key.
                goodCheck = object.optInt("is_good_check", 0);
                selfFlag = object.optInt("is_self", 0);

                deliverDate = object.optString("deliver_date", "");
                costPrice = object.optString("cost_price", "");
                profitPrice = object.optString("profit_price", "");

                showProfit = object.optInt("show_profit", 0);

                artno = object.optString("artno");

                canBlend = object.optInt("can_blend", 0);
                boxGoodsNum = object.optInt("box_goods_num", 0);

                oneName = object.optString("one_name");
                boxName = object.optString("box_name");

                // can_comment and comment_num are read from the top level. comment_count and
                // comment_permission are read from goods_info into separate fields further down.
                canComment = jsonObject.optInt("can_comment", 0);
                commentNum = jsonObject.optString("comment_num", "");
                // goods_hints is read as text. When it is missing, "" fails to parse inside
                // GoodsHint.parseList, so goodsHints becomes an empty list rather than null.
                goodsHints = new GoodsHint().parseList(jsonObject.optString("goods_hints"));
                // Overwrites the "" initial value; a missing key still gives "".
                videoUrl = jsonObject.optString("video_url");

                // A missing deliver_type gives 0.
                deliverType = jsonObject.optInt("deliver_type");

//        serviceInfo
                JSONObject serviceInfo = jsonObject.optJSONObject("service_info");
                // A missing service_info is replaced by an empty object, so the three service
                // fields become "" instead of throwing.
                if (serviceInfo == null) serviceInfo = new JSONObject();
                serviceUserId = serviceInfo.optString("service_user_id");
                serviceUserPortrait = serviceInfo.optString("portrait");
                serviceNickName = serviceInfo.optString("nick_name");
                allowedSelfBuy = object.optString("allowed_self_buy");
                // These int fields from goods_info are 0 when their keys are missing.
                attrShowType = object.optInt("attr_show_type");
                commentCount = object.optString("comment_count");
                commentPermission = object.optInt("comment_permission");
                deliveryTime = object.optString("delivery_time");
                detailUrl = object.optString("detail_url");
                endPrice = object.optString("end_price");
                goodsDesc = object.optString("goods_desc");
                goodsImg = object.optString("goods_img");
                goodsPrice = object.optString("goods_price");
                groupUnit = object.optString("group_unit");
                isMember = object.optString("is_member");
                isMinOrder = object.optInt("is_min_order");
                isPromotion = object.optString("is_promotion");
                isShare = object.optInt("is_share");
                marketPrice = object.optString("market_price");
                merchantId = object.optString("merchant_id");
                message = object.optString("message");
                minOrderNum = object.optInt("min_order_num");
                promotionPrice = object.optString("promotion_price");
                saleState = object.optString("sale_state");
                shopUserId = object.optString("shop_user_id");
                startPrice = object.optString("start_price");
                stockNum = object.optString("stock_num");
                unit = object.optString("unit");
                vipPriceFlag = object.optString("vip_price_flag");

                // optJSONArray returns null for a missing list. The attribute, spec, SKU, image
                // and comment parsers catch the resulting exception and return an empty list, so
                // those fields are non-null after a successful parse.
                attributes = new GoodsAttribute().parseList(jsonObject.optJSONArray("attribute_list"));
                specificationTabs = new SpecGroup().parseList(jsonObject.optJSONArray("specification_tab_list"));
                // Passing canFreeBuyNumParam lets a goods-level "1" override each SKU: "1" with a
                // SKU value of "0" still yields "1".
                skus = new SkuItem().parseList(jsonObject.optJSONArray("sku_list"), canFreeBuyNumParam);
                images = new ImageItem().parseList(jsonObject.optJSONArray("image_list"));
                comments = new GoodsComment().parseList(jsonObject.optJSONArray("comment_list"));
                // Promotions go through the attribute parser, so each promotion exposes its text
                // through getAttrName and getAttrValueName.
                promotionList = new GoodsAttribute().parseList(jsonObject.optJSONArray("promotion_list"));

                params = new ParamItem().parseParams(jsonObject.optJSONArray("param_list"));
                // Drops the raw text once every field is filled. This point is reached only when
                // no JSONException was thrown above.
                result = "";

            } catch (JSONException e) {
            }
        }
        // Returns the same instance in every case, so the return value does not show whether
        // parsing happened; getCode() and the fields do.
        return this;
    }



    public String getShareContent() {
        return shareContent;
    }

    public String getShareTitle() {
        return shareTitle;
    }


    /**
     * Stores the caller's list itself, so later changes to that list show here, unlike setSkuList,
     * which copies.
     */
    public void setSkus(ArrayList<SkuItem> skus) {
        this.skus = skus;
    }

    /**
     * Only assigns the given value to isCollect; no JSON is read.
     */
    public void parseJson(String is_collect) {
        isCollect = is_collect;
    }

    public String getArtno() {
        return artno;
    }

    public String getBoughtOrderNum() {
        return boughtOrderNum;
    }

    public int getBoxGoodsNum() {
        return boxGoodsNum;
    }

    public String getBoxName() {
        return boxName;
    }

    public String getSeckillPrice() {
        return seckillPrice;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getCanBlend() {
        return canBlend;
    }

    public int getShowProfit() {
        return showProfit;
    }

    public int getCanComment() {
        return canComment;
    }

    public List<SpecGroup> getSpecificationTabs() {
        return specificationTabs;
    }

    public String getCanSalesmanFree() {
        return canSalesmanFree;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getViewCount() {
        return viewCount;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public boolean isSelected() {
        return selected;
    }

    public List<GoodsAttribute> getAttributes() {
        return attributes;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public String getInSeckill() {
        return inSeckill;
    }

    public String getIsCollect() {
        return isCollect;
    }


    public String getIsPublish() {
        return isPublish;
    }

    public ArrayList<SkuItem> getSkus() {
        return skus;
    }

    public String getOneName() {
        return oneName;
    }

    public String getParentCategoryName() {
        return parentCategoryName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    /**
     * selected is local state and is not read from the response.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getAllowedSelfBuy() {
        return allowedSelfBuy;
    }

    public int getAttrShowType() {
        return attrShowType;
    }

    public String getCommentCount() {
        return commentCount;
    }

    /**
     * Alias of getComments.
     */
    public ArrayList<GoodsComment> getCommentList() {
        return comments;
    }

    public int getCommentPermission() {
        return commentPermission;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getEndPrice() {
        return endPrice;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    /**
     * Alias of getImages.
     */
    public ArrayList<ImageItem> getGoodsGalleryList() {
        return images;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getGroupUnit() {
        return groupUnit;
    }

    public String getIsMember() {
        return isMember;
    }

    public int getIsMinOrder() {
        return isMinOrder;
    }

    public String getIsPromotion() {
        return isPromotion;
    }

    public int getIsShare() {
        return isShare;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMessage() {
        return message;
    }

    public int getMinOrderNum() {
        return minOrderNum;
    }

    public ArrayList<ParamItem> getParamList() {
        return params;
    }

    public ArrayList<GoodsAttribute> getPromotionList() {
        return promotionList;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    /**
     * getResultCode and getStatus both return getCode() unchanged.
     */
    public int getResultCode() {
        return getCode();
    }

    public String getSaleNum() {
        return saleNum;
    }

    public String getSaleState() {
        return saleState;
    }

    public String getShopUserId() {
        return shopUserId;
    }

    /**
     * Alias of getSkus.
     */
    public ArrayList<SkuItem> getSkuList() {
        return skus;
    }

    /**
     * getSpecificationTabs, getSpecGroupList and getSpecList all return the same list.
     */
    public List<SpecGroup> getSpecGroupList() {
        return specificationTabs;
    }

    public List<SpecGroup> getSpecList() {
        return specificationTabs;
    }

    public String getStartPrice() {
        return startPrice;
    }

    public int getStatus() {
        return getCode();
    }

    public String getStockNum() {
        return stockNum;
    }

    public ArrayList getTagList() {
        return tagList;
    }

    public String getUnit() {
        return unit;
    }

    public String getVipPriceFlag() {
        return vipPriceFlag;
    }

    public boolean isCommented() {
        return commented;
    }

    public boolean isHideBottom() {
        return hideBottom;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public void setPreview(boolean preview) {
        this.preview = preview;
    }

    /**
     * Copies into a new ArrayList, so later changes to the caller's list do not reach this object.
     * A null argument throws NullPointerException.
     */
    public void setSkuList(List<SkuItem> skuList) {
        this.skus = new ArrayList<SkuItem>(skuList);
    }

    /**
     * Same as parseDetail.
     */
    public GoodsDetail parse() {
        return parseDetail();
    }
}
