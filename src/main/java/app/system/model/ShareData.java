/*
 * Holds share text and links parsed from a server response whose status code comes from the
 * AlertResponse base. After construction, the fields stay null until parseShareInfo runs. That
 * method fills them only when the code is 100 and returns this, so construction and parsing can be
 * chained.
 */
package app.system.model;

import com.albetia.hhbaseutils.model.AlertResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareData extends AlertResponse {
    private String content;
    private String linkUrl;
    private String title;
    private String shareContent;
    private String shareTitle;
    private String shareUrl;

    public ShareData(String result) {
        super(result);
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    /**
     * Reads the six fields from result as one JSON object; a missing key gives optString's empty
     * string before formatText. If result is not a valid JSON object, the fields keep their values
     * and code is set to -1.
     */
    public ShareData parseShareInfo() {
        if (100 == getCode()) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                shareTitle = formatText(jsonObject.optString("share_title"));
                shareContent = formatText(jsonObject.optString("share_content"));
                shareUrl = formatText(jsonObject.optString("share_url"));
                content = formatText(jsonObject.optString("content"));
                linkUrl = formatText(jsonObject.optString("link_url"));
                title = formatText(jsonObject.optString("title"));
            } catch (JSONException e) {
                e.printStackTrace();
                code = -1;
            }
        }
        return this;
    }

    public String getContent() {
        return content;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getTitle() {
        return title;
    }
}
