/*
 * Main-thread handler that turns message codes into UI updates on the custom share-copy screen.
 * Code 1 loads parsed words into the list or shows the empty view, and 2 shows the load error.
 * Code 3 reloads after a successful change and toasts success, 5 toasts a failure, and any other
 * code is ignored.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.os.Handler;
import android.os.Message;

import app.common.ToastUtils;
import com.zenvirix.jiaotadian.model.user.ShareWordModel;

import java.util.List;

class CustomShareHandler extends Handler {
    private final CustomShareCopyActivity activity;

    CustomShareHandler(CustomShareCopyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2:
                activity.hideLoading();
                activity.showLoadError();
                break;

            case 1:
                activity.hideLoading();
                // Words are parsed from the activity's selectedWord at this point, so it must
                // already hold the loaded reply before message 1 is sent.
                List<ShareWordModel> words = activity.selectedWord.parseItems();
                if (words.size() == 0) {
                    activity.showEmptyView();
                } else {
                    activity.wordList.clear();
                    activity.wordList.addAll(words);
                    activity.wordAdapter.notifyDataSetChanged();
                }
                break;

            case 3:
                activity.hideErrorView();
                activity.loadShareWords();
                ToastUtils.show(activity.context, "操作成功");
                break;

            case 5:
                ToastUtils.show(activity.context, "操作失败");
                break;
        }
    }
}
