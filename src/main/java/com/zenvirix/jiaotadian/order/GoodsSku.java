/*
 * Parses a result that is a bare JSON array into new GoodsSku items. Each item carries id, name,
 * photo, price, buy count and up to two specification name/value pairs, every value passed through
 * the inherited decode(). The instance calling parseGoods() only holds the response. count is
 * separate from the parsed buy_num: it starts at "1" and changes only through parse(String).
 */
package com.zenvirix.jiaotadian.order;

import com.zenvirix.jiaotadian.data.BaseResponse2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoodsSku extends BaseResponse2 {
	private String buyNum;
	private String goodsPrice;
	private String goodsPhoto;
	private String goodsName;
	private String goodsId;
	private String count = "1";
	private String secondSpecValue;
	private String secondSpecName;
	private String firstSpecValue;
	private String firstSpecName;

	/**
	 * The result depends on getCode(): 100 gives the parsed list, -1 or 100001 gives null, and any
	 * other code gives an empty list, so callers must tell null from empty. The catch covers every
	 * Exception, so a failure partway through keeps the items already added.
	 */
	public List<GoodsSku> parseGoods() {
		if (100 == getCode()) {
			List<GoodsSku> goods = new ArrayList<>();
			try {
				JSONArray array = new JSONArray(result);

				for (int i = 0; i < array.length(); i++) {
					// 商品列表对象
					GoodsSku goodsInfo = new GoodsSku();
					// 得到对应位置对应的对象
					JSONObject item = array.optJSONObject(i);
					goodsInfo.secondSpecValue = decode(item.optString("second_specification_value_name"));
					goodsInfo.secondSpecName = decode(item.optString("second_specification_name"));
					goodsInfo.firstSpecValue = decode(item.optString("first_specification_value_name"));
					goodsInfo.firstSpecName = decode(item.optString("first_specification_name"));
					goodsInfo.buyNum = decode(item.optString("buy_num"));
					goodsInfo.goodsPrice = decode(item.optString("goods_price"));
					goodsInfo.goodsPhoto = decode(item.optString("goods_photo"));
					goodsInfo.goodsName = decode(item.optString("goods_name"));
					goodsInfo.goodsId = decode(item.optString("goods_id"));
					goods.add(goodsInfo);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return goods;
		} else if (-1 == getCode() || 100001 == getCode()) {
			return null;
		}
		return new ArrayList<>();
	}

	/**
	 * Only stores the given string as count; no JSON is read here.
	 */
	public void parse(String count) {
		this.count = count;
	}

	public String getBuyNum() {
		return buyNum;
	}

	public String getCount() {
		return count;
	}

	public String getFirstSpecName() {
		return firstSpecName;
	}

	public String getFirstSpecValue() {
		return firstSpecValue;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getGoodsPhoto() {
		return goodsPhoto;
	}

	public String getGoodsPrice() {
		return goodsPrice;
	}

	public String getSecondSpecName() {
		return secondSpecName;
	}

	public String getSecondSpecValue() {
		return secondSpecValue;
	}

	public GoodsSku() {
		super();
	}

	public GoodsSku(String result) {
		super(result);
	}
}
