/*
 * Wheel callbacks for the lottery dialog. A draw spends a chance and spins to the preset winning
 * slot, the close view is locked while the wheel turns, and the prize is claimed when the wheel
 * reports a chosen item.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.animation.ValueAnimator;
import android.widget.ImageView;

import com.zenvirix.jiaotadian.view.turn.TurnListener;

import app.common.ToastUtils;

class LotteryTurnListener implements TurnListener {
    final LotteryDialogFragment fragment;

    LotteryTurnListener(LotteryDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChosen(int index, String value) {
        if (fragment.getDialog() != null && fragment.getDialog().isShowing()){
            // The claimed prize is the one at winIndex, not the index reported by the wheel.
            String dataId = fragment.prizes.get(fragment.winIndex).getDataId();
            fragment.receivePrize(dataId);
        }
    }

    @Override
    public void onAnimationStart(ValueAnimator animation) {
        fragment.closeView.setClickable(false);
    }

    @Override
    public void onDrawClick(ImageView imageView) {
        // With chances at 0 no spin starts and only a toast is shown.
        if (fragment.chances > 0) {
            fragment.chances--;
            fragment.remainingText.setText("您当前还有" + fragment.chances + "次抽奖机会");
            fragment.wheelView.rotateToPosition(fragment.winIndex);
        } else {
            ToastUtils.showToast(fragment.getContext(), "您当前没有可抽奖机会");
        }
    }
}
