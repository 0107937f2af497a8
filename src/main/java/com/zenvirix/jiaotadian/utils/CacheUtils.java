/*
 * Passes each call unchanged to CacheManager's shared instance, through a lazily created single
 * instance of its own.
 */
package com.zenvirix.jiaotadian.utils;

import android.content.Context;
import android.widget.TextView;

import com.zenvirix.jiaotadian.util.CacheManager;

/**
 * The cache size and clearing of the settings screen, done by CacheManager.
 */
public class CacheUtils {
    private static CacheUtils instance;

    /**
     * synchronized so two threads cannot create two instances.
     */
    public static synchronized CacheUtils getInstance() {
        if (instance == null) {
            instance = new CacheUtils();
        }
        return instance;
    }

    public void showCacheSize(String path, TextView view, Context context) {
        CacheManager.getInstance().getCacheSize(path, view, context);
    }

    /**
     * showOnView is forwarded as is; what it changes is up to CacheManager.
     */
    public void clearCache(String path, TextView view, Context context, boolean showOnView) {
        CacheManager.getInstance().clearCache(path, view, context, showOnView);
    }
}
