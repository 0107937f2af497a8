/*
 * Fragment extending BaseFragment with an empty loadData override and a bindItems method that
 * takes a list of businesses.
 */
package com.zenvirix.jiaotadian.fragment;

import com.zenvirix.jiaotadian.model.user.BusinessListResponse;

import java.util.List;

public class UserListFragment extends BaseFragment {

    public void bindItems(List<BusinessListResponse.Business> remuList) {
        throw null;
    }

    @Override
    public void loadData() {
    }

}
