/*
 * Turns the inherited result string into a list of articles when getCode() is 100. parseNews()
 * stores the top-level DataCount and author on the instance it is called on. It then builds one
 * new ArticleInfo per DataList entry, holding title, content, source and publish time. Those child
 * items leave dataCount and author null, so read those two from the parent.
 */
package com.zenvirix.jiaotadian.data.news;

import com.zenvirix.jiaotadian.data.BaseResponse2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章的实体类
 *
 */
public class ArticleInfo extends BaseResponse2 {
    private String author;
	private String dataCount;
	private String title;
	private String content;
	private String source;
	private String publishTime;

	public String getContent() {
		return content;
	}

	public String getDataCount() {
		return dataCount;
	}

	/**
	 * A code other than 100, or a result that fails to parse as a JSON object, yields an empty
	 * list, never null.
	 */
	public List<ArticleInfo> parseNews() {
		List<ArticleInfo> list = new ArrayList<>();
		if (getCode() == 100) {
			try {
				JSONObject object = new JSONObject(result);
				// DataCount is kept as the string sent and is not compared with the number of
				// DataList entries.
				dataCount = object.optString("DataCount");
				author = object.optString("author");
				JSONArray array = object.optJSONArray("DataList");
				for (int i = 0; i < array.length(); i++) {
					ArticleInfo info = new ArticleInfo();
					JSONObject jsonObject = array.optJSONObject(i);
					info.title = jsonObject.optString("Title");
					info.content = jsonObject.optString("Content");
					info.source = jsonObject.optString("Source");
					info.publishTime = jsonObject.optString("PublishTime");
					list.add(info);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public String getSource() {
		return source;
	}

	public String getTitle() {
		return title;
	}

	public ArticleInfo() {
		super();
	}

	public ArticleInfo(String result) {
		super(result);
	}

    public String getAuthor() {
        return author;
    }
}
