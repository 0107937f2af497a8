/*
 * Handles the outcome of a customer-service lookup for CustomerInfoActivity on this handler's
 * thread. For what 13, it reads the target user from the activity's serviceInfo holder and opens
 * ChatActivity with that user's id, portrait, phone and name. For what 14, it only shows a toast
 * saying no user info was found. Both cases first dismiss the shared DialogManager progress
 * dialog, so whoever sends these messages is expected to have shown it.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.ui.ChatActivity;
import com.zenvirix.jiaotadian.util.UserUtils;

import app.common.ToastUtils;

class CustomerInfoHandler extends Handler {
    final CustomerInfoActivity activity;

    CustomerInfoHandler(CustomerInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 13:
                DialogManager.getInstance().dismissDialog();
                // The target is stored on the activity's serviceInfoBackup field, and every extra
                // below is read from that field.
                activity.serviceInfoBackup = activity.serviceInfo.getTarget();
                // A null target, the user id "0", or the signed-in user's own id all end in the
                // same toast instead of a chat. The null test comes first, so getUserId is never
                // called on null.
                if (activity.serviceInfoBackup == null || activity.serviceInfoBackup.getUserId().equals("0") || activity.serviceInfoBackup.getUserId().equals(UserUtils.getUserId(activity))) {
                    DialogManager.getInstance().showToast(activity, activity.getString(R.string.no_chat_with_yourself));
                } else {
                    Intent intent = new Intent(activity, ChatActivity.class);
                    intent.putExtra(ChatActivity.EXTRA_CHAT_ROOM_ID, activity.serviceInfoBackup.getUserId());
                    intent.putExtra(ChatActivity.EXTRA_CHAT_ROOM_RECEIVE_PORTRAIT, activity.serviceInfoBackup.getPortrait());
                    intent.putExtra(ChatActivity.EXTRA_CHAT_ROOM_RECEIVE_PHONE, activity.serviceInfoBackup.getPhone());
                    // An empty or "0" business id puts the nickname in as the room name. Any other
                    // business id puts the name in as the room name and the nickname in the
                    // separate seller-nickname extra. For example, business id "12" fills both
                    // extras.
                    if (TextUtils.isEmpty(activity.serviceInfoBackup.getBusinessId()) || activity.serviceInfoBackup.getBusinessId().equals("0")) {
                        intent.putExtra(ChatActivity.EXTRA_CHAT_ROOM_RECEIVE_NAME, activity.serviceInfoBackup.getNickname());
                    } else {
                        intent.putExtra(ChatActivity.EXTRA_THIRD_PARTY_SELLER_NICKNAME, activity.serviceInfoBackup.getNickname());
                        intent.putExtra(ChatActivity.EXTRA_CHAT_ROOM_RECEIVE_NAME, activity.serviceInfoBackup.getName());
                    }
                    activity.startActivity(intent);
                }
                break;
            case 14:
                DialogManager.getInstance().dismissDialog();
                ToastUtils.showToast(activity, "获取不到用户信息");
                break;
            default:
                break;
        }
    }
}
