/*
 * Handles verify-code results on the thread that owns the handler's Looper. It updates the
 * TextView and Context that VerifyCodeSender stored before the request started. Every message
 * first dismisses the wait dialog, and then what picks the outcome. Values 0 and 2 show the
 * message and start a countdown; 1 and 3 report a failure, and an arg1 of -1 selects the
 * network-error text.
 */
package app.common;

import android.os.Handler;
import android.os.Message;

import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.model.user.SerializableBase;
import com.zenvirix.jiaotadian.util.CountdownManager;

final class ResultHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        DialogManager.getInstance().dismissDialog();
        switch (msg.what) {
            case 0:
            case 2:
                DialogManager.getInstance().showToast(VerifyCodeSender.appContext, (String) msg.obj);
                VerifyCodeSender.verifyView.setEnabled(false);
                VerifyCodeSender.verifyView.setClickable(false);
                // arg1 is the countdown length. VerifyCodeThread sends 60 with what = 2.
                CountdownManager.getInstance().startCountdown(VerifyCodeSender.verifyView, msg.arg1, VerifyCodeSender.appContext);
                break;
            case 1:
                if (msg.arg1 != -1) {
                    DialogManager.getInstance().showToast(VerifyCodeSender.appContext, (String) msg.obj);
                } else {
                    DialogManager.getInstance().showToast(VerifyCodeSender.appContext, R.string.net_work_error);
                }
                break;
            case 3:
                if (msg.arg1 != -1) {
                    // Response code 107 is handled like a send. Instead of its message being
                    // shown, the view is disabled and counts down from the number in the
                    // response's code field.
                    if (107 != msg.arg1) {
                        DialogManager.getInstance().showToast(VerifyCodeSender.appContext, ((SerializableBase) msg.obj).getMessage());
                    } else {
                        VerifyCodeSender.verifyView.setEnabled(false);
                        VerifyCodeSender.verifyView.setClickable(false);
                        CountdownManager.getInstance().startCountdown(VerifyCodeSender.verifyView, Integer.valueOf(((SerializableBase) msg.obj).getCode()), VerifyCodeSender.appContext);
                    }
                } else {
                    DialogManager.getInstance().showToast(VerifyCodeSender.appContext, R.string.net_work_error);
                }
                break;
        }
    }
}
