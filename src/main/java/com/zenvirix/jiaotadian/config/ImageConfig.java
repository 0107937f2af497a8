/*
 * Holds server base URLs, paging and type numbers, and storage folders as static fields filled
 * once when the class loads. Every URL goes through setting(), which tries a system property first
 * and then a Properties table lazily read from assets/config.properties through the context in
 * SessionHolder. That table is cached after its first successful load. So the context must be set
 * before anything touches this class, or the base URLs stay "" for the life of the process.
 */
package com.zenvirix.jiaotadian.config;

import android.content.Context;
import android.os.Environment;

import com.zenvirix.jiaotadian.network.SessionHolder;

import java.io.InputStream;
import java.util.Properties;

/**
 * Server addresses and local directories. The base URLs come from a setting: the system property
 * of the same key (e.g. -Djiaotadian.api=...), else assets/config.properties. Each base URL ends
 * with '/', the request paths are appended to it.
 */
public class ImageConfig {

    /**
     * Static initializers run in source order, so this first call already loads the asset table.
     */
    public static String gatewayUrl = setting("jiaotadian.gateway");
    public static String apiUrl = setting("jiaotadian.api");
    public static String serverUrl = setting("jiaotadian.server");
    /**
     * Prefix of image and file URLs; the splash replaces it with the value the config call returns.
     */
    public static String baseUrl = setting("jiaotadian.base");

    public static int pageSize = 30;
    public static int APP_TYPE = 1;
    public static int WELFARE_TYPE = 1;

    /**
     * Resolved once at class load; every folder below is built by appending to it, so it must come
     * first.
     */
    public static String rootDir = Environment.getExternalStorageDirectory().getPath() + "/jiaotadian/";
    public static String imageDir = rootDir + "image/";
    public static String logDir = rootDir + "log/";
    public static String fileDir = rootDir + "file/";
    public static String VOICE_DIR = rootDir + "voice/";
    public static String savePath = rootDir + "save/";
    public static String CACHE_PATH = rootDir + "cache/";
    /**
     * Built from CACHE_PATH, so it has to stay after that line.
     */
    public static String IMAGE_CACHE_DIR = CACHE_PATH + "image/";

    /**
     * No initializer on purpose: setting() has already filled this during the URL initializers
     * above, and an "= null" here would wipe that cache.
     */
    private static Properties assetSettings;

    /**
     * The system property wins; otherwise the value from assets/config.properties, or "" if neither
     * has the key.
     */
    public static String setting(String key) {
        // A -D value overrides the asset file, even when it is an empty string.
        String value = System.getProperty(key);
        if (value != null) {
            return value;
        }
        // A missing key gives "", never null, so callers can append paths without a null check.
        return assetSettings().getProperty(key, "");
    }

    /**
     * Synchronized, so two threads cannot both read and fill the cache.
     */
    private static synchronized Properties assetSettings() {
        Context context = SessionHolder.getContext();
        // With no context yet nothing is cached and the next call tries again.
        if (assetSettings == null && context != null) {
            assetSettings = new Properties();
            // The stream is closed by try-with-resources; a missing file or a read error is
            // printed and leaves an empty table in the cache.
            try (InputStream in = context.getAssets().open("config.properties")) {
                assetSettings.load(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returns an empty table rather than null while no context is set, so getProperty falls
        // back to "".
        return assetSettings != null ? assetSettings : new Properties();
    }
}
