/*
 * Routes the per-row buttons of the order list to PlateListFragment. Chat looks up the chat
 * partner by the row's order id, and cancel opens the reason dialog. Copy puts the order id on the
 * clipboard and confirms with a toast.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import com.zenvirix.jiaotadian.adapter.user.PlateTypeAdapter;
import com.zenvirix.jiaotadian.model.user.OrderDetailList;

import app.common.ClipboardHelper;
import app.common.ToastUtils;

class PlateItemListener implements PlateTypeAdapter.OnOrderActionListener {
    final PlateListFragment fragment;

    PlateItemListener(PlateListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChatClick(int position) {
        OrderDetailList plateItem = fragment.plates.get(position);
        String orderSn = plateItem.getBoardModelOrderId();
        fragment.requestChatInfo(orderSn);
    }

    @Override
    public void onCancelClick(int position) {
        fragment.showCancelDialog(position);
    }

    @Override
    public void onCopyClick(int position) {
        OrderDetailList item = fragment.plates.get(position);
        ClipboardHelper.copyToClipboard(fragment.getActivity(), item.getBoardModelOrderId());
        ToastUtils.show(fragment.getActivity(), "复制成功");
    }
}
