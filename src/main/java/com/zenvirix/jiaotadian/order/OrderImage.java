/*
 * Award entry that can pass between Android components as a Parcelable. parseAwards() reads
 * share_img and show_type onto the instance holding the response. It returns a new OrderImage per
 * award_list entry with cover, title, dataId, price and selected set. The parcel carries dataId,
 * title, cover, price, selected and shareImg in that order. showType and the inherited response
 * state are not written, so a copy rebuilt from a parcel lacks them.
 */
package com.zenvirix.jiaotadian.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvirix.jiaotadian.data.BaseResponse2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderImage extends BaseResponse2 implements Parcelable {
    private int showType;
	private String title;
	private String price;
	private int selected;
	private String dataId;
	private String cover;
	private String shareImg;

	public OrderImage() {
		super();
	}

	public OrderImage(String result) {
		super(result);
	}

	public void parse(String cover) {
		this.cover = cover;
	}

	public void setDataId(String dataId) {
		this.dataId = dataId;
	}

	/**
	 * Unlike the other parsers, this does not check getCode(). A missing "award_list" yields an
	 * empty list. Only the parent receives shareImg; the items leave it
	 * null.
	 */
	public ArrayList<OrderImage> parseAwards() {
		ArrayList<OrderImage> list = new ArrayList<>();
		try {
			JSONObject object = new JSONObject(result);
			shareImg = object.optString("share_img");
			// optInt gives 0 when show_type is missing or not numeric, the same default isSelected
			// gets explicitly below.
			showType = object.optInt("show_type");
			JSONArray jsonArray = object.optJSONArray("award_list");
			for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.optJSONObject(i);
				OrderImage response = new OrderImage();
				response.parse(jsonObject.optString("cover"));
				response.setTitle(jsonObject.optString("title"));
				response.setDataId(jsonObject.optString("dataId"));
				response.setPrice(jsonObject.optString("price"));
				response.setSelected(jsonObject.optInt("isSelected", 0));
				list.add(response);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDataId() {
		return dataId;
	}

	public int getSelected() {
		return selected;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}

	public String getShareImg() {
		return shareImg;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * When adding a field, write it here and read it at the same position in OrderImage(Parcel);
	 * otherwise every later field is read from the wrong slot.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.dataId);
		dest.writeString(this.title);
		dest.writeString(this.cover);
		dest.writeString(this.price);
		dest.writeInt(this.selected);
		dest.writeString(this.shareImg);

	}

	public String getCover() {
		return cover;
	}

	protected OrderImage(Parcel in) {
		this.dataId = in.readString();
		this.title = in.readString();
		this.cover = in.readString();
		this.price = in.readString();
		this.selected = in.readInt();
		this.shareImg = in.readString();
	}

	/**
	 * Android's Parcelable contract looks up this static CREATOR field by name; it delegates to
	 * AwardItemCreator.
	 */
	public static final Creator<OrderImage> CREATOR = new AwardItemCreator();

	public void setPrice(String price) {
		this.price = price;
	}

    public String getId() {
        return dataId;
    }

    public String getLabel() {
        return title;
    }

    public int getShowType() {
        return showType;
    }

    public String getThumbUrl() {
        return cover;
    }
}
