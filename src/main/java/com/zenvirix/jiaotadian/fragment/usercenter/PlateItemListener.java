package com.zenvirix.jiaotadian.fragment.usercenter;

import com.zenvirix.jiaotadian.adapter.user.PlateTypeAdapter;
import com.zenvirix.jiaotadian.model.user.OrderItem;

import lib.common.utils.ClipboardHelper;
import lib.common.utils.ToastUtils;

/**
 * Adapter callbacks for order rows. The positions index directly into fragment.plates, so the
 * adapter and that list must stay in step.
 */
class PlateItemListener implements PlateTypeAdapter.OnPlateActionListener {
    final PlateListFragment fragment;

    PlateItemListener(PlateListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        OrderItem plateItem = fragment.plates.get(position);
        String orderSn = plateItem.getOrderSn();
        // Starts a background lookup of the chat target for this order; the result is handled as
        // message 4 in PlateListFragment.
        fragment.requestChatInfo(orderSn);
    }

    @Override
    public void onCancelClick(int position) {
        fragment.showCancelDialog(position);
    }

    @Override
    public void onCopyClick(int position) {
        OrderItem item = fragment.plates.get(position);
        ClipboardHelper.copy(fragment.getActivity(), item.getOrderSn());
        ToastUtils.show(fragment.getActivity(), "复制成功");
    }
}
