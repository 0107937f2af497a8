/*
 * Handles a delete request on a GoodsListFragment conversation row. For a non-salesman it refuses
 * row 0, the pinned service chat. Otherwise it asks for confirmation in a TipsDialogFragment
 * before deleting the room through contactAdapter and reloading the fragment's data.
 */
package com.zenvirix.jiaotadian.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.TipsDialogFragment;
import com.zenvirix.jiaotadian.listener.IndexPickListener;
import com.zenvirix.jiaotadian.data.chat.ChatRoom;

import app.common.ToastUtils;

/**
 * 会话项删除监听器
 */
class ConversationDeleteListener implements IndexPickListener {
    final GoodsListFragment owner;

    ConversationDeleteListener(GoodsListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPick(int pos) {
        if (!TextUtils.isEmpty(owner.pendingText) && !owner.pendingText.equals("1")) {
            //不是业务员 可以发消息给客服
            if (pos == 0) {
                ToastUtils.showToast(owner.context, "此聊天不能删除");
                return;
            }
        }
        // Positions at or past the end of contacts are ignored, so no dialog appears for a stale
        // index.
        if (pos < owner.contacts.size()) {
            Bundle bundle = new Bundle();
            bundle.putString(TipsDialogFragment.CONTENT, "确定删除此聊天吗?");
            bundle.putString(TipsDialogFragment.CANCEL_TEXT, "取消");
            bundle.putString(TipsDialogFragment.SURE_TEXT, "确定");
            TipsDialogFragment dialog = (TipsDialogFragment) Fragment.instantiate(owner.context, TipsDialogFragment.class.getName(), bundle);
            // The room is read from contacts only when OK is tapped, so it is whichever room sits
            // at pos at that moment. Any exception from the delete or the reload is printed and
            // the dialog stays open; any other button just dismisses it.
            dialog.setOnDialogClickListener((view, tag) -> {
                view.setSelected(true);
                if (view.getId() == R.id.iv_dialog_common_ok) {
                    try {
                        ChatRoom session = owner.contacts.get(pos);
                        owner.contactAdapter.deleteChatRoom(session.getRoomId());
                        owner.reloadData();
                        dialog.getDialog().dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    dialog.getDialog().dismiss();
                }
            });
            dialog.show(owner.getChildFragmentManager(), "tipsCommonFragment");
        }
    }
}
