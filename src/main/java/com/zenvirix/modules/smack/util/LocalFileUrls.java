/*
 * Maps a voice file URL to its cache path under ImageConfig.VOICE_DIR. Empty input gives an empty
 * string, and a path that does not start with http is returned unchanged.
 */
package com.zenvirix.modules.smack.util;

import android.text.TextUtils;

import com.zenvirix.jiaotadian.config.ImageConfig;

/**
 * 远程语音文件在本地的缓存路径
 * Where a remote voice file is cached locally
 */
public class LocalFileUrls {

    /**
     * 语音目录加上地址的文件名；本地路径原样返回
     * The voice directory plus the file name of the URL; a local path is returned as it is
     */
    public static String getLocalFileUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // Both http and https addresses start with "http".
        if (!url.startsWith("http")) {
            return url;
        }
        // For example, a URL ending in /abc.amr gives VOICE_DIR followed by abc.amr. A URL without
        // any '/' is used whole, since lastIndexOf gives -1 and the substring starts at 0.
        return ImageConfig.VOICE_DIR + url.substring(url.lastIndexOf('/') + 1);
    }
}
