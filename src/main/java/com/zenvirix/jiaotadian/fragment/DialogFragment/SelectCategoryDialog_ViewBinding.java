/*
 * Connects SelectCategoryDialog's views after ButterKnife.bind. The constructor fills the two
 * wheel fields and attaches the cancel and confirm listeners, and unbind undoes each of these
 * steps. The wheel fields are null before binding and again after unbind, so the dialog must not
 * touch them outside that window.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weigan.loopview.LoopView;
import com.zenvirix.jiaotadian.R;

/**
 * Binds the two category wheels and routes the cancel and confirm clicks to onViewClicked.
 */
public class SelectCategoryDialog_ViewBinding implements Unbinder {
    private SelectCategoryDialog target;
    private View cancelView;
    private View confirmView;

    public SelectCategoryDialog_ViewBinding(SelectCategoryDialog target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // string names the field in that error.
        target.wvBigCategory = Utils.findRequiredViewAsType(source, R.id.zj_select_category_big, "field 'wvBigCategory'", LoopView.class);
        target.wvSmallCategory = Utils.findRequiredViewAsType(source, R.id.zj_select_category_small, "field 'wvSmallCategory'", LoopView.class);
        cancelView = Utils.findRequiredView(source, R.id.zj_select_category_cancel, "method 'onViewClicked'");
        cancelView.setOnClickListener(new SelectCategoryCancelClickListener(this, target));
        confirmView = Utils.findRequiredView(source, R.id.zj_select_category_confirm, "method 'onViewClicked'");
        confirmView.setOnClickListener(new SelectCategoryConfirmClickListener(this, target));
    }

    @Override
    public void unbind() {
        SelectCategoryDialog target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.wvBigCategory = null;
        target.wvSmallCategory = null;
        // Clearing the listeners removes the views' references to the listeners, and through them
        // to the dialog.
        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
