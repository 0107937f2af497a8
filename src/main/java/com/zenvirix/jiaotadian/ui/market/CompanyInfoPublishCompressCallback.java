/*
 * Receives the compression result for one image in a shared list, swaps in the compressed path
 * when usable, and once the last index reports back starts uploading the list and collecting image
 * ids.
 */
package com.zenvirix.jiaotadian.ui.market;

import android.util.Log;

import com.zenvirix.customview.gallery.model.GalleryImage;

import java.io.File;
import java.util.List;

import top.zibin.luban.OnCompressListener;

class CompanyInfoPublishCompressCallback implements OnCompressListener {
   final CompanyInfoPublishActivity activity;
   final List files;
   final int index;

   CompanyInfoPublishCompressCallback(CompanyInfoPublishActivity activity, List files, int index) {
      this.activity = activity;
      this.files = files;
      this.index = index;
   }

   @Override
   public void onSuccess(File file) {
      Log.e("file=", file.getAbsolutePath());
      // Compressed output outside /storage is ignored and the image keeps its picked path.
      if (file.getPath().startsWith("/storage")) {
         ((GalleryImage)this.files.get(this.index)).setPath(file.getPath());
      }

      // Only the callback for index files.size() - 1 starts the upload, e.g. index 3 in a 4-image
      // list.
      if (this.index == this.files.size() - 1) {
         this.activity.uploadImagesAndCollectIds(this.files);
      }

   }

   @Override
   public void onError(Throwable e) {
      // An error at the last index still starts the upload, sending that image uncompressed.
      if (this.index == this.files.size() - 1) {
         this.activity.uploadImagesAndCollectIds(this.files);
      }

   }

   @Override
   public void onStart() {
   }
}
