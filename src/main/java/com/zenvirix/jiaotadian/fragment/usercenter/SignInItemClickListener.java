/*
 * Handles taps on a daily task row. An open, unclaimed task whose progress has reached its goal is
 * claimed through the fragment. An unfinished "dayshare" task instead opens SignInNowActivity for
 * a result.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvirix.jiaotadian.model.user.TaskInfo;
import com.zenvirix.jiaotadian.ui.user.SignInNowActivity;

import java.util.List;

class SignInItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    final DailyTaskFragment fragment;
    final List items;

    SignInItemClickListener(DailyTaskFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        TaskInfo signInItem = (TaskInfo) items.get(position);
        // Closed tasks (isOpen not "1") and tasks already received (isReceive "1") ignore the tap.
        if (!signInItem.getIsOpen().equals("1") || signInItem.getIsReceive().equals("1")) {
            return;
        }

        String progress = signInItem.getOverCount();
        String total = signInItem.getFinishCount();
        // Both counts must be integer strings. For example, overCount "3" with finishCount "3"
        // claims, while "1" of "3" acts only for "dayshare".
        int progressInt = Integer.valueOf(progress).intValue();
        int totalInt = Integer.valueOf(total).intValue();

        if (progressInt >= totalInt) {
            fragment.claimReward(signInItem.getTaskCode());
        } else if (signInItem.getTaskCode().equals("dayshare")) {
            Intent intent = new Intent(fragment.context, SignInNowActivity.class);
            fragment.startActivityForResult(intent, 1);
        }
    }
}
