/*
 * Gives the compressor an output name for each image: a random integer from 0 to 899998 from the
 * activity's Random, plus ".jpg", ignoring the source path.
 */
package com.zenvirix.jiaotadian.ui.market;

import top.zibin.luban.OnRenameListener;

class CompanyInfoPublish02FileNamer implements OnRenameListener {
   final CompanyInfoPublish02Activity activity;

   CompanyInfoPublish02FileNamer(CompanyInfoPublish02Activity activity) {
      this.activity = activity;
   }

   @Override
   public String rename(String filePath) {
      return this.activity.random.nextInt(899999) + ".jpg";
   }
}
