/*
 * On click, opens a chat with the order's service contact held in serviceInfoSecond, passing that
 * contact's id, nickname, avatar and phone as extras. A user id of "0" or the signed-in user's own
 * id shows a toast instead, so nobody can start a chat with themselves. getUserId must not return
 * null, because equals is called on its result.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.content.Intent;
import android.view.View;

import com.zenvirix.jiaotadian.util.UserUtils;

import app.common.ToastUtils;
import com.zenvirix.jiaotadian.ui.ChatActivity;

class StoreOrderChatClickListener implements View.OnClickListener {
    final StoreOrderDetailActivity activity;
    StoreOrderChatClickListener(StoreOrderDetailActivity a){activity=a;}


    @Override
    public void onClick(View view) {
        if (activity.serviceInfoSecond.getUserId().equals("0") || activity.serviceInfoSecond.getUserId().equals(UserUtils.getUserId(activity.context))) {
            ToastUtils.showToast(activity.context, "\u4e0d\u80fd\u8054\u7cfb\u81ea\u5df1");
            return;
        }
        Intent chatIntent = new Intent(activity, ChatActivity.class);
        chatIntent.putExtra("store_user_id", activity.serviceInfoSecond.getUserId());
        chatIntent.putExtra("chat_room_receive_name", activity.serviceInfoSecond.getNickName());
        chatIntent.putExtra("chat_room_receive_portrait", activity.serviceInfoSecond.getHeadImg());
        chatIntent.putExtra("chat_room_receive_phone", activity.serviceInfoSecond.getPhone());
        activity.startActivity(chatIntent);
    }

}
