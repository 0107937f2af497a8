/*
 * Reacts to the share dialog opened from medal details. onShare builds an ImageModel with a fixed
 * title and content, links that carry the user's uid, and the given image path, then starts
 * BaseShareActivity with it. onSaved toasts the path of the saved image.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.content.Intent;

import com.albetia.hhbaseutils.model.ImageModel;
import com.zenvirix.jiaotadian.base.BaseShareActivity;
import com.zenvirix.jiaotadian.fragment.DialogFragment.ShareDialogFragment;
import com.zenvirix.jiaotadian.util.UserUtils;

class ShareDialogListener implements ShareDialogFragment.OnDialogActionListener {
    private final MedalDetailsActivity activity;
    private final String imagePath;

    ShareDialogListener(MedalDetailsActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public void onShare(boolean isWxShare) {
        String title = "查车架号，买辅料，推荐使用示例APP。";
        String content = "查车架号，买辅料，推荐使用示例APP。\n下载地址：http://web.example/h5/index.html?uid=" + UserUtils.getUid(activity.context);
        String url = "http://web.example/recommendregist.html?uid=" + UserUtils.getUid(activity.context);
        ImageModel imageModel = new ImageModel();
        imageModel.setTitle(title);
        imageModel.setContent(content);
        imageModel.setUrl(url);
        imageModel.setEnableSave(false);
        imageModel.setImagePath(imagePath);
        // The share type is 1 when isWxShare is true and 5 otherwise. Saving is turned off in the
        // model, and the isSend extra is passed along with it.
        imageModel.setShareType(isWxShare ? 1 : 5);
        Intent intent = new Intent(activity.context, BaseShareActivity.class);
        intent.putExtra("isSend", true);
        intent.putExtra("model", imageModel);
        activity.startActivity(intent);
    }

    @Override
    public void onSaved() {
        activity.showToastMessage("图片保存位置: " + imagePath);
    }
}
