/*
 * ButterKnife binding for CategoryGoodsListActivity: it finds the required back_layout view and
 * attaches a CategoryGoodsListBackListener to it, and unbind detaches that listener and drops both
 * references.
 */
package com.zenvirix.jiaotadian.ui.maingoods;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

public class CategoryGoodsListActivity_ViewBinding implements Unbinder {
    private CategoryGoodsListActivity activity;

    private View backView;

    public CategoryGoodsListActivity_ViewBinding(CategoryGoodsListActivity activity, View source) {
        this.activity = activity;

        View backViewResource = Utils.findRequiredView(source, R.id.back_layout, "method 'back'");
        backView = backViewResource;
        backViewResource.setOnClickListener(new CategoryGoodsListBackListener(this, activity));
    }

    @Override
    public void unbind() {
        // A second call throws, since activity is already null after the first.
        if (activity == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
