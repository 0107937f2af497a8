/*
 * Reads a stream to its end in memory and decodes it as UTF-8 text.
 */
package com.albetia.hhbaseutils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 流读取
 */
public class StreamUtils {

    /**
     * 按UTF-8读出全部内容并关闭流；出错时为""
     */
    public static String readString(InputStream in) {
        // Declaring in as a resource closes the caller's stream on both success and failure.
        try (InputStream input = in; ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = input.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Decoding once at the end keeps a multi-byte character intact when it is split across
            // two 4096-byte reads.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            LogUtils.e("StreamUtils", "readString", e);
            return "";
        }
    }
}
