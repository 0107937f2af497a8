/*
 * Reacts to flop board events. Card clicks reveal the stored result, start requests a lottery draw
 * for the active item, and running out of prizes opens either a coupon result dialog or an
 * encouragement prompt. All fragment state is reached through the owning FlopDataCallback.
 * fragment.isDataRequested serialises draws: it is set here before the request, and cleared by
 * FlopResultCallback on success or by FlopFailDismissListener when the error dialog closes.
 */
package com.zenvirix.jiaotadian.ui.carnival;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.a.ApiService;
import com.zenvirix.jiaotadian.a.RequestBuilder;
import com.zenvirix.jiaotadian.data.holder.Rating;
import com.zenvirix.jiaotadian.fragment.DialogFragment.ConfirmDialogFragment;
import com.zenvirix.jiaotadian.network.ApiClient;
import com.zenvirix.jiaotadian.network.ApiRequest;
import com.zenvirix.jiaotadian.view.flop.FlopItemListener;
import com.zenvirix.jiaotadian.view.flop.FlopItemView;
import com.zenvirix.jiaotadian.view.flop.FlopResultDialogFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 翻翻乐的点击事件监听器
 */
class FlopEventListener implements FlopItemListener {

    final FlopDataCallback owner;
    FlopEventListener(FlopDataCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(FlopItemView itemView) {
        // extraInfo is the Coupon that FlopResultCallback saved from the last draw.
        owner.fragment.flopView.showPrize(itemView, owner.fragment.extraInfo);
    }

    @Override
    public void onEventEnded() {
        // 当前活动已结束
        owner.fragment.showToast("本期活动已结束", Toast.LENGTH_SHORT, Gravity.CENTER);
    }

    @Override
    public void onEventNotStarted() {
        // 当前活动还未开始
        owner.fragment.showToast("本期活动还未开始哦", Toast.LENGTH_SHORT, Gravity.CENTER);
    }

    @Override
    public void onStart() {
        // No request is sent without an active item id, and a second start while a draw is pending
        // returns early.
        if (owner.fragment.activeItem != null && !TextUtils.isEmpty(owner.fragment.activeItem.getItemId())) {
            if (owner.fragment.isDataRequested) {
                return;
            }
            // The flag is raised before enqueue, so a rapid repeat start cannot send a second
            // draw.
            owner.fragment.isDataRequested = true;
            new ApiRequest().enqueue(
                    ApiClient.createService(ApiService.class).goLottery(
                            RequestBuilder.buildActiveItemBody(owner.fragment.activeItem.getItemId())
                    ),
                    new FlopResultCallback(this));
        }
    }

    @Override
    public void onNoPrizeLeft() {
        // A non-empty amount other than "0" counts as a won coupon. For example, "5" opens the
        // result dialog, while "" or "0" shows the prompt.
        if (!TextUtils.isEmpty(owner.fragment.extraInfo.getCouponAmount()) && !"0".equals(owner.fragment.extraInfo.getCouponAmount())) {
            // 获取券的弹窗
            Bundle bundle = new Bundle();
            // The result dialog reads the coupon from its arguments under this key.
            bundle.putParcelable("get_coupon_result_tag", owner.fragment.extraInfo);
            FlopResultDialogFragment resultDialog = (FlopResultDialogFragment) Fragment.instantiate(owner.fragment.getContext(), FlopResultDialogFragment.class.getName(), bundle);
            resultDialog.setResultListener(new FlopResultDialogListener(this));
            resultDialog.show(owner.fragment.getChildFragmentManager(), "flopResultDialogFragment");
        } else {
            // 提示弹窗，提示离大奖只差一点点了
            Bundle bundle = new Bundle();
            bundle.putString(ConfirmDialogFragment.KEY_PROMPT, "离大奖只差一点点,继续加油哦");
            bundle.putString(ConfirmDialogFragment.KEY_CONFIRM, "确定");
            bundle.putBoolean(ConfirmDialogFragment.KEY_FINISH_ACTIVITY, true);
            ConfirmDialogFragment confirmDialog = (ConfirmDialogFragment) Fragment.instantiate(owner.fragment.context, ConfirmDialogFragment.class.getName(), bundle);
            // Both buttons dismiss the dialog, and Rating(0) is posted either way.
            confirmDialog.setListener((v, action) -> {
                v.setSelected(true);
                if(v.getId() == R.id.tv_top) {
                    confirmDialog.getDialog().dismiss();
                } else {
                    confirmDialog.getDialog().dismiss();
                }
                EventBus.getDefault().post(new Rating(0));

            });
            confirmDialog.showDialog(owner.fragment.getChildFragmentManager(), "confirmFragmentDialog");
        }
    }
}
