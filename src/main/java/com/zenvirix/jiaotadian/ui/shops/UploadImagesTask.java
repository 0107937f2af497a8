/*
 * Uploads the images picked in UsedImageActivity. It joins their source URLs and sends them with
 * the user id and cart id. On code 100 it stores the parsed cart images on the activity and posts
 * 3; otherwise it posts 4 carrying the server message. Both messages go to the activity's handler.
 */
package com.zenvirix.jiaotadian.ui.shops;

import android.os.Message;

import com.albetia.hhbaseutils.model.CartImageList;
import com.zenvirix.jiaotadian.util.UserUtils;

import app.cart.CartApi;

class UploadImagesTask implements Runnable {
    private final UsedImageActivity activity;

    UploadImagesTask(UsedImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Join the selected image URLs with commas
        String imagesFile = "";
        // Example: URLs u1, u2 and u3 give "u1,u2,u3"; with nothing selected the string stays
        // empty.
        for (int i = 0; i < this.activity.selectedImages.size(); i++) {
            if (i == 0) {
                imagesFile = this.activity.selectedImages.get(i).getSourceImageUrl();
            } else {
                imagesFile = imagesFile + "," + this.activity.selectedImages.get(i).getSourceImageUrl();
            }
        }
        Message msg = Message.obtain();
        String result = CartApi.addImage(UserUtils.getUserId(this.activity), this.activity.cartId, imagesFile);
        CartImageList imageList = new CartImageList(result);
        if (imageList.getCode() == 100) {
            msg.what = 3;
            // The images are stored before the message is sent, because UsedImageHandler reads
            // cartImages when it handles 3.
            this.activity.cartImages = imageList.parseCartImages();
        } else {
            msg.what = 4;
            msg.obj = imageList.getMsg();
        }
        this.activity.handler.sendMessage(msg);
    }
}
