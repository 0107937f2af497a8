/*
 * Performs the delete request off the main thread and reports to the cart fragment's handler. It
 * sends code 9 on success, or code 10 with the server message on failure.
 */
package com.zenvirix.jiaotadian.fragment;

import android.os.Message;

import com.zenvirix.jiaotadian.data.BaseResponse2;
import com.zenvirix.jiaotadian.data.DeleteResponse;
import com.zenvirix.jiaotadian.shop.Business;
import com.zenvirix.jiaotadian.shop.Goods;
import com.zenvirix.jiaotadian.shop.GoodsSku;
import com.zenvirix.jiaotadian.util.UserUtils;

import app.cart.CartApi;

class DeleteGoodsRunnable implements Runnable
{
    final DeleteConfirmCallback callback;

    DeleteGoodsRunnable(final DeleteConfirmCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void run()
    {
        Message message = Message.obtain();
        // The request blocks until the server answers, which is why this runs on its own thread.
        final String resultString = CartApi.deleteImage(
                UserUtils.getUserId(this.callback.cartFragment.getContext()),
                this.callback.goodsId);
        BaseResponse2 response = new DeleteResponse(resultString);
        // 100 is the only code treated as success. On success, the local copy is brought in line
        // by removing the image at the captured indices, walking storeList, then goods, then the
        // sku list, then the image list.
        if (response.getCode() == 100)
        {
            message.what = 9;
            final Business business = this.callback.cartFragment.storeList.get(this.callback.businessIndex);
            final Goods goods = business.getGoods().get(callback.goodsIndex);
            final GoodsSku sku = goods.getSkuList().get(this.callback.skuIndex);
            sku.getImageList().remove(this.callback.imageIndex);
        }
        else
        {
            message.what = 10;
            message.obj = response.getMessage();
        }
        // Both branches reach this send, so the handler gets one result message per delete run.
        this.callback.cartFragment.handler.sendMessage(message);
    }
}
