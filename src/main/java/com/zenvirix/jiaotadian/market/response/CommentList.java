/*
 * Parses a JSON comment listing into one CommentList that acts as a container, holding a total
 * count and a list of child CommentList objects that each carry one comment. The caller passes the
 * response text to the public constructor and then calls parseJson. parseJson reads the
 * "data_count" field and the "data_list" array, and builds each child through the private
 * constructor and the setters. JSON errors are printed and swallowed, so the same instance comes
 * back either way.
 */
package com.zenvirix.jiaotadian.market.response;

import com.zenvirix.jiaotadian.data.BaseResponse2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentList extends BaseResponse2 {

	/**
	 * Set only on the container, from "data_count", and 0 when that key is missing or not numeric;
	 * it stays 0 on the children.
	 */
	private int dataCount;
	/**
	 * 　商品评价id
	 */
	private String commentId;
	private String addTimeView;
	/**
	 * 发布人的ID
	 */
	private String publisherId;
	/**
	 * 商品评价内容
	 */
	private String commodityContent;
	/**
	 * 发布人名称
	 */
	private String publisherName;
	/**
	 * 发布人头像
	 */
	private String publisherPortrait;
	/**
	 * 评价列表
	 */
	private List<CommentList> dataList;

	public CommentList(String result) {
		super(result);
	}

	public void setAddTimeView(String addTimeView) {
		this.addTimeView = addTimeView;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public void setCommodityContent(String commodityContent) {
		this.commodityContent = commodityContent;
	}

	public String getCommentId() {
		return commentId;
	}

	public String getCommodityContent() {
		return commodityContent;
	}

	public int getDataCount() {
		return dataCount;
	}

	public List<CommentList> getDataList() {
		return dataList;
	}

	public String getPublisherId() {
		return publisherId;
	}

	public String getPublisherName() {
		return publisherName;
	}

	public String getPublisherPortrait() {
		return publisherPortrait;
	}

	/**
	 * The result text is parsed without checking getCode(). getJSONArray and getJSONObject throw
	 * when "data_list" or an element is missing or not the expected type. In that case dataList
	 * stays null, or holds only the items read before the failure: with three elements where the
	 * second is not an object, it holds one comment.
	 */
	public CommentList parseJson() {
		try {
			JSONObject json = new JSONObject(result);
			this.dataCount = json.optInt("data_count", 0);
			JSONArray jsonArray = json.getJSONArray("data_list");
			dataList = new ArrayList<CommentList>();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject item = jsonArray.getJSONObject(i);
				CommentList comment = new CommentList();
				// optString with an "" fallback means a child's getters return "" for an absent
				// key, not null.
				comment.setCommentId(item.optString("comment_id", ""));
				comment.setPublisherId(item.optString("publisher_id",
						""));
				comment.setCommodityContent(item.optString(
						"commodity_content", ""));
				comment.setAddTimeView(item.optString("add_time_view",
						""));
				comment.setPublisherPortrait(item.optString(
						"publisher_portrait", ""));
				comment.setPublisherName(item.optString(
						"publisher_name", ""));
				dataList.add(comment);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}

	/**
	 * Builds the per-comment children inside parseJson, which fills them through the setters
	 * rather than from response text.
	 */
	private CommentList() {}

	public String getAddTimeView() {
		return addTimeView;
	}

	public void setPublisherId(String publisherId) {
		this.publisherId = publisherId;
	}

	public void setPublisherName(String publisherName) {
		this.publisherName = publisherName;
	}

	public void setPublisherPortrait(String publisherPortrait) {
		this.publisherPortrait = publisherPortrait;
	}

}
