/*
 * Lazily created singleton that empties Glide's memory cache on the calling thread and starts a
 * new thread running DiskCacheClearer for the disk cache.
 */
package app.image.loader;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * 清除Glide的图片缓存
 */
public class ImageCacheManager {
    private static ImageCacheManager instance;

    public static synchronized ImageCacheManager getInstance() {
        if (instance == null) {
            instance = new ImageCacheManager();
        }
        return instance;
    }

    /**
     * 内存缓存在当前（主）线程清除，磁盘缓存在子线程清除
     */
    public void clearCache(Context context) {
        // Glide requires clearMemory on the main thread, so call this from there; the application
        // context keeps the worker thread from holding an activity.
        Context appContext = context.getApplicationContext();
        Glide.get(appContext).clearMemory();
        new Thread(new DiskCacheClearer(this, appContext)).start();
    }
}
