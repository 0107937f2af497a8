/*
 * Runnable that clears Glide's disk image cache for the stored context; Glide only allows this
 * call off the main thread.
 */
package app.image.loader;

import android.content.Context;

import com.bumptech.glide.Glide;

class DiskCacheClearer implements Runnable {
    final ImageCacheManager owner;
    final Context appContext;
    DiskCacheClearer(ImageCacheManager owner, Context appContext) {
        this.owner = owner;
        this.appContext = appContext;
    }

    @Override
    public void run() {
        Glide.get(appContext).clearDiskCache();
    }
}
