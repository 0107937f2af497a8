/*
 * Adds nothing to CustomerListModel: the parsing and the CustomerBean conversion are inherited
 * unchanged.
 */
package com.zenvirix.jiaotadian.model.user;

/**
 * A page of the shared customer pool (data_count, data_list), as CustomerBean entries.
 */
public class CustomerPoolModel extends CustomerListModel {

    public CustomerPoolModel() {
    }

    public CustomerPoolModel(String result) {
        super(result);
    }
}
