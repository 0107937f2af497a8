/*
 * Receives the flop game's card list and hides the loading indicator. When the list is non-empty,
 * it loads the cards into flopView and syncs the board with the active item's state and coupon
 * count. It also wires a FlopEventListener, which reaches the fragment through this callback.
 */
package com.zenvirix.jiaotadian.ui.carnival;

import android.view.Gravity;
import android.widget.Toast;

import java.util.List;

import com.zenvirix.jiaotadian.network.HttpCallback;

/**
 * 翻翻乐数据回调
 */
class FlopDataCallback extends HttpCallback {

    final CarnivalFragment fragment;

    FlopDataCallback(CarnivalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        fragment.hideLoading();
        List<Coupon> list = new Coupon(result).parseCouponList();
        if (list != null && !list.isEmpty()) {
            fragment.flopView.setData(list);
            fragment.flopView.updateStatus(fragment.activeItem.getItemState(), fragment.activeItem.getCouponCount());
            fragment.flopView.setOnFlopFinishListener(new FlopEventListener(this));
        }
    }

    @Override
    public void onError(int code, String desc) {
        fragment.showToast(desc, Toast.LENGTH_SHORT, Gravity.CENTER);
    }
}
