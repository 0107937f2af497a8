package com.zenvirix.jiaotadian.ui.user;

import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.data.DeleteResponse;

class PaySuccessLoadTask implements Runnable{
    final PaySuccessActivity activity;

    PaySuccessLoadTask(PaySuccessActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {

        // Uses the prize at selectedIndex; the index must be within prizeList or this throws.
        String json = ApiClient2.submitPayment("4", "", activity.orderId, activity.prizeList.get(Integer.valueOf(activity.selectedIndex).intValue()).getId());
        // Only stores the response; nothing here notifies the activity when it is ready.
        activity.shareResponse = new DeleteResponse(json);
    }

}
