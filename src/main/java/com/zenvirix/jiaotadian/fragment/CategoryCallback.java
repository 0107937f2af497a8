/*
 * Receives the tag-group response for a CategoryGoodsFragment. onSuccess parses the result into
 * CategoryGroup entries, rebuilds the owner's shared groups list in place and asks the owner to
 * redraw its category tags; onFailure leaves everything untouched.
 */
package com.zenvirix.jiaotadian.fragment;

import com.zenvirix.jiaotadian.network.HttpCallback;
import com.zenvirix.jiaotadian.model.tag.CategoryGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类加载回调
 */
class CategoryCallback extends HttpCallback {
    final CategoryGoodsFragment owner;

    CategoryCallback(CategoryGoodsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String result) {
        CategoryGroup categoryGroup = new CategoryGroup(result);
        List<CategoryGroup> metas = categoryGroup.parseGroups();
        // groups is created if absent and then emptied, so the owner ends with a non-null list
        // holding only this response's groups, or an empty list when parsing yields null or
        // nothing.
        if (owner.groups == null) {
            owner.groups = new ArrayList<>();
        }
        if (!owner.groups.isEmpty()) {
            owner.groups.clear();
        }
        if (metas != null && !metas.isEmpty()) {
            owner.groups.addAll(metas);
        }
        owner.updateCategoryTags();
    }

    @Override
    public void onFailure(int resultCode, String warning) {

    }
}
