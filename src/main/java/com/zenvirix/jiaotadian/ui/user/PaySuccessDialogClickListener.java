package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.PictureOperateDialogFragment;

import app.common.ToastUtils;

/**
 * Handles clicks inside the picture dialog on the pay success page.
 */
class PaySuccessDialogClickListener implements PictureOperateDialogFragment.OnOperateClickListener {
    final PaySuccessActivity activity;

    PaySuccessDialogClickListener(PaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The pressed view is marked selected before dispatch, so every branch starts from that
        // state.
        view.setSelected(true);
        if (view.getId() == R.id.img_select_dialog_cancel) {
            // Each link is checked because the fragment may never have been shown or may already
            // be closed.
            if (activity.pictureDialog != null && activity.pictureDialog.getDialog() != null && activity.pictureDialog.getDialog().isShowing()) {
                activity.pictureDialog.getDialog().dismiss();
            }
        } else if (view.getId() == R.id.tv_save_album) {
            // A saved picture is not written again; the user only gets a toast.
            if (activity.isPictureSaved) {
                ToastUtils.showToast(activity.context, "图片已经保存到本地");
            } else {
                activity.savePicture(activity.picture);
            }
        } else if (view.getId() == R.id.tv_share) {
            // Sharing starts before the dialog closes.
            activity.sharePicture();
            if (activity.pictureDialog != null && activity.pictureDialog.getDialog() != null && activity.pictureDialog.getDialog().isShowing()) {
                activity.pictureDialog.getDialog().dismiss();
            }
        }
    }
}
