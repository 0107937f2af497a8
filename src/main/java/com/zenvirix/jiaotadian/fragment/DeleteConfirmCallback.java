/*
 * Handles the buttons of a delete prompt. The confirm button starts a background deletion for the
 * entry at the stored business, goods, sku and image positions; any other button only closes the
 * dialog. DeleteGoodsRunnable reads these indices later, so they must still point at the same
 * entries when the request returns.
 */
package com.zenvirix.jiaotadian.fragment;

import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.PromptDialogFragment;

class DeleteConfirmCallback implements PromptDialogFragment.PromptClickListener
{

    final NewShopCartFragment cartFragment;
    final String goodsId;
    final int businessIndex;
    final int goodsIndex;
    final int skuIndex;
    final int imageIndex;
    final PromptDialogFragment dialog;

    DeleteConfirmCallback(final NewShopCartFragment cartFragment, final String goodsId, final int businessIndex, final int goodsIndex, final int skuIndex, final int imageIndex, PromptDialogFragment dialog)
    {
        this.cartFragment = cartFragment;
        this.goodsId = goodsId;
        this.businessIndex = businessIndex;
        this.goodsIndex = goodsIndex;
        this.skuIndex = skuIndex;
        this.imageIndex = imageIndex;
        this.dialog = dialog;
    }

    @Override
    public void onButtonClick(View v, String text)
    {
        // The clicked button is marked selected before either branch runs.
        v.setSelected(true);
        if (v.getId() == R.id.confirm_btn)
        {
            //删除商品
            new Thread(new DeleteGoodsRunnable(this)).start();
            this.dialog.getDialog().dismiss();
        }
        else
        {
            this.dialog.getDialog().dismiss();
        }
    }
}
