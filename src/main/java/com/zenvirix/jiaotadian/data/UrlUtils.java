package com.zenvirix.jiaotadian.data;

import android.text.TextUtils;

import com.zenvirix.jiaotadian.config.ImageConfig;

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
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        String base = ImageConfig.baseUrl;
        if (base.endsWith("/") && url.startsWith("/")) {
            return base + url.substring(1);
        }
        return base + url;
    }
}
