/*
 * Luban compression filter: returns true only for a non-empty path not ending in ".gif", ignoring
 * case, so GIFs stay uncompressed.
 */
package com.zenvirix.jiaotadian.ui;

import android.text.TextUtils;

import top.zibin.luban.CompressionPredicate;

class NonGifCompressPredicate implements CompressionPredicate {
    final ChatActivity activity;

    NonGifCompressPredicate(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean apply(String path) {
        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
    }
}
