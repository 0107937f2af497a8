/*
 * Turns a choice in the menu built by CommodityListFragment.showOptions into an action on the row
 * at position. Index 0 asks the fragment to toggle visibility, and index 1 opens
 * CompanyInfoPublishActivity with the commodity id. Index 2 shows a confirmation dialog for the
 * comment toggle, and the last index shows a delete confirmation. Each of the two dialogs gets its
 * own listener class, built with this object. The mapping relies on the option order in
 * showOptions.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zenvirix.jiaotadian.market.response.CommodityDetail;
import com.zenvirix.jiaotadian.fragment.DialogFragment.MarketMenuDialog;
import com.zenvirix.jiaotadian.fragment.DialogFragment.TipsDialogFragment;
import com.zenvirix.jiaotadian.ui.market.CompanyInfoPublishActivity;

import app.common.ActivityNavigator;

import java.util.List;

class CommodityOptionListener implements MarketMenuDialog.OnOptionSelectListener {
    final CommodityListFragment fragment;
    final int position;
    final CommodityDetail commodity;
    /**
     * The menu labels. Only their size is read here, to locate the delete entry at the last index.
     */
    final List options;

    CommodityOptionListener(CommodityListFragment fragment, int position, CommodityDetail commodity, List options) {
        this.fragment = fragment;
        this.position = position;
        this.commodity = commodity;
        this.options = options;
    }

    @Override
    public void onOptionSelected(int index) {
        if (index == 0) { // 仅自己可见 / 所有人可见
            // Action 2 makes updateCommodityStatus flip isShow based on its current value.
            fragment.updateCommodityStatus(position, 2);
        } else if (index == 1) { // 编辑
            Bundle args = new Bundle();
            args.putString(CompanyInfoPublishActivity.EXTRA_COMMODITY_ID, commodity.getCommodityId());
            ActivityNavigator.open(fragment.getActivity(),
                    CompanyInfoPublishActivity.class, args);
        } else if (index == 2) { // 开启/关闭留言
            Bundle args = new Bundle();
            // The prompt follows the current canComment value, e.g. 1 gives the warning that
            // nobody will be able to comment after closing.
            String msg = commodity.getCanComment() == 1 ? "您确定要关闭留言吗？关闭后所有人将不能留言。" : "确定开启留言？";
            args.putString(TipsDialogFragment.MESSAGE_KEY, msg);
            args.putString(TipsDialogFragment.CANCEL_TEXT_KEY, "取消");
            args.putString(TipsDialogFragment.CONFIRM_TEXT_KEY, "确定");
            TipsDialogFragment dialog = (TipsDialogFragment) Fragment.instantiate(fragment.getActivity(), TipsDialogFragment.class.getName(), args);
            dialog.setOnDialogButtonListener(new DialogOptionListener(this, dialog));
            dialog.show(fragment.getChildFragmentManager(), "tipsCommonFragment");
        } else if (index == options.size() - 1) { // 删除
            Bundle args = new Bundle();
            args.putString(TipsDialogFragment.MESSAGE_KEY, "确认删除该条供需消息吗?");
            args.putString(TipsDialogFragment.CANCEL_TEXT_KEY, "取消");
            args.putString(TipsDialogFragment.CONFIRM_TEXT_KEY, "确定");
            TipsDialogFragment dialog = (TipsDialogFragment) Fragment.instantiate(fragment.getActivity(), TipsDialogFragment.class.getName(), args);
            dialog.setOnDialogButtonListener(new DialogOptionListenerBase(this, dialog));
            dialog.show(fragment.getChildFragmentManager(), "tipsCommonFragment");
        }
    }
}
