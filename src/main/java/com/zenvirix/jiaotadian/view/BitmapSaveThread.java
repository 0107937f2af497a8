/*
 * Wraps one call to the owning CropImageView's saveOutput in a Thread, so that once start() is
 * called the bitmap is written to the file in the given format on the new thread, not the
 * caller's.
 */
package com.zenvirix.jiaotadian.view;

import android.graphics.Bitmap;

import java.io.File;

class BitmapSaveThread extends Thread {
    final CropImageView cropView;
    final Bitmap bitmap;
    final Bitmap.CompressFormat format;
    final File file;

    BitmapSaveThread(CropImageView cropView, Bitmap
            bitmap, Bitmap.CompressFormat format, File
                             file) {
        this.cropView = cropView;
        this.bitmap = bitmap;
        this.format = format;
        this.file = file;
    }

    @Override
    public void run() {
        // The values are the ones captured by the constructor, so they cannot change between
        // construction and the save.
        this.cropView.saveOutput(this.bitmap,
                this.format, this.file);
    }
}
