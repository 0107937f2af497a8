/*
 * Holds an image message as three remote URLs (thumbnail, big and source) plus a local file path
 * inherited from MediaMessage. A received message is built from raw JSON and filled in by parse. A
 * locally picked image starts from its path, and its remote URLs are set later through the
 * setters. toFullJson adds localPath to the three URLs, while toJson writes only the URLs.
 */
package com.veltabex.lib.imsmacklib.message.content;

import android.text.TextUtils;

import com.veltabex.lib.imsmacklib.message.MediaMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageMessage extends MediaMessage {
    private String thumbImgUrl = "";
    private String bigImgUrl = "";
    private String sourceImgUrl = "";
    private String rawJson = "";

    public ImageMessage(String rawJson) {
        this.rawJson = rawJson;
    }

    /**
     * When local is false the path argument is ignored, and the three URLs and rawJson keep their
     * "" defaults.
     */
    public ImageMessage(String localPath, boolean local) {
        if (local) {
            this.localPath = localPath;
        }
    }

    @Override
    public int getType() {
        return 1;
    }

    /**
     * Keys absent from the JSON become "". On success rawJson is cleared, so getRawJson then
     * returns "" and parsing again would fail on the empty text. On failure the three URLs are
     * reset to "" while localPath keeps its earlier value.
     */
    @Override
    public void parse() {
        try {
            JSONObject jsonObject = new JSONObject(rawJson);
            thumbImgUrl = jsonObject.optString("thumb_img_url");
            bigImgUrl = jsonObject.optString("big_img_url");
            sourceImgUrl = jsonObject.optString("source_img_url");
            localPath = jsonObject.optString("localPath");

            rawJson = "";
        } catch (JSONException e) {
            e.printStackTrace();
            thumbImgUrl = "";
            bigImgUrl = "";
            sourceImgUrl = "";
        }
    }

    @Override
    public String toFullJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("thumb_img_url", thumbImgUrl);
            jsonObject.put("big_img_url", bigImgUrl);
            jsonObject.put("source_img_url", sourceImgUrl);
            jsonObject.put("localPath", localPath);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("thumb_img_url", thumbImgUrl);
            jsonObject.put("big_img_url", bigImgUrl);
            jsonObject.put("source_img_url", sourceImgUrl);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getSourceImgUrl() {
        return sourceImgUrl;
    }

    public String getThumbImgUrl() {
        return thumbImgUrl;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty. Because the field defaults to "", the
     * big image counts as present only after parse or setBigImgUrl stores non-empty text.
     */
    public boolean isBigImgEmpty() {
        return TextUtils.isEmpty(bigImgUrl);
    }

    public void setBigImgUrl(String bigImgUrl) {
        this.bigImgUrl = bigImgUrl;
    }

    public void setSourceImgUrl(String sourceImgUrl) {
        this.sourceImgUrl = sourceImgUrl;
    }

    public void setThumbImgUrl(String thumbImgUrl) {
        this.thumbImgUrl = thumbImgUrl;
    }

    @Override
    public String getRawJson() {
        return rawJson;
    }
}
