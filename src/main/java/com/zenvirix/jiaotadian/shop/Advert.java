/*
 * Models advertising modules and the adverts inside them, parsed from the inherited response
 * string or from an array the caller already has. parseModules turns an array of modules into
 * Advert objects that carry only a module id, a name and a child Advert list. fetchAdverts reads a
 * flat array of adverts, and parseAdverts reads a given array and passes each value through
 * formatText. The ImageInfo getters map the source, big and thumbnail fields, so a single advert
 * can be handed straight to image code. The same class serves as both module container and single
 * advert, so which fields are filled depends on which parser built the object.
 */
package com.zenvirix.jiaotadian.shop;

import com.albetia.hhbaseutils.interfaces.ImageInfo;
import com.albetia.hhbaseutils.model.AlertResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Advert extends AlertResponse implements ImageInfo {
    private String imageUrl;
    private String advertId;
    private String advertTitle;
    private String bigImg;
    private String sourceImg;
    private String thumbImg;
    private String advertType;
    private String keyId;
    private String linkUrl;
    /**
     * Holds the advert's own "code" key, kept apart from the response code that getCode() returns.
     */
    private String code2;
    private String bgColor;
    private String advertContent;

    /**
     * moduleName, adverts and moduleId are set only on the module-level objects built by
     * parseModules; plain adverts leave them null or zero.
     */
    private String moduleName;
    private List<Advert> adverts;
    private int moduleId;

    public Advert() {
        super();
    }

    public int getModuleId() {
        return moduleId;
    }

    /**
     * Example: [{"module_id":3,"module_name":"Top","adverts":[{…},{…}]}] gives one module with id
     * 3 and two child adverts. getJSONObject and getJSONArray throw when an entry or its adverts
     * key is missing, which ends the loop and returns only the modules already added.
     */
    public List<Advert> parseModules() {
        List<Advert> list = new ArrayList<>();
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(result);
            for (int i = 0; i < jsonArray.length(); i++) {
                //取modules
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Advert module = new Advert();
                module.setModuleId(jsonObject.optInt("module_id"));
                module.setModuleName(jsonObject.optString("module_name"));
                JSONArray advertsArray = jsonObject.getJSONArray("adverts");
                List<Advert> adverts = new ArrayList<>();
                for (int k = 0; k < advertsArray.length(); k++) {
                    Advert advert = new Advert();
                    JSONObject advertJson = advertsArray.getJSONObject(k);
                    // optString gives an empty string, not null, for each missing key, so child
                    // adverts never carry null text fields.
                    advert.advertId = advertJson.optString("advert_id");
                    advert.advertTitle = advertJson.optString("advert_title");
                    advert.bigImg = advertJson.optString("big_img");
                    advert.sourceImg = advertJson.optString("source_img");
                    advert.thumbImg = advertJson.optString("thumb_img");
                    advert.advertType = advertJson.optString("advert_type");
                    advert.keyId = advertJson.optString("key_id");
                    advert.linkUrl = advertJson.optString("link_url");
                    advert.code2 = advertJson.optString("code");
                    advert.bgColor = advertJson.optString("bg_color");
                    advert.advertContent = advertJson.optString("advert_content");
                    adverts.add(advert);
                }
                module.setAdverts(adverts);
                list.add(module);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;

    }

    public String getThumbImg() {
        return thumbImg;
    }

    /**
     * A null or empty array returns a new empty list. The code, bg_color and advert_content keys
     * are not read here, so those fields stay null on adverts built by this method.
     */
    public List<Advert> parseAdverts(JSONArray jsonArray) {
        List<Advert> adverts = new ArrayList<>();
        if (jsonArray == null || jsonArray.length() <= 0) {
            return adverts;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            Advert advert = new Advert();
            advert.advertId = formatText(jsonObject.optString("advert_id"));
            advert.advertTitle = formatText(jsonObject.optString("advert_title"));
            advert.bigImg = formatText(jsonObject.optString("big_img"));
            advert.sourceImg = formatText(jsonObject.optString("source_img"));
            advert.thumbImg = formatText(jsonObject.optString("thumb_img"));
            advert.advertType = formatText(jsonObject.optString("advert_type"));
            advert.keyId = formatText(jsonObject.optString("key_id"));
            advert.linkUrl = formatText(jsonObject.optString("link_url"));
            adverts.add(advert);
        }
        return adverts;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    /**
     * Parses the response as a flat advert array. A malformed body is printed and the adverts
     * collected so far, possibly none, are returned.
     */
    public List<Advert> fetchAdverts() {
        List<Advert> list = new ArrayList<>();
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(result);
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    Advert advert = new Advert();
                    advert.advertId = jsonObject.optString("advert_id");
                    advert.advertTitle = jsonObject.optString("advert_title");
                    advert.bigImg = jsonObject.optString("big_img");
                    advert.sourceImg = jsonObject.optString("source_img");
                    advert.thumbImg = jsonObject.optString("thumb_img");
                    advert.advertType = jsonObject.optString("advert_type");
                    advert.keyId = jsonObject.optString("key_id");
                    advert.linkUrl = jsonObject.optString("link_url");
                    advert.code2 = jsonObject.optString("code");
                    advert.bgColor = jsonObject.optString("bg_color");
                    advert.advertContent = jsonObject.optString("advert_content");
                    list.add(advert);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }


    public String getAdvertId() {
        return advertId;
    }

    public String getAdvertTitle() {
        return advertTitle;
    }


    public String getAdvertType() {
        return advertType;
    }

    @Override
    public String getSourceImage() {
        return sourceImg;
    }

    @Override
    public String getBigImage() {
        return bigImg;
    }

    @Override
    public String getThumbImage() {
        return thumbImg;
    }

    /**
     * The default image is the big image, the same value getBigImage returns.
     */
    @Override
    public String getDefaultImage() {
        return bigImg;
    }

    @Override
    public String getThumbImageUrl() {
        return thumbImg;
    }

    @Override
    public String getSourceImageUrl() {
        return sourceImg;
    }

    @Override
    public String getBigImageUrl() {
        return bigImg;
    }

    /**
     * The original image reuses the source image field.
     */
    @Override
    public String getOriginalImageUrl() {
        return sourceImg;
    }

    /**
     * getAdverts and getAdvertList return the same list, which is null unless parseModules or
     * setAdverts set it.
     */
    public List<Advert> getAdverts() {
        return adverts;
    }

    public String getBgColor() {
        return bgColor;
    }


    public String getBigImg() {
        return bigImg;
    }

    public String getKeyId() {
        return keyId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getCode2() {
        return code2;
    }

    /**
     * Constructor used with the raw response string before calling parseModules or fetchAdverts;
     * the no-argument constructor builds the entries.
     */
    public Advert(String result) {
        super(result);
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setAdverts(List<Advert> adverts) {
        this.adverts = adverts;
    }

    public List<Advert> getAdvertList() {
        return adverts;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getModuleName() {
        return moduleName;
    }

    /**
     * Exposes the inherited code under the name callers of this class use.
     */
    public int getResultCode() {
        return getCode();
    }
}
