/*
 * Background job that adds a product's SKU batch to the cart for a SkuSelectDialog, records the
 * returned cart ids in the local CartDao and reports the outcome to the dialog's handler. Posting
 * Messages moves the UI work onto the handler's thread. what 1 means success, and what 2 means
 * failure and carries the server message.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.os.Message;

import com.zenvirix.jiaotadian.api.GoodsApi;
import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.chatdb.CartDao;
import com.zenvirix.jiaotadian.data.product.CartResponse;

class SyncTask implements Runnable {
    final SkuSelectDialog fragment;
    final String productId;

    SyncTask(SkuSelectDialog fragment, String productId) {
        this.fragment = fragment;
        this.productId = productId;
    }

    @Override
    public void run() {
                String result = GoodsApi.batchSkuToCart(productId, "0", fragment.weightValue, fragment.batchValue);
            fragment.cartResponse = new CartResponse(result);
            String ids;
            if (JsonParser.getCode(result) == 100) {
                // The CartDao is created on the first success and kept on the dialog for later
                // runs.
                if (fragment.helper == null) {
                    fragment.helper = new CartDao(fragment.getContext());
                }
                ids = fragment.cartResponse.getCartIds();
                //保存到数据库
                String[] idArray ;
                // A comma-separated value like "12,15" gives two ids, while a single "12" becomes
                // a one-item array.
                if (ids.contains(",")) {
                    idArray = ids.split(",");
                } else {
                    idArray = new String[]{ids};
                }
                for (int i = 0; i < idArray.length; i++) {
                    // An existing id gets status "0" unless isUnselected already reports it. A new
                    // id is added with status "0".
                    if (fragment.helper.hasCart(idArray[i])) {
                        //包含字段
                        if (!fragment.helper.isUnselected(idArray[i])) {
                            fragment.helper.updateStatus(idArray[i], "0");
                        }
                    } else {
                        //没有则添加
                        fragment.helper.addCart(idArray[i], "0");
                    }
                }
                Message message = Message.obtain();
                message.what = 1;
                fragment.handler.sendMessage(message);
            } else {
                Message message = Message.obtain();
                message.what = 2;
                message.obj = fragment.cartResponse.getMessage();
                fragment.handler.sendMessage(message);
            }
    }
}
