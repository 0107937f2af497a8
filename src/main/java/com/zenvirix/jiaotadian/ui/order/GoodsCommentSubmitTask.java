/*
 * Submits every pending goods comment in one blocking pass. First, for each CommentItem in the
 * activity's commentMap, its local images are compressed, uploaded in one batch, and the returned
 * URL string is stored on the item. Then all items are serialized into a JSON array with the
 * shared anonymity flag. This is sent either as a single goods comment or as an order comment,
 * depending on fromGoodsDetail. The outcome, and any upload error that stops the run early, is
 * reported through the activity's handler.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.text.TextUtils;
import android.util.Log;

import com.albetia.hhbaseutils.HHImageUtils;
import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.api.OrderApi;
import com.zenvirix.jiaotadian.config.ImageConfig;
import com.zenvirix.jiaotadian.model.comment.CommentItem;
import com.zenvirix.jiaotadian.util.ResponseHandler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class GoodsCommentSubmitTask implements Runnable {
    final GoodsCommentAddActivity activity;

    GoodsCommentSubmitTask(GoodsCommentAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Phase one: each item's imageUrl is reset first, so an item with no real images is later
        // sent with an empty image_list.
        Iterator imageIterator = activity.commentMap.keySet().iterator();
        while (imageIterator.hasNext()) {
            Object key = imageIterator.next();
            CommentItem item = activity.commentMap.get(key);
            item.setImageUrl("");
            Map<String, String> fileData = new HashMap<>();
            for (int i = 0; i < item.getImageList().size(); i++) {
                if (!"add".equals(item.getImageList().get(i))) {
                    // 先进行缩图处理
                    String fileName = item.getImageList().get(i);
                    // Keys follow the list index, so entries equal to "add" leave gaps. For
                    // example, the list [a, "add", b] yields img_0 and img_2.
                    String imageKey = "img_" + i;
                    String image = ImageConfig.IMAGE_CACHE_DIR
                            + System.currentTimeMillis() + ".jpg";
                    // Each image is scaled to fit 1000x1000 at quality 80 into a new cache file
                    // named from the current time.
                    boolean flag = HHImageUtils.getInstance(ImageConfig.IMAGE_CACHE_DIR)
                            .compressImage(fileName, 1000, 1000, image, 80);

                    if (flag) {
                        fileData.put(imageKey, image);
                    } else {
                        // If compression fails, the original file path is uploaded instead.
                        fileData.put(imageKey, fileName);
                    }
                }
            }
            if (fileData.size() != 0) {
                // One upload request carries all of an item's images, with type "3". Items that
                // have no real images skip the upload entirely.
                String imageJson = OrderApi.uploadUserImage("3", fileData);
                int imageCode = JsonParser.getCode(imageJson);
                String imageMsg = ResponseHandler.getMessage(imageJson);
                // A code of 100 is treated as success. Any other code posts an error and returns,
                // so nothing is submitted for any item.
                if (imageCode == 100) {
                    String imgUrl = JsonParser.getDecodedField(imageJson, "result", "img");
                    item.setImageUrl(imgUrl);
                } else {
                    ResponseHandler.sendErrorMessage(activity.getHandler(), imageCode, imageMsg);
                    return;
                }
            }
        }
        // 循环走完之后进行提交
        String isAnonymity;
        if (activity.anonymousCheck.isChecked()) {
            isAnonymity = "1";
        } else {
            isAnonymity = "0";
        }

        // Phase two: one JSON object is built per map entry, in the map's iteration order.
        JSONArray array = new JSONArray();
        for (Map.Entry<String, CommentItem> entry : activity.commentMap.entrySet()) {
            CommentItem commentItem = entry.getValue();
            try {
                JSONObject object = new JSONObject();
                object.put("goods_id", commentItem.getGoodsId());
                object.put("sku_id", commentItem.getSkuId());
                object.put("comment", commentItem.getComment());
                object.put("star", commentItem.getStar());
                object.put("is_anonymity", isAnonymity);
                JSONArray arrayList = new JSONArray();
                if (!TextUtils.isEmpty(commentItem.getImageUrl())) {
                    JSONObject imageObject = new JSONObject();
                    // The stored URL is read as comma-separated parts. Part 0 becomes the
                    // thumbnail, and part 1 is used for both the source and the big image.
                    String[] split = commentItem.getImageUrl().split(",");
                    imageObject.put("source_img", split[1].trim());
                    imageObject.put("big_img", split[1].trim());
                    imageObject.put("thumb_img", split[0].trim());
                    arrayList.put(imageObject);
                }
                object.put("image_list", arrayList);
                array.put(object);
                Log.e("jsonObject",array.toString());
            } catch (Exception e) {
                // If building an object throws, for example when the URL has no comma and split[1]
                // is out of range, that goods is left out of the array and the loop continues.
                e.printStackTrace();
            }

        }
        String submitString;
        if (activity.fromGoodsDetail){
            // From goods detail, only the first object is sent, on its own rather than inside an
            // array.
            submitString =  OrderApi.addGoodsComment(array.optJSONObject(0).toString());
        }else{
            submitString =  OrderApi.addOrderComment(activity.orderSn,array.toString());
        }
        int code = JsonParser.getCode(submitString);
        String msg = ResponseHandler.getMessage(submitString);
        // On code 100, the handler gets what=1 with the code and message; otherwise an error
        // message is posted.
        if (100 == code) {
            ResponseHandler.sendMessage(activity.getHandler(), 1,  code, msg);
        } else {
            ResponseHandler.sendErrorMessage(activity.getHandler(), code, msg);
        }
    }
}
