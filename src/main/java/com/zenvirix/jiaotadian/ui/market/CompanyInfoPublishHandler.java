/*
 * Main-thread dispatcher for the company-info publish activity: background work posts message
 * codes 4 to 13, and this switch turns each into UI work. Codes 4 and 5 submit after image
 * handling, 6 and 7 handle the submit result, 8 and 9 the form load, and 10 to 13 the company-info
 * step. It reads and writes activity fields such as imageIds, commodityId and isCompanyFixed,
 * which must be set before the matching message is sent.
 */
package com.zenvirix.jiaotadian.ui.market;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.model.ImageItem;
import com.zenvirix.jiaotadian.ui.MarketDetailsActivity;

import app.common.ActivityNavigator;
import app.common.ToastUtils;

import java.util.ArrayList;

class CompanyInfoPublishHandler extends Handler {
   final CompanyInfoPublishActivity activity;

   CompanyInfoPublishHandler(CompanyInfoPublishActivity activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
         // Code 4 submits without checking imageIds; code 5 does check it.
         case 4:
            DialogManager.getInstance().dismissDialog();
            this.activity.submitCompanyInfo();
            break;
         case 5:
            DialogManager.getInstance().dismissDialog();
            // An empty imageIds means no image id was collected, so the submit stops with a
            // failure toast.
            if (TextUtils.isEmpty(this.activity.imageIds)) {
               DialogManager.getInstance().dismissDialog();
               ToastUtils.showToast(this.activity.context, "提交失败");
               break;
            }

            this.activity.submitCompanyInfo();
            break;
         case 6:
            DialogManager.getInstance().dismissDialog();
            // On success, opens MarketDetailsActivity with commodity_id taken from the activity,
            // then shows the success dialog.
            Bundle bundle = new Bundle();
            bundle.putSerializable("commodity_id", this.activity.commodityId);
            ActivityNavigator.start(this.activity.context, MarketDetailsActivity.class, bundle);
            this.activity.showSuccessDialog();
            break;
         case 7:
            DialogManager.getInstance().dismissDialog();
            if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
               ToastUtils.showToast(this.activity.context, msg.obj.toString());
            } else {
               ToastUtils.showToast(this.activity.context, "提交失败");
            }

            // In editMode 2, after a failed submit, imageIds is rebuilt from the existing company
            // info's server paths so the next attempt starts from those.
            if (this.activity.editMode == 2 && this.activity.companyInfo != null && this.activity.companyInfo.getImageList() != null) {
               ArrayList images = this.activity.companyInfo.getImageList();
               this.activity.imageIds = "";

               // Joins server paths with ",|" between items and nothing after the last, e.g. x, y
               // become "x,|y".
               for(int i = 0; i < images.size(); ++i) {
                  if (i != images.size() - 1) {
                     this.activity.imageIds = this.activity.imageIds + ((ImageItem)images.get(i)).getServerPath() + ",|";
                  } else {
                     this.activity.imageIds = this.activity.imageIds + ((ImageItem)images.get(i)).getServerPath();
                  }
               }
            }
            break;
         case 8:
            this.activity.fillForm();
            break;
         case 9:
            this.activity.showLoadError();
            break;
         case 10:
            this.activity.loadUserInfo();
            break;
         case 11:
            if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
               ToastUtils.showToast(this.activity.context, msg.obj.toString());
            } else {
               ToastUtils.showToast(this.activity.context, "提交厂家信息失败");
            }
            break;
         case 12:
            // validateAndSubmit runs before isCompanyFixed is set; afterwards the company section
            // is hidden.
            this.activity.validateAndSubmit();
            this.activity.isCompanyFixed = true;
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
