/*
 * Parses the version-check response into update details. parseUpdateInfo expects an outer JSON
 * object whose result member holds the details, either as a JSON string or as an object. It
 * returns null when the response or that member is empty, or when the outer text is not JSON.
 * getApkUrl, getForceUpdate and getVersionCode expose the same stored values under other names,
 * and all values are kept as strings.
 */
package com.zenvirix.jiaotadian.update;

import android.text.TextUtils;

import com.albetia.hhbaseutils.StringUtils;
import com.albetia.hhbaseutils.model.Marker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * APP更新信息解析类
 */
public class UpdateInfo implements Marker {
    private String versionNum;
    private String versionName;
    private String updateContent;
    private String itunesUrl;
    private String updateTime;
    private String mustUpdate;
    private String lowVersion;

    public static UpdateInfo parseUpdateInfo(String result) {
        // Stays null unless the response contains a non-empty result member.
        UpdateInfo info = null;
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject object = new JSONObject(result);
                String data = object.optString("result");
                if (!TextUtils.isEmpty(data)) {
                    // Created before the inner parse, so an inner JSON error still returns a
                    // non-null info with every field null.
                    info = new UpdateInfo();
                    JSONObject dataObject = new JSONObject(data);
                    // Every value passes through StringUtils.clean before it is stored.
                    info.setVersionNum(StringUtils.clean(dataObject.optString("version_num")));
                    info.setVersionName(StringUtils.clean(dataObject.optString("version_name")));
                    info.setUpdateContent(StringUtils.clean(dataObject.optString("update_content")));
                    info.setItunesUrl(StringUtils.clean(dataObject.optString("itunes_url")));
                    info.setUpdateTime(StringUtils.clean(dataObject.optString("update_time")));
                    info.setMustUpdate(StringUtils.clean(dataObject.optString("is_must_update")));
                    // low_version gets an explicit empty default, while the other keys use
                    // optString's own default.
                    info.setLowVersion(StringUtils.clean(dataObject.optString("low_version", "")));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return info;
    }

    public void setMustUpdate(String mustUpdate) {
        this.mustUpdate = mustUpdate;
    }

    public void setItunesUrl(String itunesUrl) {
        this.itunesUrl = itunesUrl;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }

    public String getItunesUrl() {
        return itunesUrl;
    }

    public String getLowVersion() {
        return lowVersion;
    }

    public void setLowVersion(String lowVersion) {
        this.lowVersion = lowVersion;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getVersionNum() {
        return versionNum;
    }

    public String getMustUpdate() {
        return mustUpdate;
    }

    /** 安装包（或应用市场）地址 */
    public String getApkUrl() {
        // The same value that AppUpdateHelper passes as the market address.
        return getItunesUrl();
    }

    /** "1" 为强制更新 */
    public String getForceUpdate() {
        return getMustUpdate();
    }

    /** 服务器上的版本号（数字） */
    public String getVersionCode() {
        // Returned as text, so callers must convert it before comparing it with a numeric version
        // code.
        return getVersionNum();
    }
}
