/*
 * Gives the compressor an output name per image: a random integer from 0 to 899998 from the
 * activity's Random, plus ".jpg"; the source path is not used.
 */
package com.zenvirix.jiaotadian.ui.market;

import top.zibin.luban.OnRenameListener;

class CompanyInfoPublishFileNamer implements OnRenameListener {
   final CompanyInfoPublishActivity activity;

   CompanyInfoPublishFileNamer(CompanyInfoPublishActivity activity) {
      this.activity = activity;
   }

   @Override
   public String rename(String filePath) {
      return this.activity.random.nextInt(899999) + ".jpg";
   }
}
