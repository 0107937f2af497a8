/*
 * Updates FootPadVersionActivity from four message codes. Codes 0 and 1 hide the loading indicator
 * and report whether free version requests remain, with 0 showing resultCode as the count. Code 2
 * closes the dialog and opens the success screen after a submission. Code 3 closes the dialog and
 * shows a failure toast. For codes 2 and 3, a String in msg.obj, when present, becomes the success
 * tips extra or replaces the default toast text.
 */
package com.zenvirix.jiaotadian.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.R;

import app.common.ToastUtils;

/**
 * 处理剩余次数查询和提交结果
 */
class FootPadVersionHandler extends Handler {
    final FootPadVersionActivity activity;
    FootPadVersionHandler(FootPadVersionActivity a) {
      this.activity = a;
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch(msg.what){
          case 0:
              activity.hideLoading();
              activity.commitView.setText("您当前还有" + activity.resultCode + "次免费获取版型的资格");
              break;
          case 1:
              activity.hideLoading();
              Spannable span = new SpannableString("您目前没有免费获取版型的资格，前往福利中心领取");
              // Colours the characters at indices 17 to 20 red, since the end index 21 is
              // exclusive; these name the welfare centre that FootPadVersionWelfareListener opens
              // when resultCode is empty or "0".
              span.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.text_red)), 17, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
              activity.commitView.setText(span);
              break;
          case 2:
              // The dialog is dismissed only while the activity is not finishing, but the success
              // screen is started either way.
              if(!activity.isFinishing()) DialogManager.getInstance().dismissDialog();
              Intent intent = new Intent(activity.context, FootPadVersionSuccessActivity.class);
              if(msg.obj != null) {
                  String price = (String)msg.obj;
                  intent.putExtra(FootPadVersionSuccessActivity.EXTRA_TIPS, price);
              }
              activity.startActivity(intent);
              break;
          case 3:
              if(!activity.isFinishing()) {
                  DialogManager.getInstance().dismissDialog();
              }
              if(msg.obj == null)
                ToastUtils.showToast(activity.context, "提交失败");
              else
                ToastUtils.showToast(activity.context, (String)msg.obj);
              break;
      }
    }
  }
