/*
 * Runs a single submission: it collects the paths of the images picked in the activity's gallery,
 * sends them with the text, contact info, feedback type and user id through
 * UserApi.submitFeedback, and hands the code and message to the activity's handler.
 */
package com.zenvirix.module.setting.ui;

import com.zenvirix.customview.gallery.model.GalleryImage;
import com.zenvirix.customview.imagepicker.model.FeedbackImage;
import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.util.ResponseHandler;
import com.zenvirix.jiaotadian.util.UserUtils;

import java.util.ArrayList;
import java.util.List;

import app.shop.main.system.UserApi;

/**
 * 提交反馈（app.system/addfeedbackinfo，图片作为文件上传）：结果以 what 0、arg1 = 返回码发回
 */
class FeedbackSubmitTask implements Runnable {
    private final SettingFeedbackActivity activity;
    private final String content;

    FeedbackSubmitTask(SettingFeedbackActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void run() {
        List<FeedbackImage> images = new ArrayList<>();
        // The image list is read when the task runs, not when it is created.
        for (GalleryImage image : activity.imageGallery.getChooseImageList()) {
            images.add(new FeedbackImage(image.getPath()));
        }
        String result = UserApi.submitFeedback(content, activity.contactInfo, activity.feedbackType,
                UserUtils.getUserId(activity.getPageContext()), images);
        // Sent for success and failure alike, so the handler must check arg1 for the code.
        ResponseHandler.sendMessageWithArgs(activity.getHandler(), 0, JsonParser.getCode(result),
                ResponseHandler.getMessageText(result));
    }
}
