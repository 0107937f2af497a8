package com.zenvirix.jiaotadian.ui.user;

import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.response.DeleteResponse;
import com.zenvirix.jiaotadian.response.model.OrderImage;

class PaySuccessLoadTask implements Runnable{
    final PaySuccessActivity activity;

    PaySuccessLoadTask(PaySuccessActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {

        // Uses the image at currentIndex; the index must be within imageList or this throws.
        String json = ApiClient2.submitPayment("4", "", activity.orderId, ((OrderImage) activity.imageList.get(Integer.valueOf(activity.currentIndex).intValue())).getId());
        // Only stores the response; nothing here notifies the activity when it is ready.
        activity.result = new DeleteResponse(json);
    }

}
