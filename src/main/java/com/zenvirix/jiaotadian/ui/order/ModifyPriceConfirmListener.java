/*
 * Handles the prompt that confirms a SKU change on the order detail screen. OK closes the prompt
 * and shows a blocking progress dialog. It then sends an alter-order-goods request built from the
 * order id and the SKU's id, buy count and unit price. ModifyPriceCallback handles the reply.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.view.View;

import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.shop.GoodsSku;
import com.zenvirix.jiaotadian.fragment.DialogFragment.PromptDialogFragment;
import com.zenvirix.jiaotadian.network.ApiClient;
import com.zenvirix.jiaotadian.network.ApiRequest;
import com.zenvirix.jiaotadian.a.ApiService;
import com.zenvirix.jiaotadian.a.RequestBuilder;

class ModifyPriceConfirmListener implements PromptDialogFragment.PromptClickListener {
    final OrderDetailActivity activity;
    final PromptDialogFragment dialog;
    final GoodsSku sku;

    ModifyPriceConfirmListener(OrderDetailActivity activity, PromptDialogFragment promptDialogFragment, GoodsSku sku) {
        this.activity = activity;
        this.dialog = promptDialogFragment;
        this.sku = sku;
    }

    @Override
    public void onButtonClick(View v, String json) {
        v.setSelected(true);
        if (v.getId() == R.id.tv_dialog_ok) {
            this.dialog.getDialog().dismiss();
            DialogManager.getInstance().showDialog(this.activity.pageContext, "正在提交，请稍候", false);
            // The callback keeps this listener so it can reach the activity, its page context and
            // its reload.
            new ApiRequest().enqueue(ApiClient.createService(ApiService.class).alterOrderGoods(RequestBuilder.buildAlterGoodsBody(activity.orderInfo.getOrderId(), sku.getSkuId(), sku.getBuyNum(), sku.getUnitPrice(), 1, "0", "")), new ModifyPriceCallback(this));
            return;
        }
        // Any other button closes the prompt and sends no request.
        this.dialog.getDialog().dismiss();
    }
}
