/*
 * Hands the same result text to BaseResponse2 and to a Customer, which reads the page. The row
 * list is parsed once, in the constructor, and the getters return that stored list and the page's
 * data count.
 */
package com.zenvirix.jiaotadian.model.user;

import com.zenvirix.jiaotadian.data.BaseResponse2;
import java.util.List;

/**
 * A page of customer rows (dataCount, dataList) for PagedListFragment; each row is a Customer.
 */
public class RecordPageModel extends BaseResponse2 {
    private Customer page;
    private List<Customer> list;

    /**
     * Reads the page from result when code is 100.
     */
    public RecordPageModel(String result) {
        super(result);
        page = new Customer(result);
        list = page.parseCustomers();
    }

    public List<Customer> getRecordList() {
        return list;
    }

    public String getTotalCount() {
        return page.getDataCount();
    }
}
