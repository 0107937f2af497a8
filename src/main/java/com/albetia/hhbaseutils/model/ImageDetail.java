/*
 * Holds one image's id, remark and source, big and thumbnail URLs, exposed through ImageInfo. The
 * string constructor parses the BaseResponse2 envelope. parseImages then fills the fields from the
 * first element of the result array. getDefaultImage gives the thumbnail URL.
 */
package com.albetia.hhbaseutils.model;

import com.albetia.hhbaseutils.interfaces.ImageInfo;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImageDetail extends BaseResponse2 implements ImageInfo, Serializable {
    public String imageId;        //图片ID
    public String sourceImageUrl;    //原图地址
    public String bigImageUrl;    //大图地址
    public String thumbImageUrl;    //缩略图地址
    public String imageRemark;    //图片备注

    public ImageDetail() {
    }

    public ImageDetail(String result) {
        super(result);
    }


    @Override
    public String getSourceImage() {
        return sourceImageUrl;
    }

    @Override
    public String getBigImage() {
        return bigImageUrl;
    }

    @Override
    public String getThumbImage() {
        return thumbImageUrl;
    }

    @Override
    public String getDefaultImage() {
        return thumbImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }

    public void setSourceImageUrl(String sourceImageUrl) {
        this.sourceImageUrl = sourceImageUrl;
    }

    public String getImageId() {
        return imageId;
    }

    public String getThumbImageUrl() {
        return thumbImageUrl;
    }

    public void setThumbImageUrl(String thumbImageUrl) {
        this.thumbImageUrl = thumbImageUrl;
    }

    /**
     * If the code is not 100, returns this unchanged with null fields. If result is not a JSON
     * array, or the array is empty so optJSONObject(0) gives null, the broad catch returns null,
     * so callers must check. For example, [{"imageId":"7"}] sets imageId to 7 and the URLs to
     * empty strings.
     */
    public ImageDetail parseImages() {
        if (getCode() == 100) {
            JSONObject obj ;
            try {
                JSONArray array=new JSONArray(result);
                obj = array.optJSONObject(0);
                imageId=obj.optString("imageId");
                sourceImageUrl=obj.optString("sourceImageUrl");
                bigImageUrl=obj.optString("bigImageUrl");
                thumbImageUrl=obj.optString("thumbImageUrl");
                imageRemark=obj.optString("imageRemark");
                return this;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return this;
    }
}
