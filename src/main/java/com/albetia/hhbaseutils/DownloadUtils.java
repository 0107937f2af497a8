/*
 * Blocking HTTP download of one URL to a file path through HttpURLConnection.
 */
package com.albetia.hhbaseutils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载文件（在子线程中调用）
 */
public class DownloadUtils {

    /**
     * 把url下载到targetPath，目录不存在时先创建；成功返回true
     */
    public static boolean downloadFile(String url, String targetPath) {
        File target = new File(targetPath);
        File parent = target.getParentFile();
        // The result of mkdirs is not checked; if the directory still cannot be made, opening the
        // file throws and the call returns false.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Any status other than 200 returns false before the file is opened, leaving any
            // existing file at targetPath untouched.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            return true;
        } catch (IOException e) {
            LogUtils.e("DownloadUtils", "downloadFile " + url, e);
            // Deletes the target on any IO failure, including a file that was there before the
            // call, so a failure leaves nothing at targetPath.
            target.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
