/*
 * Models one SKU line as it appears in several JSON shapes: cart entries, set items, order goods
 * and a goods record's own sku_list. Each parse method is called on a throwaway instance, reads
 * its array in order and returns new GoodsSku objects. Each fills only the fields its shape
 * carries, and the other fields stay null, 0 or false. Image lists become ImageItem objects whose
 * path, thumbnail and large URL all use the same URL. The selected and checked flags are never
 * touched by parsing; they change only through setters.
 */
package com.zenvirix.jiaotadian.shop;

import android.text.TextUtils;

import com.albetia.hhbaseutils.model.ImageItem;
import com.zenvirix.jiaotadian.data.BaseResponse2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoodsSku extends BaseResponse2 implements Serializable {
    /**
     * canSetGift is filled from can_set_gift only by parseCartList.
     */
    private int canSetGift;
    private String giftFlag;
    private int giftType;
    private int giftable;
    private String groupBuyNum;
    private String groupBuyUnit;
    private String name;
    private String promoFlag;
    private int promoType;
    private String remark;
    private String setName;
    private String skuType;
    private String skuValue;
    private String specName;
    private String specPrefix;
    private String tagName;
    private String tagUnit;
    private boolean limited;
	
	private String skuId;
	private String skuName;
	/**
	 * dataId comes from data_id in set items, but from sku_id in order goods, where it equals
	 * skuId.
	 */
	private String dataId;
	private String goodsId;
	private String firstSpecId;
	private String secondSpecId;
	private String firstSpecName;
	private String secondSpecName;

	/**
	 * stockNum and lowBuyNum are kept as strings; lowBuyNum is converted to an int only inside
	 * parseCartList.
	 */
	private String stockNum;
	private String lowBuyNum;
	private String isComment;
	private String isAward;
	private String artno;
	private String cartNotice;
	private String orderGoodsId;
	
	private String firstSpecValueId;
	private String secondSpecValueId;
	private String firstSpecValueName;
	private String secondSpecValueName;
	
	private String unitPrice;
	private String goodsName;
	private String goodsImg;
	private String buyNum;
	private String totalPrice;

	/**
	 * Read from change_num in cart entries and compared there with lowBuyNum; setChangeNum can
	 * also replace it.
	 */
	private String changeNum;
	private String businessId;
	private String businessName;
	private String businessLogo;

	private String categoryId;
	private String categoryName;
	private String skuVersion;
	private String isPublish;
	private String skuCover;
	private String cartId;
	private String sellPrice;
	private String goodsVersion;
	private String isSelfPurchase;
	/**
	 * canFreeBuyNum may be forced to "1" in parseCartList, while canFreePrice is filled only for
	 * order goods.
	 */
	private String canFreePrice;
	private String canFreeBuyNum;
	/**
	 * isGift and skuIsGift read as 0 when absent, since optInt defaults to 0.
	 */
	private int isGift;
	private int skuIsGift;

	private String setRemark;

	private String weight;
	private String weightUnitName;

	private String canSet;
	/**
	 * Derived rather than read from JSON: true when a cart SKU's positive minimum buy number is
	 * greater than its change number.
	 */
	private boolean lowBuyExceeded;
	private List<ImageItem> imageList;

	/**
	 * selected and checked are separate flags; both start false.
	 */
	private boolean selected;
	private String isGoodCheck;
	private String deliverDate;

	private String canaBlend;
	private String boxName;
	private String boxGoodsNum;
	private String oneName;
	private boolean checked = false;

	public String getIsAward() {
		return isAward;
	}

	public int getIsGift() {
		return isGift;
	}

	public String getIsSelfPurchase() {
		return isSelfPurchase;
	}

	public String getLowBuyNum() {
		return lowBuyNum;
	}

	public String getCartNotice() {
		return cartNotice;
	}

	public String getSecondSpecValueName() {
		return secondSpecValueName;
	}

	public String getSellPrice() {
		return sellPrice;
	}

	public String getSetRemark() {
		return setRemark;
	}

	public int getSkuIsGift() {
		return skuIsGift;
	}

	public String getSkuCover() {
		return skuCover;
	}

	public String getSkuId() {
		return skuId;
	}

	public String getSkuName() {
		return skuName;
	}

	public String getUnitPrice() {
		return unitPrice;
	}

	public String getWeight() {
		return weight;
	}

	public String getWeightUnitName() {
		return weightUnitName;
	}

	public boolean isLowBuyExceeded() {
		return lowBuyExceeded;
	}

	public boolean isSelected() {
		return selected;
	}

	public boolean isChecked() {
		return checked;
	}

	/**
	 * Package-private cart parser, also reached through parseSkus(array, canFreeBuy). The array
	 * and each element's image_list must be present, and each element must be an object. Missing
	 * fields become empty strings, or 0 for the integer flags.
	 */
	List<GoodsSku> parseCartList(JSONArray jsonArray, String canFreeBuy) {
		List<GoodsSku> skuList = new ArrayList<GoodsSku>();
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject object = jsonArray.optJSONObject(i);
			// Each element gets a fresh SKU; the instance this runs on is not changed.
			GoodsSku sku = new GoodsSku();
			sku.cartId = object.optString("cart_id");
			sku.goodsId = object.optString("goods_id");
			sku.skuId = object.optString("sku_id");
			sku.goodsName = object.optString("goods_name");
			sku.sellPrice = object.optString("sell_price");
			sku.goodsImg = object.optString("goods_img");
			sku.buyNum = object.optString("buy_num");
			sku.firstSpecId = object.optString("first_specification_id");
			sku.firstSpecName = object.optString("first_specification_name");
			sku.firstSpecValueId = object.optString("first_specification_value_id");
			sku.firstSpecValueName = object.optString("first_specification_value_name");
			sku.secondSpecId = object.optString("second_specification_id");
			sku.secondSpecName = object.optString("second_specification_name");
			sku.secondSpecValueId = object.optString("second_specification_value_id");
			sku.secondSpecValueName = object.optString("second_specification_value_name");
			sku.changeNum = object.optString("change_num");
			sku.canSet = object.optString("can_set");
			sku.setRemark = object.optString("set_remark");

			sku.goodsVersion = object.optString("goods_version");
			sku.stockNum = object.optString("stock_num");
			sku.lowBuyNum = object.optString("low_buy_num");
			sku.skuVersion = object.optString("sku_version");
			sku.isPublish = object.optString("is_publish");
			sku.skuName = object.optString("sku_name");
			sku.businessId = object.optString("business_id");
			sku.businessName = object.optString("business_name");
			sku.businessLogo = object.optString("business_logo");
			sku.categoryId = object.optString("category_id");
			sku.categoryName = object.optString("category_name");

			sku.isGoodCheck = object.optString("is_good_check");

			sku.deliverDate = object.optString("deliver_date");
			sku.canaBlend = object.optString("cana_blend");
			sku.boxGoodsNum = object.optString("box_goods_num");
			sku.oneName = object.optString("one_name");
			sku.boxName = object.optString("box_name");
			sku.skuCover = object.optString("sku_cover");

			sku.weight = object.optString("weight");
			sku.isGift = object.optInt("is_gift");
			sku.skuIsGift = object.optInt("sku_is_gift");
			sku.canSetGift = object.optInt("can_set_gift");
			sku.weightUnitName = object.optString("weight_unit_name");

			// Only a canFreeBuy of exactly "1" overrides every SKU's canFreeBuyNum with "1". A
			// null, empty or other value keeps the item's own can_free_buy_num. For example,
			// canFreeBuy "0" with can_free_buy_num "3" gives "3", while canFreeBuy "1" gives "1"
			// whatever the item says.
			if (TextUtils.isEmpty(canFreeBuy) || !canFreeBuy.equals("1")) {
				sku.canFreeBuyNum = object.optString("can_free_buy_num");
			} else {
				sku.canFreeBuyNum = "1";
			}

			// Only a positive low_buy_num is compared. For example, low_buy_num "5" with
			// change_num "3" marks the SKU exceeded, while change_num "5" or "8" leaves it false;
			// "0" or "" skips the check. Both values must be integer strings here, because
			// Integer.valueOf throws on anything else.
			if (!TextUtils.isEmpty(sku.lowBuyNum) && Integer.valueOf(sku.lowBuyNum) > 0) {

				if (Integer.valueOf(sku.lowBuyNum) > Integer.valueOf(sku.getChangeNum())) {
					sku.setLowBuyExceeded(true);
				}
			}

			List<ImageItem> imageArray = new ArrayList<ImageItem>();
			JSONArray imageListJson = object.optJSONArray("image_list");
			// cart_image_id becomes the image name, and the one image_url fills path, thumbnail
			// and large URL.
			for (int j = 0; j < imageListJson.length(); j++) {
				JSONObject itemObj = imageListJson.optJSONObject(j);
				ImageItem imageItem = new ImageItem();
				imageItem.setName(itemObj.optString("cart_image_id"));
				imageItem.setPath(itemObj.optString("image_url"));
				imageItem.setThumbUrl(itemObj.optString("image_url"));
				imageItem.setBigUrl(itemObj.optString("image_url"));
				imageArray.add(imageItem);
			}
			sku.imageList = imageArray;

			skuList.add(sku);
		}
		return skuList;
	}

	public void setBuyNum(String buyNum) {
		this.buyNum = buyNum;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public String getArtno() {
		return artno;
	}

	public String getBuyNum() {
		return buyNum;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getCanFreePrice() {
		return canFreePrice;
	}

	public String getCanSet() {
		return canSet;
	}

	public String getCartId() {
		return cartId;
	}

	public String getChangeNum() {
		return changeNum;
	}

	public void setChangeNum(String changeNum) {
		this.changeNum = changeNum;
	}

	public void setCartNotice(String cartNotice) {
		this.cartNotice = cartNotice;
	}

	public String getCanFreeBuyNum() {
		return canFreeBuyNum;
	}

	public void setSellPrice(String sellPrice) {
		this.sellPrice = sellPrice;
	}

	public void setSetRemark(String setRemark) {
		this.setRemark = setRemark;
	}

	public String getFirstSpecValueName() {
		return firstSpecValueName;
	}

	public List<ImageItem> getImageList() {
		return imageList;
	}

	public String getGoodsImg() {
		return goodsImg;
	}

	/**
	 * Parses set items: spec ids and names, unit and total price, quantity, set remark, weight and
	 * set_image_list. set_image_list must be present in every element. Goods, cart and business
	 * fields are not filled.
	 */
	public List<GoodsSku> parseSetList(JSONArray result) {

		List<GoodsSku> skuList = new ArrayList<GoodsSku>();

		for (int i = 0; i < result.length(); i++) {
			JSONObject object = result.optJSONObject(i);
			GoodsSku sku = new GoodsSku();
			sku.dataId = object.optString("data_id");
			sku.firstSpecId = object.optString("first_specification_id");
			sku.firstSpecName = object.optString("first_specification_name");
			sku.firstSpecValueId = object.optString("first_specification_value_id");
			sku.firstSpecValueName = object.optString("first_specification_value_name");
			sku.secondSpecId = object.optString("second_specification_id");
			sku.secondSpecName = object.optString("second_specification_name");
			sku.secondSpecValueId = object.optString("second_specification_value_id");
			sku.secondSpecValueName = object.optString("second_specification_value_name");

			sku.unitPrice = object.optString("unit_price");
			sku.buyNum = object.optString("buy_num");
			sku.totalPrice = object.optString("total_price");
			sku.canSet = object.optString("can_set");
			sku.setRemark = object.optString("set_remark");
			sku.weight = object.optString("weight");
			sku.weightUnitName = object.optString("weight_unit_name");

			List<ImageItem> imageArray = new ArrayList<ImageItem>();
			JSONArray setImageListJson = object.optJSONArray("set_image_list");
			for (int j = 0; j < setImageListJson.length(); j++) {
				JSONObject itemObj = setImageListJson.optJSONObject(j);
				ImageItem imageItem = new ImageItem();
				// Here the image name comes from image_id instead of cart_image_id.
				imageItem.setName(itemObj.optString("image_id"));
				imageItem.setPath(itemObj.optString("image_url"));
				imageItem.setThumbUrl(itemObj.optString("image_url"));
				imageItem.setBigUrl(itemObj.optString("image_url"));
				imageArray.add(imageItem);
			}
			sku.imageList = imageArray;
			skuList.add(sku);
		}
		return skuList;
	}

	/**
	 * Called by parseCartList after its low-buy check; nothing else in this class sets the flag.
	 */
	public void setLowBuyExceeded(boolean exceeded) {
		lowBuyExceeded = exceeded;

	}

	/**
	 * Parses the order goods of one goods record, copying the passed goods id, image and name onto
	 * every SKU. Also records order_goods_id, the comment and award flags, and the free-buy fields
	 * as sent, with no canFreeBuy override.
	 */
	public List<GoodsSku> parseOrderGoods(JSONArray jsonArray, String goodsId, String goodsImg, String goodsName) {
		List<GoodsSku> skuList = new ArrayList<GoodsSku>();

		for (int i = 0; i < jsonArray.length(); i++) {

			JSONObject object = jsonArray.optJSONObject(i);
			GoodsSku sku = new GoodsSku();
			sku.goodsId = goodsId;
			sku.goodsImg = goodsImg;
			sku.goodsName = goodsName;
			sku.isComment = object.optString("is_comment");
			// dataId and skuId both take sku_id, so code reading either field gets the same id.
			sku.dataId = object.optString("sku_id");
			sku.skuId = object.optString("sku_id");
			sku.unitPrice = object.optString("unit_price");
			sku.buyNum = object.optString("buy_num");
			sku.firstSpecName = object.optString("first_specification_name");
			sku.firstSpecValueName = object.optString("first_specification_value_name");
			sku.secondSpecName = object.optString("second_specification_name");
			sku.secondSpecValueName = object.optString("second_specification_value_name");

			sku.orderGoodsId = object.optString("order_goods_id");
			sku.canSet = object.optString("can_set");
			sku.setRemark = object.optString("set_remark");

			sku.isAward = object.optString("is_award");
			sku.artno = object.optString("artno");
			sku.isSelfPurchase = object.optString("is_self_purchase");
			sku.canFreePrice = object.optString("can_free_price");
			sku.canFreeBuyNum = object.optString("can_free_buy_num");
			sku.weight = object.optString("weight");
			sku.weightUnitName = object.optString("weight_unit_name");
			sku.isGift = object.optInt("is_gift");
			sku.skuIsGift = object.optInt("sku_is_gift");

			List<ImageItem> imageArray = new ArrayList<ImageItem>();
			JSONArray setImageListJson = object.optJSONArray("set_image_list");
			// Unlike the other parsers, set_image_list may be missing here. Its entries are plain
			// URL strings rather than objects, so no image name is set.
			for (int j = 0; setImageListJson != null && j < setImageListJson.length(); j++) {
				String path = setImageListJson.optString(j);
				ImageItem imageItem = new ImageItem();
				imageItem.setPath(path);
				imageItem.setThumbUrl(path);
				imageItem.setBigUrl(path);
				imageArray.add(imageItem);
			}
			sku.imageList = imageArray;

			skuList.add(sku);
		}

		return skuList;
	}

	/**
	 * Parses a goods' sku_list; the goods id, image and name are the enclosing goods' and are
	 * copied onto every SKU. A null array gives an empty list.
	 */
	public List<GoodsSku> parseSkus(JSONArray jsonArray, String goodsId, String goodsImg, String goodsName) {
		// Fills only the ids, names, prices, quantity, stock, minimum buy, cover, spec value names
		// and weight; spec ids and cart fields stay null.
		List<GoodsSku> skuList = new ArrayList<GoodsSku>();
		if (jsonArray == null) {
			return skuList;
		}
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject object = jsonArray.optJSONObject(i);
			GoodsSku sku = new GoodsSku();
			sku.goodsId = goodsId;
			sku.goodsImg = goodsImg;
			sku.goodsName = goodsName;
			sku.skuId = object.optString("sku_id");
			sku.skuName = object.optString("sku_name");
			sku.sellPrice = object.optString("sell_price");
			sku.unitPrice = object.optString("unit_price");
			sku.buyNum = object.optString("buy_num");
			sku.stockNum = object.optString("stock_num");
			sku.lowBuyNum = object.optString("low_buy_num");
			sku.skuCover = object.optString("sku_cover");
			sku.firstSpecValueName = object.optString("first_specification_value_name");
			sku.secondSpecValueName = object.optString("second_specification_value_name");
			sku.weight = object.optString("weight");
			sku.weightUnitName = object.optString("weight_unit_name");
			skuList.add(sku);
		}
		return skuList;
	}

	/**
	 * Goods id, image and name stay null on every SKU returned.
	 */
	public List<GoodsSku> parseSkus(JSONArray jsonArray) {
		return parseSkus(jsonArray, null, null, null);
	}

	/**
	 * Cart SKUs; see parseCartList for the canFreeBuy flag.
	 */
	public List<GoodsSku> parseSkus(JSONArray jsonArray, String canFreeBuy) {
		return parseCartList(jsonArray, canFreeBuy);
	}

    public int getCanSetGift() {
        return canSetGift;
    }

    public String getGiftFlag() {
        return giftFlag;
    }

    public int getGiftType() {
        return giftType;
    }

    public int getGiftable() {
        return giftable;
    }

    /**
     * getGoodsNumber and getQuantity both return buyNum, the same value as getBuyNum.
     */
    public String getGoodsNumber() {
        return buyNum;
    }

    public String getGroupBuyNum() {
        return groupBuyNum;
    }

    public String getGroupBuyUnit() {
        return groupBuyUnit;
    }

    /**
     * Same list as getImageList.
     */
    public List<ImageItem> getImages() {
        return imageList;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns sellPrice, not unitPrice. Set items and order goods fill only unitPrice, so this is
     * null for them.
     */
    public String getPrice() {
        return sellPrice;
    }

    public String getPromoFlag() {
        return promoFlag;
    }

    public int getPromoType() {
        return promoType;
    }

    public String getQuantity() {
        return buyNum;
    }

    public String getRemark() {
        return remark;
    }

    public String getSetName() {
        return setName;
    }

    public String getSkuType() {
        return skuType;
    }

    public String getSkuValue() {
        return skuValue;
    }

    public String getSpecName() {
        return specName;
    }

    public String getSpecPrefix() {
        return specPrefix;
    }

    public String getTagName() {
        return tagName;
    }

    public String getTagUnit() {
        return tagUnit;
    }

    public void setLimited(boolean limited) {
        this.limited = limited;
    }

	/**
	 * Stores the count as the buy number; nothing is parsed.
	 */
	public void parse(String count) {
		this.buyNum = count;
	}
}
