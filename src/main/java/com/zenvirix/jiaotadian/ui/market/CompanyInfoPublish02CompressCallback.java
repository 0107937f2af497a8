/*
 * Receives the compression result for the picked image at one index of a shared list, points that
 * image at the compressed file, and starts the upload of the whole list when the callback for the
 * last index arrives.
 */
package com.zenvirix.jiaotadian.ui.market;

import android.util.Log;

import com.zenvirix.customview.gallery.model.GalleryImage;

import java.io.File;
import java.util.List;

import top.zibin.luban.OnCompressListener;

class CompanyInfoPublish02CompressCallback implements OnCompressListener {
   final CompanyInfoPublish02Activity activity;
   final List files;
   final int index;

   CompanyInfoPublish02CompressCallback(CompanyInfoPublish02Activity activity, List files, int index) {
      this.activity = activity;
      this.files = files;
      this.index = index;
   }

   @Override
   public void onSuccess(File file) {
      Log.e("file=", file.getAbsolutePath());
      // Only an output path under /storage replaces the picked path; any other path leaves the
      // original in place.
      if (file.getPath().startsWith("/storage")) {
         ((GalleryImage)this.files.get(this.index)).setPath(file.getPath());
      }

      // The upload starts on the callback for the final index, e.g. index 2 of a 3-item list.
      if (this.index == this.files.size() - 1) {
         this.activity.uploadPickedImages(this.files);
      }

   }

   @Override
   public void onError(Throwable e) {
      // A failed compression at the last index still starts the upload, and that image keeps its
      // uncompressed path.
      if (this.index == this.files.size() - 1) {
         this.activity.uploadPickedImages(this.files);
      }

   }

   @Override
   public void onStart() {
   }
}
