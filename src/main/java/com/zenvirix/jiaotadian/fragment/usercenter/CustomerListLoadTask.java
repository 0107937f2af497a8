/*
 * Background fetch of one customer page: picks the API by customerType, stores the page and total
 * in the fragment, and posts code 1 or 2 to its handler.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import android.os.Message;

import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.model.user.CustomerResponse;

class CustomerListLoadTask implements Runnable {
    final CustomerListFragment owner;
    CustomerListLoadTask(CustomerListFragment owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        
        Message message = Message.obtain();

        String response;

        // Type "1" loads the user's own customers; any other value, including null, loads the
        // pool.
        if ("1".equals(owner.customerType)) {
            response = ApiClient2.getMyCustomers(owner.pageIndex, owner.pageSize, owner.keyword
            );
        } else {
            response = ApiClient2.getCustomerPool(owner.pageIndex, owner.pageSize, owner.keyword);
        }
        CustomerResponse result = new CustomerResponse(response);
        // Stored before the code check, so a failed response still replaces customers.
        owner.customers = result.getList();

        // Response code 100 counts as success, and only then is totalCount updated.
        if (result.getCode() == 100) {
            message.what = 1;
            owner.totalCount = result.getTotal();
        } else {
            message.what = 2;
            message.obj = result.getMessage();
        }

        owner.handler.sendMessage(message);
    }
}
