/*
 * Click handler for a prompt about one cart SKU. Confirm dismisses the prompt, shows a progress
 * dialog, and enqueues a setCartGift request built from the SKU's cart id. SettingCallback closes
 * the progress dialog and reloads the cart on success. Any other button only dismisses the prompt.
 */
package com.zenvirix.jiaotadian.fragment;

import android.view.View;

import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.shop.GoodsSku;
import com.zenvirix.jiaotadian.fragment.DialogFragment.PromptDialogFragment;
import com.zenvirix.jiaotadian.a.ApiService;
import com.zenvirix.jiaotadian.a.RequestBuilder;
import com.zenvirix.jiaotadian.network.ApiClient;
import com.zenvirix.jiaotadian.network.ApiRequest;

class ConfirmSettingListener implements PromptDialogFragment.PromptClickListener {
    final GoodsSku goodsSku;
    final NewShopCartFragment fragment;
    final PromptDialogFragment promptDialog;

    ConfirmSettingListener(NewShopCartFragment fragment, PromptDialogFragment promptDialog, GoodsSku goodsSKU) {
        this.fragment = fragment;
        this.promptDialog = promptDialog;
        this.goodsSku = goodsSKU;
    }

    @Override
    public void onButtonClick(View v, String s) {
        // The clicked view is marked selected before the id check, so confirm and cancel both get
        // it.
        v.setSelected(true);
        if (v.getId() == R.id.confirm_btn) {
            promptDialog.getDialog().dismiss();
            // The progress dialog stays up until SettingCallback dismisses it in onSuccess or
            // onError.
            DialogManager.getInstance().showDialog(fragment.context, "正在设置，请稍候", false);
            ApiRequest mApiUtils = new ApiRequest();
            // The request body carries only the SKU's cart id, and the callback keeps this
            // listener to reach the fragment.
            mApiUtils.enqueue(ApiClient.createService(ApiService.class).setCartGift(RequestBuilder.buildCartBody(goodsSku.getCartId())),
                    new SettingCallback(this));
        } else {
            promptDialog.getDialog().dismiss();
        }
    }
}
