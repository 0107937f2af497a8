/*
 * Names compressed output files with a random number from the store activity's shared Random
 * followed by .jpg. The input path is ignored.
 */
package com.zenvirix.jiaotadian.ui;

import top.zibin.luban.OnRenameListener;

class RandomJpgNamer implements OnRenameListener {
    final StoreActivity activity;

    RandomJpgNamer(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public String rename(String path) {
        // nextInt(899999) yields 0 to 899998, for example 42.jpg, and names can repeat.
        return (activity.random.nextInt(899999)) + ".jpg";
    }
}
