/*
 * Uses CustomerResponse's result-parsing constructor to fill the page, then turns the parsed
 * entries into CustomerBean objects for list views.
 */
package com.zenvirix.jiaotadian.model.user;

import com.zenvirix.jiaotadian.bean.CustomerBean;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of the salesman's customers as CustomerBean entries; the page (data_count, data_list) is
 * read by CustomerResponse.
 */
public class CustomerListModel extends CustomerResponse {

    public CustomerListModel() {
    }

    public CustomerListModel(String result) {
        super(result);
    }

    public List<CustomerBean> getCustomerList() {
        // Returns null, not an empty list, when no page was parsed, such as when code was not 100
        // or the no-argument constructor was used.
        if (getList() == null) {
            return null;
        }
        List<CustomerBean> beans = new ArrayList<>();
        for (CustomerResponse customer : getList()) {
            CustomerBean bean = new CustomerBean();
            // Only the phone is copied into each bean.
            bean.setPhone(customer.getPhone());
            beans.add(bean);
        }
        return beans;
    }

    public String getTotalCount() {
        return getTotal();
    }
}
