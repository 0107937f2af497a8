/*
 * Turns the shop server's goods answers into GoodsInfo objects and carries them between Android
 * components as a Parcelable. A GoodsInfo built from answer text keeps that text in the inherited
 * result field, and each parse method reads it (or a JSONArray the caller passes in) into fresh
 * GoodsInfo items, one per JSON object. The answers come in several key styles: camelCase lists,
 * snake_case lists, a goods_main detail object, seckill arrays, and a code-dependent form. Each
 * parser copies its own subset of keys into a shared set of fields. Parse failures are printed and
 * turn into an empty or partly filled result; parseByType is the exception and can return null.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order.
 */
package com.zenvirix.jiaotadian.shop;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenvirix.jiaotadian.constant.GoodsSourceType;
import com.zenvirix.jiaotadian.data.BaseResponse2;

/**
 * 处理商品列表请求的数据
 */
public class GoodsInfo extends BaseResponse2 implements Parcelable {
    /**
     * Detail-only group: parseDetail is the only method here that fills buyNum through totalPrice,
     * all from goods_main. None of these fields is written to a Parcel, so a copy rebuilt from a
     * Parcel has them null, and status as 0.
     */
    private String buyNum;
    private String couponCount;
    private String currentPrice;
    private String firstSpecificationName;
    private String firstSpecificationValue;
    private String firstSpecificationValueId;
    private String goodsImg;
    private String goodsPrice;
    private String image;
    private String marketPrice;
    private String monthSaleNum;
    private String name;
    private String price;
    private String priceRange;
    private String salePrice;
    private String salesCount;
    private String salesState;
    private String secondSpecificationName;
    private String secondSpecificationValue;
    private String secondSpecificationValueId;
    /**
     * Read with optInt, so a missing or non-numeric status leaves 0.
     */
    private int status;
    private String totalPrice;

    /**
     * List group: the list, search, seckill and cart parsers fill these, and they are the fields
     * that writeToParcel sends across.
     */
    private String goodsId;
    private String goodsName;
    private String goodsCode;
    private String cover;
    private String sellPrice;
    private String salePriceView;
    private String basePrice;
    private String basePriceView;
    /**
     * Stays null until a parser finds a non-empty image_list, or a caller sets it.
     * parseGoodsResponse always sets a list, though it may be empty.
     */
    private ArrayList<String> imageList;
    /**
     * Related goods, built by parseTopGoods from the top-level goods_list of a detail answer. They
     * are parcelled recursively through CREATOR.
     */
    private ArrayList<GoodsInfo> goodsList;
    private String saleNum;
    private String fakePrice;
    private String soldOrderNum;
    private String totalCanBuyNum;
    private String boughtNum;
    private String seckillPrice;
    private String isNew;
    private String isHot;
    private String businessId;
    private String businessName;
    private String categoryId;
    private String categoryName;
    private String parentCategoryId;
    private String parentCategoryName;
    private String viewCount;
    private String viewUserCount;
    private int isSelf;
    private int isGoodCheck;
    private String deliverDateView;
    /**
     * Filled only by the search and category parsers, from GoodsSourceType values. Every other
     * parser leaves it null.
     */
    private String type;
    /**
     * Selection state for the UI. No parser reads it from JSON. It travels through a Parcel as a
     * single byte.
     */
    private boolean selected;
    /**
     * Filled by parseTopGoods from top_num. saleNumView on the next lines comes from the same
     * method, from sale_num_view.
     */
    private String topNum;
    private String saleNumView;
    private String fakeViewText;
    //是否严格货源
    private int isStrict;

    /**
     * Hands the raw answer text to the base class. Every parse method that takes no argument reads
     * it back through result, so build this instance first and call a parser on it.
     */
    public GoodsInfo(String result) {
        super(result);
    }

    public String getFakeViewText() {
        return fakeViewText;
    }

