/*
 * Holds one image record and turns the inherited result string into image models. parseImages
 * reads an object with dataCount and a dataList array into fresh models. parse() instead fills
 * this instance from the first element of an array result. Both act only when getCode() returns
 * 100. parseSourceImageUrls pulls just the sourceImageUrl strings out of an already parsed array,
 * and the ShareContent getters map onto the image URLs.
 */
package com.zenvirix.jiaotadian.model.user;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.albetia.hhbaseutils.callbacks.ShareContent;
import com.zenvirix.jiaotadian.data.BaseResponse2;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthInfoModel extends BaseResponse2 implements ShareContent, Serializable {
    private String authId;
    private String coverUrl;
    private String imageUrl;
    public String imageId;
    public String sourceImageUrl;
    public String bigImageUrl;
    public String thumbImageUrl;
    public String imageRemark;
    public boolean selected;
    private String dataCount;

    public AuthInfoModel() {
        super();
    }

    /**
     * Returns one entry per array element, in array order, and a null or empty array gives an
     * empty list. Any exception, such as an element that is not an object, stops the loop and
     * returns the URLs gathered so far.
     */
    public List<String> parseSourceImageUrls(JSONArray dataListArr) {
        List<String> imageUrls = new ArrayList<>();
        try {
            if (dataListArr != null && dataListArr.length() != 0) {
                for (int i = 0; i < dataListArr.length(); i++) {
                    JSONObject jsonObject = dataListArr.optJSONObject(i);
                    // optString yields an empty string when the key is absent, so a missing URL
                    // still takes a slot and positions stay aligned with the array.
                    String imageUrl = jsonObject.optString("sourceImageUrl");
                    imageUrls.add(imageUrl);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return imageUrls;
    }

    /**
     * Stores its argument in thumbImageUrl and reads no JSON; bigImageUrl is left as it was.
     */
    public void parse(String bigImageUrl) {
        this.thumbImageUrl = bigImageUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public String getDataCount() {
        return dataCount;
    }

    public String getImageId() {
        return imageId;
    }

    /**
     * Builds a new list on every call and also sets dataCount on this instance, which callers read
     * afterwards through getDataCount().
     */
    public ArrayList<AuthInfoModel> parseImages() {
        ArrayList<AuthInfoModel> imageList = new ArrayList<AuthInfoModel>();
        // Any other code returns an empty list without looking at result.
        if (getCode() == 100) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                dataCount = jsonObject.optString("dataCount");
                JSONArray dataListArr = jsonObject.optJSONArray("dataList");
                // The null check in the loop condition turns a missing dataList into an empty list
                // instead of a failure.
                for (int i = 0; dataListArr != null && i < dataListArr.length(); i++) {
                    AuthInfoModel imageModel = new AuthInfoModel();
                    JSONObject imageJson = dataListArr.optJSONObject(i);
                    imageModel.imageId = imageJson.optString("imageId");
                    imageModel.sourceImageUrl = imageJson.optString("sourceImageUrl");
                    imageModel.bigImageUrl = imageJson.optString("bigImageUrl");
                    imageModel.thumbImageUrl = imageJson.optString("thumbImageUrl");
                    imageModel.imageRemark = imageJson.optString("imageRemark");
                    imageList.add(imageModel);
                }
            } catch (JSONException e) {

                e.printStackTrace();
            }
        }
        return imageList;
    }

    /**
     * ShareContent mapping: the title is bigImageUrl, the subtitle is sourceImageUrl, and both url
     * and text are thumbImageUrl.
     */
    @Override
    public String getTitle() {
        return bigImageUrl;
    }

    @Override
    public String getSubtitle() {
        return sourceImageUrl;
    }

    @Override
    public String getUrl() {
        return thumbImageUrl;
    }

    @Override
    public String getText() {
        return thumbImageUrl;
    }

    public String getImageRemark() {
        return imageRemark;
    }

    public String getSourceImageUrl() {
        return sourceImageUrl;
    }

    public String getThumbImageUrl() {
        return thumbImageUrl;
    }

    public boolean getSelected() {
        return selected;
    }

    /**
     * Fills this instance from the first object of an array-shaped result and returns this. When
     * getCode() is not 100, it returns this with the fields unchanged. When result is not an array
     * or the array is empty, the exception is caught and null is returned, so callers must check
     * for null.
     */
    public AuthInfoModel parse() {
        if (getCode() == 100) {
            try {
                JSONArray dataListArr = new JSONArray(result);
                JSONObject object = dataListArr.optJSONObject(0);

                this.imageId = object.optString("imageId");
                this.sourceImageUrl = object.optString("sourceImageUrl");
                this.bigImageUrl = object.optString("bigImageUrl");
                this.thumbImageUrl = object.optString("thumbImageUrl");
                this.imageRemark = object.optString("imageRemark");
                // These three keys are snake_case, unlike the camelCase image keys read just
                // above, and must match the server's names exactly.
                authId = object.optString("auth_id");
                coverUrl = object.optString("cover_url");
                imageUrl = object.optString("image_url");


            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return this;

    }

    public AuthInfoModel(String result) {
        super(result);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getAuthId() {
        return authId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Delegates to parse(), so it can return null too.
     */
    public BaseResponse2 getResponse() {
        return parse();
    }

    public void setThumbImageUrl(String thumbImageUrl) {
        this.thumbImageUrl = thumbImageUrl;
    }
}
