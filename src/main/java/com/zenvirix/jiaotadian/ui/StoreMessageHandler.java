/*
 * Dispatches StoreActivity's background results by msg.what. Codes 0 and 1 end loading with the
 * store info or an error. Code 2 applies an auth result and its cover image, and codes 3 to 5
 * report image upload and save outcomes. Codes 13 and 14 handle the contact lookup that opens
 * ChatActivity. It reads and writes the activity's storeInfo, dialogOne, dialogTwo and coverImage
 * fields.
 */
package com.zenvirix.jiaotadian.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.common.ToastUtils;
import app.image.loader.ImageLoader;

import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.constant.ChatRole;
import com.zenvirix.jiaotadian.model.user.AuthInfoModel;
import com.zenvirix.jiaotadian.util.UserUtils;

class StoreMessageHandler extends Handler {
    final StoreActivity activity;

    StoreMessageHandler(StoreActivity storeActivity) {
        this.activity = storeActivity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                this.activity.hideLoading();
                this.activity.bindStoreInfo();
                return;
            case 1:
                this.activity.hideLoading();
                this.activity.showLoadError();
                // msg.obj carries the server message; when it is null or empty, a generic 加载失败
                // toast is shown instead.
                if (msg.obj == null || TextUtils.isEmpty(msg.obj.toString())) {
                    ToastUtils.showToast(activity.context, "加载失败");
                    return;
                } else {
                    ToastUtils.showToast(activity.context, msg.obj.toString());
                    return;
                }
            case 2:
                AuthInfoModel authQrDataHolder = (AuthInfoModel) msg.obj;
                // The thumbnail URL becomes the store's cover URL before the result is processed.
                this.activity.storeInfo.setCoverUrl(authQrDataHolder.getThumbImageUrl());
                this.activity.processStoreResult(authQrDataHolder);
                return;
            case 3:
                DialogManager.getInstance().dismissDialog();
                ToastUtils.showToast(this.activity.context, "图片上传失败");
                return;
            case 4:
                DialogManager.getInstance().dismissDialog();
                // The cover image view is reloaded from storeInfo's cover URL, with
                // goods_image_default as the placeholder.
                ImageLoader.getInstance().loadBitmap(this.activity.context, R.drawable.goods_image_default, this.activity.storeInfo.getCoverUrl(), this.activity.coverImage);
                ToastUtils.showToast(this.activity.context, "保存成功");
                return;
            case 5:
                DialogManager.getInstance().dismissDialog();
                ToastUtils.showToast(this.activity.context, "保存失败");
                return;
            case 13:
                DialogManager.getInstance().dismissDialog();
                // dialogTwo takes the target of dialogOne; the checks and extras below all read
                // from it.
                activity.dialogTwo = this.activity.dialogOne.getTarget();
                // A user id of "0", or one equal to the current user's id, stops the chat from
                // opening; the no_kefu string is shown instead.
                if (this.activity.dialogTwo.getUserId().equals("0") || this.activity.dialogTwo.getUserId().equals(UserUtils.getUserId(this.activity.context))) {
                    DialogManager.getInstance().showToast(this.activity.context, this.activity.getString(R.string.no_kefu));
                    return;
                }
                Intent parent = new Intent(this.activity, ChatActivity.class);
                parent.putExtra(ChatActivity.EXTRA_STORE_USER_ID, this.activity.dialogTwo.getUserId());
                parent.putExtra(ChatActivity.EXTRA_CHAT_ROOM_RECEIVE_PORTRAIT, this.activity.dialogTwo.getPortrait());
                parent.putExtra(ChatActivity.EXTRA_CHAT_ROOM_RECEIVE_PHONE, this.activity.dialogTwo.getPhone());
                // With an empty goods id or "0", the nickname is the receiver name. Otherwise the
                // nickname goes in as the seller nickname, and getName() goes in as the receiver
                // name.
                if (TextUtils.isEmpty(this.activity.dialogTwo.getGoodsId()) || this.activity.dialogTwo.getGoodsId().equals("0")) {
                    parent.putExtra(ChatActivity.EXTRA_CHAT_ROOM_RECEIVE_NAME, this.activity.dialogTwo.getNickname());
                } else {
                    parent.putExtra(ChatActivity.EXTRA_THIRD_PARTY_SELLER_NICKNAME, this.activity.dialogTwo.getNickname());
                    parent.putExtra(ChatActivity.EXTRA_CHAT_ROOM_RECEIVE_NAME, this.activity.dialogTwo.getName());
                }
                String isSalesman = UserUtils.getStoredValue(this.activity.context, "isSalesman");
                // Only a stored isSalesman of exactly "1" gives the SALEMAN role; an empty,
                // missing or other value gives CUSTOMER.
                if (TextUtils.isEmpty(isSalesman) || !isSalesman.equals("1")) {
                    parent.putExtra(ChatActivity.EXTRA_ROLE, ChatRole.CUSTOMER.getValue());
                } else {
                    parent.putExtra(ChatActivity.EXTRA_ROLE, ChatRole.SALEMAN.getValue());
                }
                this.activity.startActivity(parent);
                return;
            case 14:
                DialogManager.getInstance().dismissDialog();
                ToastUtils.showToast(this.activity, "获取不到客服信息");
                return;
            // Other what values are ignored.
            default:
        }
    }
}
