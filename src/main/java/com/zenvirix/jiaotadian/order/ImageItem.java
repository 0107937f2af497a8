/*
 * Image record with thumbnail, large and source URLs. It is built either in bulk by parse(String)
 * from a JSON array, or singly from a message object whose keys carry a msg_ prefix plus
 * image_url. Its ShareContent methods map those URLs onto share fields: title and text both return
 * bigImg, subtitle returns sourceImg and url returns thumbImg.
 */
package com.zenvirix.jiaotadian.order;

import android.text.TextUtils;

import com.albetia.hhbaseutils.callbacks.ShareContent;
import com.zenvirix.jiaotadian.data.BaseResponse2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageItem extends BaseResponse2 implements ShareContent {
    private String imageUrl;
	private String bigImg;
	private String thumbImg;
	private String sourceImg;

	/**
	 * Reads the argument, not the inherited result. A null or empty input returns null. Any other
	 * input returns a list, which is empty if the string is not a JSON array.
	 */
	public ArrayList<ImageItem> parse(String result) {
		ArrayList<ImageItem> templates = null;
		if (!TextUtils.isEmpty(result)) {
			templates = new ArrayList<>();
			try {
				JSONArray jsonArray = new JSONArray(result);
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.optJSONObject(i);
					ImageItem item = new ImageItem();
					item.thumbImg = jsonObject.optString("thumb_img");
					item.bigImg = jsonObject.optString("big_img");
					item.sourceImg = jsonObject.optString("source_img");
					templates.add(item);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return templates;
	}

	public ImageItem() {
		super();
	}

	public void setBigImg(String bigImg) {
		this.bigImg = bigImg;
	}

	public void setSourceImg(String sourceImg) {
		this.sourceImg = sourceImg;
	}

	public void setThumbImg(String thumbImg) {
		this.thumbImg = thumbImg;
	}

	@Override
	public String getTitle() {
		return bigImg;
	}

	@Override
	public String getSubtitle() {
		return sourceImg;
	}

	@Override
	public String getUrl() {
		return thumbImg;
	}

	@Override
	public String getText() {
		return bigImg;
	}


	/**
	 * Only this constructor sets imageUrl and runs values through decode(); items from
	 * parse(String) keep imageUrl null and take values as sent.
	 */
	public ImageItem(JSONObject object) {
		this.thumbImg = decode(object.optString("msg_thumb_img"));
		this.bigImg = decode(object.optString("msg_big_img"));
		this.sourceImg = decode(object.optString("msg_source_img"));
		imageUrl = decode(object.optString("image_url"));
	}

    public String getImageUrl() {
        return imageUrl;
    }
}
