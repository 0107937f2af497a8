package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.view.View;

import butterknife.a.b_2;

class SelectCategorySecondClickListener   extends b_2 {
    final SelectCategoryDialog_ViewBinding binding;
    final SelectCategoryDialog dialog;

    SelectCategorySecondClickListener(SelectCategoryDialog_ViewBinding target, SelectCategoryDialog source) {
        this.binding=target;
        this.dialog=source;
    }

    @Override
    public void a(View p0){
        // Shares onViewClicked with the first listener; the view id decides the action.
        this.dialog.onViewClicked(p0);
    }
}
