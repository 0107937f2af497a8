/*
 * Extends ImageItem with a show-big-image flag and a chat message id, and maps this app's JSON
 * keys and setter names onto ImageItem's path, big URL and thumb URL. setSourceImage and
 * setSourceUrl both write the path, so each overwrites the other. parseList ignores the state of
 * the object it is called on and returns new ImageInfo instances.
 */
package com.zenvirix.jiaotadian.model;

import com.albetia.hhbaseutils.model.ImageItem;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An image handed to the image browser: source, big and thumbnail URLs, whether the big image is
 * shown first, and the chat message it came from, if any.
 */
public class ImageInfo extends ImageItem implements Serializable {
    private boolean showBigImage;
    private String messageId;

    /**
     * Parses a JSON array of {thumb_img, big_img, source_img}; empty or invalid text gives an
     * empty list.
     */
    public ArrayList<ImageInfo> parseList(String json) {
        ArrayList<ImageInfo> images = new ArrayList<>();
        try {
            // A JSONException stops parsing. Empty or non-array text gives an empty list, and
            // images built before an error stay in the returned list.
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                ImageInfo image = new ImageInfo();
                // optString gives an empty string, not null, when a key is missing, so absent URLs
                // come through as "".
                image.setThumbImage(object.optString("thumb_img"));
                image.setBigImage(object.optString("big_img"));
                image.setSourceImage(object.optString("source_img"));
                images.add(image);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return images;
    }

    public void setSourceImage(String sourceImage) {
        setPath(sourceImage);
    }

    public void setSourceUrl(String sourceUrl) {
        setPath(sourceUrl);
    }

    public void setBigImage(String bigImage) {
        setBigUrl(bigImage);
    }

    public void setThumbImage(String thumbImage) {
        setThumbUrl(thumbImage);
    }

    public void setShowBigImage(boolean showBigImage) {
        this.showBigImage = showBigImage;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
