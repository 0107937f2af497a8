/*
 * A ButterKnife debouncing click adapter: doClick passes the clicked view to
 * LackGoodsPushActivity.onClick, which tells targets apart by the view, and a quick second tap is
 * dropped instead of handled twice.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LackGoodsPushFirstClickListener extends DebouncingOnClickListener {
    final LackGoodsPushActivity_ViewBinding binding;
    final LackGoodsPushActivity activity;

    LackGoodsPushFirstClickListener(LackGoodsPushActivity_ViewBinding viewBinding, LackGoodsPushActivity lackGoodsPushActivity) {
        this.binding = viewBinding;
        this.activity = lackGoodsPushActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
