/*
 * Main-thread dispatcher for the 02 publish activity: background work posts message codes 0 to 13,
 * and this switch turns each into UI work on the activity. Codes 0 and 2 build the category lists,
 * 4 and 5 publish after image handling, 6 and 7 handle the publish result, 8 fills detail data and
 * 10 to 13 drive the company-info step. It reads and writes activity fields directly, notably
 * uploadedUrls, companyLocked and the category ids, so these must be set before the matching
 * message is sent.
 */
package com.zenvirix.jiaotadian.ui.market;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.customview.gallery.model.GalleryImage;
import com.zenvirix.jiaotadian.data.holder.CategoryRefreshEvent;

import app.common.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

class CompanyInfoPublish02Handler extends Handler {
   final CompanyInfoPublish02Activity activity;

   CompanyInfoPublish02Handler(CompanyInfoPublish02Activity activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
         case 0:
            this.activity.setupBigCategories();
            break;
         case 1:
            this.activity.showLoadError();
            // Shows the message carried in obj when it is non-empty, otherwise a fixed
            // load-failure text.
            if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
               ToastUtils.showToast(this.activity.context, msg.obj.toString());
            } else {
               ToastUtils.showToast(this.activity.context, "加载失败");
            }
            break;
         case 2:
            this.activity.setupSmallCategories();
            break;
         case 3:
            // Unlike code 1, an empty-string obj is shown as is rather than replaced by the
            // fallback text.
            if (msg.obj != null) {
               ToastUtils.showToast(this.activity.context, msg.obj.toString());
            } else {
               ToastUtils.showToast(this.activity.context, "加载失败");
            }
            break;
         // Code 4 publishes without checking uploadedUrls; code 5 does check it.
         case 4:
            DialogManager.getInstance().dismissDialog();
            this.activity.publishCompanyInfo();
            break;
         case 5:
            DialogManager.getInstance().dismissDialog();
            // An empty uploadedUrls means no image URL was collected, so publishing stops with a
            // failure toast.
            if (TextUtils.isEmpty(this.activity.uploadedUrls)) {
               DialogManager.getInstance().dismissDialog();
               ToastUtils.showToast(this.activity.context, "提交失败");
               break;
            }

            this.activity.publishCompanyInfo();
            break;
         case 6:
            DialogManager.getInstance().dismissDialog();
            // The event carries the published category ids and supply type for EventBus
            // subscribers, and is posted before the success dialog is shown.
            CategoryRefreshEvent event = new CategoryRefreshEvent();
            event.setBigCategoryId(this.activity.bigCategoryId);
            event.setSmallCategoryId(this.activity.smallCategoryId);
            event.setSupplyType(this.activity.supplyType);
            EventBus.getDefault().post(event);
            this.activity.showSuccessDialog();
            break;
         case 7:
            DialogManager.getInstance().dismissDialog();
            if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
               ToastUtils.showToast(this.activity.context, msg.obj.toString());
            } else {
               ToastUtils.showToast(this.activity.context, "提交失败");
            }

            // In publishMode 2, after a failed publish, uploadedUrls is rebuilt from the existing
            // detail's images so the next attempt starts from their stored paths.
            if (this.activity.publishMode == 2 && this.activity.commodityDetail != null && this.activity.commodityDetail.getImages() != null) {
               ArrayList images = this.activity.commodityDetail.getImages();
               this.activity.uploadedUrls = "";

               // Joins paths with ",|" between items and nothing after the last, e.g. paths a, b,
               // c become "a,|b,|c".
               for(int i = 0; i < images.size(); ++i) {
                  if (i != images.size() - 1) {
                     this.activity.uploadedUrls = this.activity.uploadedUrls + ((GalleryImage)images.get(i)).getPath() + ",|";
                  } else {
                     this.activity.uploadedUrls = this.activity.uploadedUrls + ((GalleryImage)images.get(i)).getPath();
                  }
               }
            }
            break;
         case 8:
            this.activity.fillDetailData();
            break;
         case 9:
            this.activity.showLoadError();
            break;
         case 10:
            this.activity.fetchUserInfo();
            break;
         case 11:
            if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
               ToastUtils.showToast(this.activity.context, msg.obj.toString());
            } else {
               ToastUtils.showToast(this.activity.context, "提交厂家信息失败");
            }
            break;
         case 12:
            // submitIfChanged runs before companyLocked is set; afterwards clicks take the
            // submitIfChanged path and the company section is hidden.
            this.activity.submitIfChanged();
            this.activity.companyLocked = true;
            this.activity.companyMainLinear.setVisibility(View.GONE);
            break;
         case 13:
            if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
               ToastUtils.showToast(this.activity.context, msg.obj.toString());
            } else {
               ToastUtils.showToast(this.activity.context, "获取厂家信息失败");
            }
      }

   }
}
