package com.zenvirix.jiaotadian.data;

import android.text.TextUtils;

import com.zenvirix.jiaotadian.api.ApiClient;
import com.zenvirix.jiaotadian.config.ImageConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 图片与文件地址
 * Image and file URLs
 */
public class UrlUtils {

    /**
     * 相对路径加上 ImageConfig.baseUrl；完整地址原样返回
     * Puts ImageConfig.baseUrl before a relative path; a full URL is returned as it is
     */
    public static String formatUrl(String url) {
        // Null and empty values come back as they are, so callers get no NullPointerException from
        // this method.
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        // Read on each call, so a base changed later by the splash applies to later calls.
        String base = ImageConfig.baseUrl;
        if (base.endsWith("/") && url.startsWith("/")) {
            return base + url.substring(1);
        }
        return base + url;
    }

    /**
     * 资料下载列表的一页（user/GetFileList），每页30条
     */
    public static String getFileListData(int page) {
        // Page numbers go in as strings in the request parameters.
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        // Fixed at 30 here, not read from ImageConfig.pageSize.
        params.put("page_size", "30");
        // Returns whatever ApiClient.postToApi gives for this path.
        return ApiClient.postToApi("user/GetFileList", params);
    }
}
