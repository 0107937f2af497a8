/*
 * Handles the result messages of the PaySuccessActivity screen on the handler's looper, switching
 * on msg.what. Code 1 hides the loading view and shows the bottom layouts based on the activity's
 * prizeList and imageUrl. Code 2 only hides loading. Codes 3 and 4 dismiss the shared
 * DialogManager progress dialog and show a toast. Codes 3 and 4 differ only in the toast text. Any
 * other code is ignored.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.order.OrderImage;

/**
 * The handler reads prizeList, imageUrl and the two layout views straight from the activity, so
 * these must be set before message 1 arrives.
 */
class PaySuccessHandler extends Handler {

    final PaySuccessActivity activity;

    PaySuccessHandler(PaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // what=1 is load success. If any image has showType 1 the bottom layout is shown;
            // otherwise the share button shows only when the share image is set, and then the
            // prize dialog opens. No images hides both layouts.
            case 1:
                // Loading is hidden first, so it goes away on every path, including when the list
                // is empty.
                activity.hideLoading();
                if (this.activity.prizeList != null && this.activity.prizeList.size() != 0) {
                    boolean needShowNotice = false;
                    // The scan stops at the first image whose showType is 1; for showTypes [0, 1,
                    // 0] it stops at index 1.
                    for (int i = 0; i < this.activity.prizeList.size(); i++) {
                        OrderImage image = this.activity.prizeList.get(i);
                        if (image.getShowType() == 1) {
                            needShowNotice = true;
                            break;
                        }
                    }
                    if (needShowNotice) {
                        this.activity.ivLottery.setVisibility(View.VISIBLE);
                        // On this path the turntable is shown and ivBack keeps its current
                        // visibility.
                        this.activity.showTurnTable();
                    } else {
                        if (TextUtils.isEmpty(this.activity.imageUrl)) {
                            // If the share image URL is null or empty, the back layout stays
                            // hidden and no prize dialog opens.
                            this.activity.ivBack.setVisibility(View.GONE);
                        } else {
                            this.activity.ivBack.setVisibility(View.VISIBLE);
                            // ivBack has already been made visible; only the dialog is skipped if
                            // the activity is finishing, so no window opens for a closing screen.
                            if (this.activity.isFinishing()) {
                                return;
                            }
                            this.activity.showPrizeDialog();
                        }
                    }
                } else {
                    this.activity.ivBack.setVisibility(View.GONE);
                    this.activity.ivLottery.setVisibility(View.GONE);
                }

                break;
            case 2:
                activity.hideLoading();
                break;
            case 3:
                DialogManager.getInstance().dismissProgressDialog();
                // String concatenation turns msg.obj into text, so a message sent without obj
                // shows the literal text null.
                DialogManager.getInstance().showToast(this.activity.context, msg.obj + "");
                break;
            case 4:
                DialogManager.getInstance().dismissProgressDialog();
                // Unlike code 3, this toast ignores msg.obj and always shows the R.string.loading
                // resource text.
                DialogManager.getInstance().showToast(this.activity.context, R.string.loading);
                break;
        }
    }
}
