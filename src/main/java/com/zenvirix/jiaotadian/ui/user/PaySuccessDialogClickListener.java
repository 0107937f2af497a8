/*
 * Dispatches clicks from the pay-success image dialog. Cancel closes the share dialog. Save either
 * tells the user the image is already stored or calls requestPrize with imageUrl. Share calls
 * shareToWechat and then closes the dialog.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.PictureOperateDialogFragment;

import app.common.ToastUtils;

class PaySuccessDialogClickListener implements PictureOperateDialogFragment.OnOperateClickListener {
    final PaySuccessActivity activity;

    PaySuccessDialogClickListener(PaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        view.setSelected(true);
        if (view.getId() == R.id.img_select_dialog_cancel) {
            // Each link is checked in turn, so a dialog that was never created or is already
            // closed is left alone.
            if (activity.shareDialog != null && activity.shareDialog.getDialog() != null && activity.shareDialog.getDialog().isShowing()) {
                activity.shareDialog.getDialog().dismiss();
            }
        } else if (view.getId() == R.id.tv_save_album) {
            if (activity.imageSaved) {
                ToastUtils.showToast(activity.context, "图片已经保存到本地");
            } else {
                activity.requestPrize(activity.imageUrl);
            }
        } else if (view.getId() == R.id.tv_share) {
            activity.shareToWechat();
            if (activity.shareDialog != null && activity.shareDialog.getDialog() != null && activity.shareDialog.getDialog().isShowing()) {
                activity.shareDialog.getDialog().dismiss();
            }
        }
    }
}
