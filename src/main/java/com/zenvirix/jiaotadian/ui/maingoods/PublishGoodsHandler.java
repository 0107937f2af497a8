/*
 * Turns message codes from the goods publish flow into UI changes. Code 0 and 1 come from
 * PublishGoodsInfoLoader, code 4 follows image uploads, and codes 2, 3, 5 and 6 come from
 * PublishGoodsPostTask. Success cases close the page or refresh the image grid, and failure cases
 * show a toast.
 */
package com.zenvirix.jiaotadian.ui.maingoods;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.data.holder.Sentinel;
import com.zenvirix.jiaotadian.bean.GoodsCover;

import app.common.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class PublishGoodsHandler extends Handler {

    final PublishGoodsActiivty activity;

    PublishGoodsHandler(PublishGoodsActiivty activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.hideLoading();
                activity.showGoodsInfo();
                break;
            case 1:
                activity.hideLoading();
                break;
            // goodsLoaded selects the path. When it is false, the goods is new: the page posts a
            // Sentinel so GoodsMangerActivity refreshes its tabs, then opens the result page with
            // the goodsId the post task stored. When it is true, an existing goods was edited, and
            // the page returns RESULT_OK.
            case 2: // submit success
                DialogManager.getInstance().dismissDialog();
                if (!activity.goodsLoaded) {
                    ToastUtils.showToast(activity.context, "发布成功");
                    EventBus.getDefault().post(new Sentinel());
                    Intent intent = new Intent();
                    intent.putExtra("goodsId",activity.goodsId);
                    intent.setClass(activity.context, PublishGoodsResultActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    ToastUtils.showToast(activity.context, "保存成功");
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
                break;
            case 3:
                DialogManager.getInstance().dismissDialog();
                // msg.obj holds the server's "msg" text for code 3. Without it, the generic "提交失败"
                // is shown.
                if (msg.obj == null) {
                    ToastUtils.showToast(activity.context, "提交失败");
                } else {
                    ToastUtils.showToast(activity.context, (String) msg.obj);
                }
                break;
            case 4:// upload image result
                DialogManager.getInstance().dismissDialog();
                // uploadSuccess decides between a failure toast and appending the uploaded images.
                if (!activity.uploadSuccess) {
                    ToastUtils.showToast(activity.context, "上传失败");
                } else {
                    // The last list entry is removed before uploads are appended when it is the
                    // add-image item; the list may not be empty here.
                    if (activity.imageList.get(activity.imageList.size() - 1).getGoodsPhotoId().equals("-1")) {
                        activity.imageList.remove(activity.imageList.size() - 1);
                    }
                    // Each upload result becomes one GoodsCover with its thumb, big and source
                    // URLs.
                    for (int i = 0; i < activity.uploadResults
                            .size(); i++) {
                        String source = activity.uploadResults.get(i)
                                .getSourceImageUrl();
                        String thumb = activity.uploadResults.get(i)
                                .getThumbImageUrl();
                        String image = activity.uploadResults.get(i)
                                .getBigImageUrl();
                        GoodsCover goodsCover = new GoodsCover();
                        goodsCover.setThumbImage(thumb);
                        goodsCover.setBigImage(image);
                        goodsCover.setSourceImage(source);
                        // "0": the server has no photo id for an uploaded image yet ("-1" is the add-image item).
                        goodsCover.setGoodsPhotoId("0");
                        activity.imageList.add(goodsCover);
                    }
                    // The image grid is redrawn once, after all new covers are added.
                    activity.refreshImageList();
                }
                break;
            case 5: // 提交时商品数量已达到上限
                DialogManager.getInstance().dismissDialog();
                ToastUtils.showToast(activity.context,
                        "商品发布数量已达最大上限");
                break;
            // Server code -19 arrives here as code 6 and shows the same limit-reached toast as
            // code 5.
            case 6:
                DialogManager.getInstance().dismissDialog();
                ToastUtils.showToast(activity.context,
                        "商品发布数量已达最大上限");
                break;
        }
    }
}
