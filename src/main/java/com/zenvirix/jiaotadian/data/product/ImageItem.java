/*
 * Represents one product image at three sizes, filled from image_list, and exposes those sizes
 * through the ShareContent interface. GoodsDetail builds its gallery with parseList called on a
 * throwaway instance.
 */
package com.zenvirix.jiaotadian.data.product;

import com.albetia.hhbaseutils.callbacks.ShareContent;
import com.albetia.hhbaseutils.model.AlertResponse;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImageItem extends AlertResponse implements ShareContent, Serializable {
    private boolean showOriginal;
    private String imageUrl;
    /**
     * 图片描述
     */
    private String imageDesc;
    /**
     * 小图
     */
    public String thumbImg;
    /**
     * 大图
     */
    public String bigImg;
    /**
     * 原图
     */
    public String sourceImg;

    /**
     * Fills only bigImg, sourceImg and thumbImg, in array order. A null array or a non-object
     * element is caught, and the images built so far are returned.
     */
    public ArrayList<ImageItem> parseList(JSONArray array) {
        ArrayList<ImageItem> plistModelss = new ArrayList<ImageItem>();
        try {
            for (int j = 0; j < array.length(); j++) {
                JSONObject jsonObject = array.optJSONObject(j);
                ImageItem model = new ImageItem();
                model.bigImg = jsonObject.optString("big_img");
                model.sourceImg = jsonObject.optString("source_img");
                model.thumbImg = jsonObject.optString("thumb_img");
                plistModelss.add(j, model);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return plistModelss;
    }

    /**
     * Only assigns bigImg; no JSON is read.
     */
    public void parseJson(String bigImg) {
        this.bigImg = bigImg;
    }

    public void setThumbImg(String thumbImg) {
        this.thumbImg = thumbImg;
    }

    public String getImageDesc() {
        return imageDesc;
    }

    /**
     * The share getters map title to the large image, subtitle to the source image, and both url
     * and text to the thumbnail.
     */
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
        return thumbImg;
    }

    public void setImageDesc(String imageDesc) {
        this.imageDesc = imageDesc;
    }

    public String getBigImg() {
        return bigImg;
    }

    public String getThumbImg() {
        return thumbImg;
    }

    public boolean isShowOriginal() {
        return showOriginal;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
