/*
 * Receives the uploaded images and adds them to the activity's order JSON as an "images" array of
 * id and remark objects, then starts the order submission. A null or empty result shows a failure
 * toast instead and submits nothing.
 */
package com.zenvirix.jiaotadian.ui.shops;

import com.zenvirix.jiaotadian.model.user.AuthInfoModel;
import com.zenvirix.jiaotadian.view.SelectPhotoView.UploadImageListener;

import app.common.ToastUtils;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UploadImagesListener implements UploadImageListener {
    final ConfirmOrderSecondStepActivity activity;

    UploadImagesListener(ConfirmOrderSecondStepActivity act) {
        this.activity = act;
    }

    @Override
    public void onUploadFinished(List<AuthInfoModel> images) {
        if (images != null && images.size() != 0) {
            try {
                JSONArray imageArray = new JSONArray();
                Iterator<AuthInfoModel> iterator = images.iterator();

                while (iterator.hasNext()) {
                    AuthInfoModel image = iterator.next();
                    JSONObject imageObject = new JSONObject();
                    imageObject.put("id", image.getImageId());
                    imageObject.put("remark", image.getImageRemark());
                    imageArray.put(imageObject);
                }

                // JSONObject.put replaces any earlier "images" entry. If building the array
                // throws, the exception is printed, orderJson keeps whatever it held before, and
                // the submission below still runs.
                this.activity.orderJson.put("images", imageArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            this.activity.requestOrderSubmit();
        } else {
            ToastUtils.showToast(this.activity.context, "图片上传失败");
        }
    }
}