    /**
     * Fills this instance from a detail answer and returns it for chaining. Keys are read from the
     * nested goods_main object, but goods_list is read from the outer object. If the text is not a
     * JSON object, or goods_main is missing, the JSONException stops parsing at that point. It is
     * printed, and this is returned with nothing assigned.
     */
    public GoodsInfo parseDetail() {
        try {
            JSONObject object = new JSONObject(result);
            // getJSONObject throws when goods_main is absent or not an object. Because this runs
            // before any field is set, that failure leaves every field at its previous value.
            JSONObject mainObject = object.getJSONObject("goods_main");
            goodsId = mainObject.optString("goods_id");
            goodsName = mainObject.optString("goods_name");
            // goods_img is stored twice: in cover for the list-style getters and in goodsImg for
            // getGoodsImg. Likewise sale_price goes into both sellPrice and salePrice.
            cover = mainObject.optString("goods_img");
            sellPrice = mainObject.optString("sale_price");
            salePriceView = mainObject.optString("sale_price_view");
            basePrice = mainObject.optString("base_price");
            basePriceView = mainObject.optString("base_price_view");
            buyNum = mainObject.optString("buy_num");
            couponCount = mainObject.optString("coupon_count");
            currentPrice = mainObject.optString("current_price");
            firstSpecificationName = mainObject.optString("first_specification_name");
            firstSpecificationValue = mainObject.optString("first_specification_value");
            firstSpecificationValueId = mainObject.optString("first_specification_value_id");
            goodsImg = mainObject.optString("goods_img");
            goodsPrice = mainObject.optString("goods_price");
            image = mainObject.optString("image");
            marketPrice = mainObject.optString("market_price");
            monthSaleNum = mainObject.optString("month_sale_num");
            name = mainObject.optString("name");
            price = mainObject.optString("price");
            priceRange = mainObject.optString("price_range");
            salePrice = mainObject.optString("sale_price");
            salesCount = mainObject.optString("sales_count");
            salesState = mainObject.optString("sales_state");
            secondSpecificationName = mainObject.optString("second_specification_name");
            secondSpecificationValue = mainObject.optString("second_specification_value");
            secondSpecificationValueId = mainObject.optString("second_specification_value_id");
            status = mainObject.optInt("status");
            totalPrice = mainObject.optString("total_price");

            // imageList is created only for a non-empty array. When image_list is missing or [],
            // the field keeps whatever it held before, which is null on a fresh instance.
            JSONArray imgArray = mainObject.optJSONArray("image_list");
            if (null != imgArray && 0 != imgArray.length()) {
                imageList = new ArrayList<>();
                for (int i = 0; i < imgArray.length(); i++) {
                    imageList.add(imgArray.optString(i));
                }
            }
            // The length check guards parseTopGoods, which calls length() on its argument without
            // a null test. An empty goods_list leaves goodsList null rather than empty.
            JSONArray goodsArray = object.optJSONArray("goods_list");
            if (null != goodsArray && 0 != goodsArray.length()) {
                goodsList = parseTopGoods(goodsArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returned even after a caught JSONException, so callers cannot tell success from failure
        // by the return value.
        return this;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getCover() {
        return cover;
    }

    public ArrayList<GoodsInfo> getGoodsList() {
        return goodsList;
    }

    public String getGoodsName() {
        return goodsName;
    }

    /**
     * Reads result as a JSON array of camelCase goods objects into new instances. It returns an
     * empty list when the text is not an array, because the JSONException comes before the loop.
     * Inside the loop only opt calls are used, so a missing key gives "" for strings and the
     * stated defaults for ints.
     */
    public List<GoodsInfo> parseGoodsList() {
        List<GoodsInfo> goodsInfoList = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(result);
            if (array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);
                    GoodsInfo info = new GoodsInfo();
                    info.goodsId = object.optString("goodsId");
                    info.cover = object.optString("cover");
                    info.goodsName = object.optString("goodsName");
                    info.fakePrice = object.optString("fakePrice");
                    info.sellPrice = object.optString("sellPrice");
                    info.fakeViewText = object.optString("fakeViewText");
                    info.seckillPrice = object.optString("seckillPrice");
                    // The key is sellOrderNum while the field is soldOrderNum. The same pairing is
                    // used in every camelCase parser.
                    info.soldOrderNum = object.optString("sellOrderNum");
                    info.isNew = object.optString("isNew");
                    info.isHot = object.optString("isHot");
                    info.businessId = object.optString("businessId");
                    info.businessName = object.optString("businessName");
                    info.categoryId = object.optString("categoryId");
                    info.categoryName = object.optString("categoryName");
                    info.parentCategoryId = object.optString("parentCategoryId");
                    info.parentCategoryName = object.optString("parentCategoryName");
                    info.viewCount = object.optString("viewCount");
                    info.viewUserCount = object.optString("viewUserCount");
                    // An explicit default of 0 is given, so a missing flag and a non-numeric flag
                    // both read as 0.
                    info.isGoodCheck = object.optInt("isGoodCheck", 0);
                    info.isSelf = object.optInt("isSelf", 0);
                    info.deliverDateView = object.optString("deliverDateView", "");
                    info.isStrict = object.optInt("isStrict", 0);
                    goodsInfoList.add(info);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return goodsInfoList;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public int getIsGoodCheck() {
        return isGoodCheck;
    }

    public String getIsNew() {
        return isNew;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public int getIsStrict() {
        return isStrict;
    }

    /**
     * Same mapping and failure behaviour as parseGoodsList, but it returns the concrete ArrayList
     * type. getNewGoodsList, getReadGoodsList and getRecommendList all delegate here.
     */
    public ArrayList<GoodsInfo> parseGoodsArray() {
        ArrayList<GoodsInfo> goodsInfoList = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(result);
            if (array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);
                    GoodsInfo info = new GoodsInfo();
                    info.goodsId = object.optString("goodsId");
                    info.cover = object.optString("cover");
                    info.goodsName = object.optString("goodsName");
                    info.fakePrice = object.optString("fakePrice");
                    info.sellPrice = object.optString("sellPrice");
                    info.fakeViewText = object.optString("fakeViewText");
                    info.seckillPrice = object.optString("seckillPrice");
                    info.soldOrderNum = object.optString("sellOrderNum");
                    info.isNew = object.optString("isNew");
                    info.isHot = object.optString("isHot");
                    info.businessId = object.optString("businessId");
                    info.businessName = object.optString("businessName");
                    info.categoryId = object.optString("categoryId");
                    info.categoryName = object.optString("categoryName");
                    info.parentCategoryId = object.optString("parentCategoryId");
                    info.parentCategoryName = object.optString("parentCategoryName");
                    info.viewCount = object.optString("viewCount");
                    info.viewUserCount = object.optString("viewUserCount");
                    info.isGoodCheck = object.optInt("isGoodCheck", 0);
                    info.isSelf = object.optInt("isSelf", 0);
                    info.deliverDateView = object.optString("deliverDateView", "");
                    info.isStrict = object.optInt("isStrict", 0);
                    goodsInfoList.add(info);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return goodsInfoList;
    }

    public String getParentCategoryId() {
        return parentCategoryId;
    }

    public String getParentCategoryName() {
        return parentCategoryName;
    }

    /**
     * A third copy of the parseGoodsList mapping, returned as a List. Changing a key in one of
     * these copies does not change the others.
     */
    public List<GoodsInfo> parseGoodsArrayList() {
        List<GoodsInfo> goodsInfoList = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(result);
            if (array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);
                    GoodsInfo info = new GoodsInfo();
                    info.goodsId = object.optString("goodsId");
                    info.cover = object.optString("cover");
                    info.goodsName = object.optString("goodsName");
                    info.fakePrice = object.optString("fakePrice");
                    info.sellPrice = object.optString("sellPrice");
                    info.fakeViewText = object.optString("fakeViewText");
                    info.seckillPrice = object.optString("seckillPrice");
                    info.soldOrderNum = object.optString("sellOrderNum");
                    info.isNew = object.optString("isNew");
                    info.isHot = object.optString("isHot");
                    info.businessId = object.optString("businessId");
                    info.businessName = object.optString("businessName");
                    info.categoryId = object.optString("categoryId");
                    info.categoryName = object.optString("categoryName");
                    info.parentCategoryId = object.optString("parentCategoryId");
                    info.parentCategoryName = object.optString("parentCategoryName");
                    info.viewCount = object.optString("viewCount");
                    info.viewUserCount = object.optString("viewUserCount");
                    info.isGoodCheck = object.optInt("isGoodCheck", 0);
                    info.isSelf = object.optInt("isSelf", 0);
                    info.deliverDateView = object.optString("deliverDateView", "");
                    info.isStrict = object.optInt("isStrict", 0);
                    goodsInfoList.add(info);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return goodsInfoList;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public String getSaleNumView() {
        return saleNumView;
    }

    public String getSalePriceView() {
        return salePriceView;
    }

    /**
     * Parses a caller-supplied array rather than result, using the camelCase keys. A null or empty
     * array gives an empty list. Every item is tagged as a category good.
     */
    public List<GoodsInfo> parseSearchResult(JSONArray array) {
        List<GoodsInfo> goodsInfoList = new ArrayList<>();
        if (null != array && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                GoodsInfo info = new GoodsInfo();
                info.goodsId = object.optString("goodsId");
                info.cover = object.optString("cover");
                info.goodsName = object.optString("goodsName");
                info.fakePrice = object.optString("fakePrice");
                info.sellPrice = object.optString("sellPrice");
                info.fakeViewText = object.optString("fakeViewText");
                info.seckillPrice = object.optString("seckillPrice");
                info.soldOrderNum = object.optString("sellOrderNum");
                info.isNew = object.optString("isNew");
                info.isHot = object.optString("isHot");
                info.businessId = object.optString("businessId");
                info.businessName = object.optString("businessName");
                info.categoryId = object.optString("categoryId");
                info.categoryName = object.optString("categoryName");
                info.parentCategoryId = object.optString("parentCategoryId");
                info.parentCategoryName = object.optString("parentCategoryName");
                info.viewCount = object.optString("viewCount");
                info.viewUserCount = object.optString("viewUserCount");
                info.isGoodCheck = object.optInt("isGoodCheck", 0);
                info.isSelf = object.optInt("isSelf", 0);
                info.deliverDateView = object.optString("deliverDateView", "");
                info.isStrict = object.optInt("isStrict", 0);
                // This tag is the only difference from parseSearchGoods, which tags SEARCH_GOODS
                // with the same key mapping.
                info.type = GoodsSourceType.CATEGORY_GOODS.getValue();
                goodsInfoList.add(info);
            }
        }
        return goodsInfoList;
    }

    /**
     * Builds related-goods entries from snake_case objects. top_array must be non-null, because
     * length() is called directly; parseDetail checks this before calling.
     */
    public ArrayList<GoodsInfo> parseTopGoods(JSONArray top_array) {
        ArrayList<GoodsInfo> parseList = new ArrayList<>();
        for (int i = 0; i < top_array.length(); i++) {
            JSONObject object = top_array.optJSONObject(i);
            GoodsInfo info = new GoodsInfo();
            // The item is added before its fields are set. The continue further down therefore
            // only skips the image step, and an object without images stays in the list with
            // imageList null.
            parseList.add(info);

            /** topNum */
            info.setTopNum(object.optString("top_num"));
            info.setSaleNumView(object.optString("sale_num_view"));
            // Assigned directly because there is no setter. Through this method it is the only
            // list-group item that gets monthSaleNum.
            info.monthSaleNum = object.optString("month_sale_num");
            // goods_id
            info.setGoodsId(object.optString("goods_id"));
            // goods_name
            info.setGoodsName(object.optString("goods_name"));
            // goods_img
            info.setCover(object.optString("goods_img"));
            // sale_price
            info.setSellPrice(object.optString("sale_price"));
            // sale_price_view
            info.setSalePriceView(object.optString("sale_price_view"));
            // base_price
            info.parse(object.optString("base_price"));
            // base_price_view
            info.setBasePriceView(object.optString("base_price_view"));

            JSONArray img_array = object.optJSONArray("image_list");
            // A missing or empty image_list skips only the copy into a new list. Later objects in
            // the array are still parsed.
            if (null == img_array || 0 == img_array.length()) {
                continue;
            }
            ArrayList<String> img_array_list = new ArrayList<>();
            for (int j = 0; j < img_array.length(); j++) {
                img_array_list.add(img_array.optString(j));
            }
            info.setImageList(img_array_list);
        }

        return parseList;
    }

    /**
     * Parses seckill entries from a caller-supplied array. Several source keys land in differently
     * named fields, as the next lines show. A null or empty array gives an empty list. Any
     * exception midway is caught, and the list keeps the items parsed before the failure.
     */
    public List<GoodsInfo> parseSeckillGoods(JSONArray jsonArray) {
        List<GoodsInfo> goodsList = new ArrayList<GoodsInfo>();
        try {
            if (jsonArray != null) {
                if (jsonArray.length() > 0) {
                    JSONObject object = null;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        object = jsonArray.optJSONObject(i);
                        GoodsInfo goods = new GoodsInfo();
                        goods.goodsId = object.optString("goodsId");
                        goods.goodsName = object.optString("goodsName");
                        goods.goodsCode = object.optString("goodsCode");
                        goods.cover = object.optString("goodsImg");
                        // marketPrice is stored as sellPrice, so getSellPrice returns the market
                        // price for seckill items.
                        goods.sellPrice = object.optString("marketPrice");
                        goods.seckillPrice = object.optString("seckillPrice");
                        // basePrice from the server is stored as fakePrice, not basePrice, and
                        // goodsImg above is stored as cover.
                        goods.fakePrice = object.optString("basePrice");
                        goods.soldOrderNum = object.optString("boughtOrderNum");
                        goods.totalCanBuyNum = object.optString("totalCanBuyNum");
                        goods.boughtNum = object.optString("boughtNum");
                        goodsList.add(goods);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return goodsList;
    }

    /**
     * Re-parses result on every call, with no caching. The count is read as a string, so
     * {"dataCount":"25"} and {"dataCount":25} both give 25. A missing key gives "", and
     * Integer.valueOf("") throws NumberFormatException; {"dataCount":12.0} reads as "12.0" and
     * also throws. Both cases, like text that is not an object, return 0.
     */
    public int getDataCount() {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String count = jsonObject.optString("dataCount");
            return Integer.valueOf(count);
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Reads the dataList array of a paged object answer using the snake_case keys that
     * parseTopGoods uses, minus the top-rank and monthly-sale fields. It builds each item in the
     * same add-first order.
     */
    public ArrayList<GoodsInfo> parseDataList() {
        JSONArray dataList = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            dataList = jsonObject.optJSONArray("dataList");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ArrayList<GoodsInfo> parseList = new ArrayList<>();
        // When the JSON fails to parse, dataList is still null at this point.
        for (int i = 0; dataList != null && i < dataList.length(); i++) {
            JSONObject object = dataList.optJSONObject(i);
            GoodsInfo info = new GoodsInfo();
            parseList.add(info);

            // goods_id
            info.setGoodsId(object.optString("goods_id"));
            // goods_name
            info.setGoodsName(object.optString("goods_name"));
            // goods_img
            info.setCover(object.optString("goods_img"));
            // sale_price
            info.setSellPrice(object.optString("sale_price"));
            // sale_price_view
            info.setSalePriceView(object.optString("sale_price_view"));
            // base_price
            info.parse(object.optString("base_price"));
            // base_price_view
            info.setBasePriceView(object.optString("base_price_view"));

            JSONArray img_array = object.optJSONArray("image_list");
            if (null == img_array || 0 == img_array.length()) {
                continue;
            }
            ArrayList<String> img_array_list = new ArrayList<>();
            for (int j = 0; j < img_array.length(); j++) {
                img_array_list.add(img_array.optString(j));
            }
            info.setImageList(img_array_list);
        }
        return parseList;
    }

    /**
     * Snake_case variant over a caller-supplied array. The view counts, isSelf, isGoodCheck,
     * isStrict and deliverDateView are not read, so they stay null or 0. A null or empty array
     * gives an empty list.
     */
    public List<GoodsInfo> parseGoodsFromList(JSONArray array) {
        List<GoodsInfo> goodsInfoList = new ArrayList<>();
        if (null != array && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                GoodsInfo info = new GoodsInfo();
                info.goodsId = object.optString("goods_id");
                info.cover = object.optString("cover");
                info.goodsName = object.optString("goods_name");
                // The key is face_price, stored in fakePrice.
                info.fakePrice = object.optString("face_price");
                info.sellPrice = object.optString("sell_price");
                // This key stays camelCase in an otherwise snake_case mapping.
                info.fakeViewText = object.optString("fakeViewText");
                info.seckillPrice = object.optString("seckill_price");
                info.soldOrderNum = object.optString("sell_order_num");
                info.isNew = object.optString("is_new");
                info.isHot = object.optString("is_hot");
                info.businessId = object.optString("business_id");
                info.businessName = object.optString("business_name");
                info.categoryId = object.optString("category_id");
                info.categoryName = object.optString("category_name");
                info.parentCategoryId = object.optString("parent_category_id");
                info.parentCategoryName = object.optString("parent_category_name");
                info.type = GoodsSourceType.CATEGORY_GOODS.getValue();
                goodsInfoList.add(info);
            }
        }
        return goodsInfoList;
    }

    public String getSoldOrderNum() {
        return soldOrderNum;
    }

    public void setSalePriceView(String salePriceView) {
        this.salePriceView = salePriceView;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public void setTopNum(String topNum) {
        this.topNum = topNum;
    }

    public String getSeckillPrice() {
        return seckillPrice;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public String getType() {
        return type;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getTopNum() {
        return topNum;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getViewCount() {
        return viewCount;
    }

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * Shares the selected field with isChecked and setChecked, so both pairs read and write the
     * same flag.
     */
    public boolean isSelected() {
        return selected;
    }

    /**
     * 0 tells the platform that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the list-group fields, in a fixed order that the Parcel constructor reads back
     * one for one. Adding, removing or reordering a field here without the same change there
     * shifts every later read onto the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goodsId);
        dest.writeString(this.goodsName);
        dest.writeString(this.goodsCode);
        dest.writeString(this.cover);
        dest.writeString(this.sellPrice);
        dest.writeString(this.salePriceView);
        dest.writeString(this.basePrice);
        dest.writeString(this.basePriceView);
        // A null imageList is written as a null marker, so createStringArrayList gives null back
        // rather than an empty list.
        dest.writeStringList(this.imageList);
        // Each nested GoodsInfo is written with this same method, so a related-goods list is
        // parcelled recursively. A null list comes back as null.
        dest.writeTypedList(this.goodsList);
        dest.writeString(this.saleNum);
        dest.writeString(this.fakePrice);
        dest.writeString(this.soldOrderNum);
        dest.writeString(this.totalCanBuyNum);
        dest.writeString(this.boughtNum);
        dest.writeString(this.seckillPrice);
        dest.writeString(this.isNew);
        dest.writeString(this.isHot);
        dest.writeString(this.businessId);
        dest.writeString(this.businessName);
        dest.writeString(this.categoryId);
        dest.writeString(this.categoryName);
        dest.writeString(this.parentCategoryId);
        dest.writeString(this.parentCategoryName);
        dest.writeString(this.viewCount);
        dest.writeString(this.viewUserCount);
        dest.writeInt(this.isSelf);
        dest.writeInt(this.isGoodCheck);
        dest.writeString(this.deliverDateView);
        dest.writeString(this.type);
        // A boolean has no plain write here, so it is stored as byte 1 or 0; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeString(this.topNum);
        dest.writeString(this.saleNumView);
        dest.writeString(this.fakeViewText);
        dest.writeInt(this.isStrict);
    }

    /**
     * Reads dataList from an object answer using camelCase keys, without the view, flag or date
     * fields. If dataList is missing, optJSONArray returns null and the length() call throws. The
     * broad catch then returns the empty list.
     */
    public List<GoodsInfo> parseDataListGoods() {
        List<GoodsInfo> shopGroupList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray dataList = jsonObject.optJSONArray("dataList");
            for (int i = 0; i < dataList.length(); i++) {
                JSONObject object = dataList.optJSONObject(i);
                GoodsInfo goodsInfo = new GoodsInfo();
                goodsInfo.goodsId = object.optString("goodsId");
                goodsInfo.cover = object.optString("cover");
                goodsInfo.goodsName = object.optString("goodsName");
                goodsInfo.fakePrice = object.optString("fakePrice");
                goodsInfo.sellPrice = object.optString("sellPrice");
                goodsInfo.seckillPrice = object.optString("seckillPrice");
                goodsInfo.soldOrderNum = object.optString("sellOrderNum");
                goodsInfo.isNew = object.optString("isNew");
                goodsInfo.isHot = object.optString("isHot");
                goodsInfo.businessId = object.optString("businessId");
                goodsInfo.businessName = object.optString("businessName");
                goodsInfo.categoryId = object.optString("categoryId");
                goodsInfo.categoryName = object.optString("categoryName");
                goodsInfo.parentCategoryId = object.optString("parentCategoryId");
                goodsInfo.parentCategoryName = object.optString("parentCategoryName");
                shopGroupList.add(goodsInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shopGroupList;
    }

    /**
     * Parses a cart answer (a JSON array). sellPrice is written to both sellPrice and
     * salePriceView, and fakePrice becomes basePriceView. Items added before a JSONException stay
     * in the list, but the only checked exception comes from the array constructor, so in practice
     * failure means an empty list.
     */
    public List<GoodsInfo> parseCartGoods() {
        List<GoodsInfo> parseList = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(result);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                GoodsInfo info = new GoodsInfo();
                parseList.add(info);
                info.setGoodsId(object.optString("goodsId"));
                info.setGoodsName(object.optString("goodsName"));
                info.setCover(object.optString("cover"));
                info.setSellPrice(object.optString("sellPrice"));
                // No separate display price is read for cart items, so the raw sellPrice string is
                // shown as is.
                info.setSalePriceView(object.optString("sellPrice"));
                // parse only stores its argument in basePrice. It parses no JSON.
                info.parse(object.optString("basePrice"));
                info.setBasePriceView(object.optString("fakePrice"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parseList;
    }

    public String getDeliverDateView() {
        return deliverDateView;
    }

    /**
     * Chooses the parse by the inherited code. 100 parses result as an array, 101 gives an empty
     * list, and any other code gives null. A JSONException under code 100 also gives null, so
     * callers must null-check. A null result means a failure or an unknown code; an empty list is
     * a valid empty answer.
     */
    public List<GoodsInfo> parseByType() {
        List<GoodsInfo> list;
        switch (code) {
            case 100: {
                list = new ArrayList<>();

                try {
                    JSONArray array = new JSONArray(result);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.optJSONObject(i);
                        GoodsInfo goodsInfo = new GoodsInfo();
                        // Every value read under code 100 goes through the inherited decode before
                        // it is stored.
                        goodsInfo.goodsId = decode(object.optString("goods_id"));
                        goodsInfo.goodsName = decode(object.optString("goods_name"));
                        goodsInfo.cover = decode(object.optString("goods_img"));
                        goodsInfo.sellPrice = decode(object.optString("market_price"));
                        // Only this parser fills saleNum, so getSaleNum is null for items from
                        // every other method.
                        goodsInfo.saleNum = decode(object.optString("sale_num"));
                        goodsInfo.fakePrice = decode(object.optString("base_price"));
                        goodsInfo.soldOrderNum = decode(object.optString("bought_order_num"));
                        goodsInfo.isNew = decode(object.optString("is_new"));
                        goodsInfo.isHot = decode(object.optString("is_hot"));
                        list.add(goodsInfo);
                    }
                } catch (JSONException ignored) {
                    return null;
                }

                return list;
            }
            case 101: {
                return new ArrayList<GoodsInfo>();
            }
            default:
                return null;
        }
    }

    public String getFakePrice() {
        return fakePrice;
    }

    /**
     * Handles the two plain goods-list shapes. The branch is picked by a substring test: any text
     * containing "dataList" goes down the object branch, and everything else is parsed as a bare
     * array. A JSONException in either branch is printed, and the items collected so far are
     * returned.
     */
    public List<GoodsInfo> parseGoodsResponse() {
        List<GoodsInfo> goodsResponseList = new ArrayList<>();
        try {
            if (result.contains("dataList")) {
                JSONObject jsonObject = new JSONObject(result);
                // getJSONArray throws when dataList is absent or not an array. That happens here
                // when "dataList" appears in the text only as a value or inside some other key.
                JSONArray jsonArray = jsonObject.getJSONArray("dataList");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.optJSONObject(i);
                        GoodsInfo info = new GoodsInfo();
                        //解析商品信息
                        info.goodsId = object.optString("goodsId");
                        info.cover = object.optString("cover");
                        info.goodsName = object.optString("goodsName");
                        info.sellPrice = object.optString("sellPrice");
                        // The pattern always keeps three decimals: "12.5" becomes "12.500" and "7"
                        // becomes "7.000". Extra digits round half-even, so "1.2345" gives "1.234"
                        // and "1.2355" gives "1.236". Symbols follow the default locale.
                        DecimalFormat df = new DecimalFormat("0.000");
                        // A missing key defaults to "0", which formats as "0.000". A present but
                        // empty or non-numeric value goes through formatPrice's fallback, which
                        // gives the same result.
                        info.salePriceView = formatPrice(df, object.optString("sellPrice", "0"));
                        info.basePrice = object.optString("fakePrice");
                        info.basePriceView = formatPrice(df, object.optString("fakePrice", "0"));
                        ArrayList<String> imageList = new ArrayList<>();
                        // The object branch has no gallery, so the single-entry image list holds
                        // the cover, which may be "".
                        imageList.add(info.getCover());
                        info.setImageList(imageList);
                        goodsResponseList.add(info);
                    }
                }
            } else {
                JSONArray jsonArray = new JSONArray(result);
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.optJSONObject(i);
                        GoodsInfo info = new GoodsInfo();
                        info.goodsId = object.optString("goods_id");
                        info.cover = object.optString("goods_img");
                        info.goodsName = object.optString("goods_name");
                        // The array branch takes the server's own view strings as they are, and
                        // does no formatting.
                        info.sellPrice = object.optString("sale_price", "");
                        info.salePriceView = object.optString("sale_price_view", "");
                        info.basePrice = object.optString("base_price", "");
                        info.basePriceView = object.optString("base_price_view", "");
                        // An item with no image_list gets an empty image list; the items after it
                        // are still read.
                        JSONArray array = object.optJSONArray("image_list");
                        ArrayList<String> imageList = new ArrayList<>();
                        for (int j = 0; array != null && j < array.length(); j++) {
                            imageList.add(array.optString(j));
                        }
                        info.setImageList(imageList);
                        goodsResponseList.add(info);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return goodsResponseList;
    }

    /**
     * Formats through BigDecimal so that a price string keeps its exact decimal value up to the
     * rounding the pattern applies. NumberFormatException covers "", text and malformed numbers.
     */
    private static String formatPrice(DecimalFormat df, String value) {
        try {
            return df.format(new BigDecimal(value));
        } catch (NumberFormatException e) {
            return df.format(BigDecimal.ZERO);
        }
    }

    /**
     * Used by every parser for list items. Such an instance has no result text, so it is meant for
     * holding values, not for calling the no-argument parsers.
     */
    public GoodsInfo() {
    }

    public void setSaleNumView(String saleNumView) {
        this.saleNumView = saleNumView;
    }

    /**
     * Must read the same fields, in the same order, that writeToParcel writes. The detail-only
     * group and the inherited fields are not restored.
     */
    protected GoodsInfo(Parcel in) {
        this.goodsId = in.readString();
        this.goodsName = in.readString();
        this.goodsCode = in.readString();
        this.cover = in.readString();
        this.sellPrice = in.readString();
        this.salePriceView = in.readString();
        this.basePrice = in.readString();
        this.basePriceView = in.readString();
        this.imageList = in.createStringArrayList();
        // Nested items are rebuilt through CREATOR, which calls this constructor again for each
        // one.
        this.goodsList = in.createTypedArrayList(GoodsInfo.CREATOR);
        this.saleNum = in.readString();
        this.fakePrice = in.readString();
        this.soldOrderNum = in.readString();
        this.totalCanBuyNum = in.readString();
        this.boughtNum = in.readString();
        this.seckillPrice = in.readString();
        this.isNew = in.readString();
        this.isHot = in.readString();
        this.businessId = in.readString();
        this.businessName = in.readString();
        this.categoryId = in.readString();
        this.categoryName = in.readString();
        this.parentCategoryId = in.readString();
        this.parentCategoryName = in.readString();
        this.viewCount = in.readString();
        this.viewUserCount = in.readString();
        this.isSelf = in.readInt();
        this.isGoodCheck = in.readInt();
        this.deliverDateView = in.readString();
        this.type = in.readString();
        // Any non-zero byte reads as true, which matches the 1 or 0 that writeToParcel writes.
        this.selected = in.readByte() != 0;
        this.topNum = in.readString();
        this.saleNumView = in.readString();
        this.fakeViewText = in.readString();
        this.isStrict = in.readInt();
    }

    /**
     * Android's Parcel machinery uses this factory to rebuild GoodsInfo objects, as does the
     * nested goodsList read above.
     */
    public static final Creator<GoodsInfo> CREATOR = new Creator<GoodsInfo>() {

        @Override
        public GoodsInfo createFromParcel(Parcel source) {
            return new GoodsInfo(source);
        }

        @Override
        public GoodsInfo[] newArray(int size) {
            return new GoodsInfo[size];
        }
    };

    /**
     * Same camelCase mapping and null or empty handling as parseSearchResult, but items are tagged
     * SEARCH_GOODS. parseSearchGoodsList below has identical behaviour.
     */
    public List<GoodsInfo> parseSearchGoods(JSONArray array) {
        List<GoodsInfo> goodsInfoList = new ArrayList<>();
        if (null != array && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                GoodsInfo info = new GoodsInfo();
                info.goodsId = object.optString("goodsId");
                info.cover = object.optString("cover");
                info.goodsName = object.optString("goodsName");
                info.fakePrice = object.optString("fakePrice");
                info.sellPrice = object.optString("sellPrice");
                info.fakeViewText = object.optString("fakeViewText");
                info.seckillPrice = object.optString("seckillPrice");
                info.soldOrderNum = object.optString("sellOrderNum");
                info.isNew = object.optString("isNew");
                info.isHot = object.optString("isHot");
                info.businessId = object.optString("businessId");
                info.businessName = object.optString("businessName");
                info.categoryId = object.optString("categoryId");
                info.categoryName = object.optString("categoryName");
                info.parentCategoryId = object.optString("parentCategoryId");
                info.parentCategoryName = object.optString("parentCategoryName");
                info.viewCount = object.optString("viewCount");
                info.viewUserCount = object.optString("viewUserCount");
                info.isGoodCheck = object.optInt("isGoodCheck", 0);
                info.isSelf = object.optInt("isSelf", 0);
                info.deliverDateView = object.optString("deliverDateView", "");
                info.isStrict = object.optInt("isStrict", 0);
                info.type = GoodsSourceType.SEARCH_GOODS.getValue();
                goodsInfoList.add(info);
            }
        }
        return goodsInfoList;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setBasePriceView(String basePriceView) {
        this.basePriceView = basePriceView;
    }

    /**
     * Despite its name, this only assigns basePrice, exactly as setBasePrice does. The parsers
     * call it for base_price or basePrice.
     */
    public void parse(String basePrice) {
        this.basePrice = basePrice;
    }

    public List<GoodsInfo> parseSearchGoodsList(JSONArray array) {
        List<GoodsInfo> goodsInfoList = new ArrayList<>();
        if (null != array && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                GoodsInfo info = new GoodsInfo();
                info.goodsId = object.optString("goodsId");
                info.cover = object.optString("cover");
                info.goodsName = object.optString("goodsName");
                info.fakePrice = object.optString("fakePrice");
                info.sellPrice = object.optString("sellPrice");
                info.fakeViewText = object.optString("fakeViewText");
                info.seckillPrice = object.optString("seckillPrice");
                info.soldOrderNum = object.optString("sellOrderNum");
                info.isNew = object.optString("isNew");
                info.isHot = object.optString("isHot");
                info.businessId = object.optString("businessId");
                info.businessName = object.optString("businessName");
                info.categoryId = object.optString("categoryId");
                info.categoryName = object.optString("categoryName");
                info.parentCategoryId = object.optString("parentCategoryId");
                info.parentCategoryName = object.optString("parentCategoryName");
                info.viewCount = object.optString("viewCount");
                info.viewUserCount = object.optString("viewUserCount");
                info.isGoodCheck = object.optInt("isGoodCheck", 0);
                info.isSelf = object.optInt("isSelf", 0);
                info.deliverDateView = object.optString("deliverDateView", "");
                info.isStrict = object.optInt("isStrict", 0);
                info.type = GoodsSourceType.SEARCH_GOODS.getValue();
                goodsInfoList.add(info);
            }
        }
        return goodsInfoList;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getBasePriceView() {
        return basePriceView;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes by the caller show through
     * getImageList and getGoodsGalleryList.
     */
    public void setImageList(ArrayList<String> imageList) {
        this.imageList = imageList;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setBasePrice(String basePrice) {
        this.basePrice = basePrice;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public String getCouponCount() {
        return couponCount;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    /** The goods of a plain goods-list answer (an array, or an object holding dataList). */
    public List<GoodsInfo> getExtraGoodsList() {
        return parseGoodsResponse();
    }

    public String getFirstSpecificationName() {
        return firstSpecificationName;
    }

    public String getFirstSpecificationValue() {
        return firstSpecificationValue;
    }

    public String getFirstSpecificationValueId() {
        return firstSpecificationValueId;
    }

    public ArrayList<String> getGoodsGalleryList() {
        return imageList;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    /** The selling price (sale_price), as the detail and CategoryGroup parsers fill it. */
    public String getGoodsPrice() {
        return sellPrice;
    }

    public String getImage() {
        return image;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getMonthSaleNum() {
        return monthSaleNum;
    }

    public String getName() {
        return name;
    }

    /**
     * Re-parses result with parseGoodsArray on each call and returns new instances every time.
     * Selection state set on earlier results is not kept.
     */
    public ArrayList<GoodsInfo> getNewGoodsList() {
        return parseGoodsArray();
    }

    public String getPrice() {
        return price;
    }

    public String getPriceRange() {
        return priceRange;
    }

    public List<GoodsInfo> getReadGoodsList() {
        return parseGoodsArray();
    }

    public List<GoodsInfo> getRecommendList() {
        return parseGoodsArray();
    }

    /**
     * Returns the list filled by parseDetail or restored from a Parcel. It is null if neither has
     * supplied related goods.
     */
    public List<GoodsInfo> getRelatedGoodsList() {
        return goodsList;
    }

    /**
     * Returns the display price string, the same value as getSalePriceView.
     */
    public String getSaleMoney() {
        return salePriceView;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getSalesCount() {
        return salesCount;
    }

    public String getSalesState() {
        return salesState;
    }

    public String getSecondSpecificationName() {
        return secondSpecificationName;
    }

    public String getSecondSpecificationValue() {
        return secondSpecificationValue;
    }

    public String getSecondSpecificationValueId() {
        return secondSpecificationValueId;
    }

    public int getStatus() {
        return status;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    /**
     * Another name for isSelected; both read the one selected field.
     */
    public boolean isChecked() {
        return selected;
    }

    public void setChecked(boolean checked) {
        this.selected = checked;
    }

    /**
     * Same as parseDetail: it fills this instance from the detail answer and returns it.
     */
    public GoodsInfo parseGoodsInfo() {
        return parseDetail();
    }
}
