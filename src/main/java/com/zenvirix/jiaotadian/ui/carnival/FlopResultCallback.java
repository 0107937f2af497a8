/*
 * Finishes a lottery draw request. On success it stores the parsed Coupon as fragment.extraInfo
 * and starts the board's shuffle. On failure it shows a FlopFailDialogFragment whose dismiss
 * listener allows drawing again.
 */
package com.zenvirix.jiaotadian.ui.carnival;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.zenvirix.jiaotadian.network.HttpCallback;
import com.zenvirix.jiaotadian.view.flop.FlopFailDialogFragment;

/**
 * 抽奖结果回调
 */
class FlopResultCallback extends HttpCallback {

    final FlopEventListener presenter;
    FlopResultCallback(FlopEventListener presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String result) {
        // 先保存数据
        presenter.owner.fragment.isDataRequested = false;
        // extraInfo is written before the shuffle starts because a later card click reveals it
        // through showPrize.
        presenter.owner.fragment.extraInfo = new Coupon(result).parseCoupon();
        if (presenter.owner.fragment.extraInfo != null) {
            presenter.owner.fragment.flopView.startShuffle();
        } else {
            presenter.owner.fragment.showToast("系统繁忙,请稍后", Toast.LENGTH_SHORT, Gravity.CENTER);
        }
    }

    @Override
    public void onError(int code, String desc) {
        Bundle bundle = new Bundle();
        // An empty or null description falls back to the generic busy message.
        bundle.putString(FlopFailDialogFragment.KEY_MESSAGE, TextUtils.isEmpty(desc) ? "系统繁忙" : desc);
        FlopFailDialogFragment dialog = (FlopFailDialogFragment) Fragment.instantiate(presenter.owner.fragment.context, FlopFailDialogFragment.class.getName(), bundle);
        // On this path isDataRequested stays set until FlopFailDismissListener.onDismiss clears
        // it.
        dialog.setDismissListener(new FlopFailDismissListener(this, dialog));
        dialog.showDialog(presenter.owner.fragment.getChildFragmentManager(), "flopResultFailFragmentDialog");
    }
}
