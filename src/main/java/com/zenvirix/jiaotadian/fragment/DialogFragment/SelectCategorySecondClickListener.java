package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SelectCategorySecondClickListener   extends DebouncingOnClickListener {
    final SelectCategoryDialog_ViewBinding binding;
    final SelectCategoryDialog dialog;

    SelectCategorySecondClickListener(SelectCategoryDialog_ViewBinding target, SelectCategoryDialog source) {
        this.binding=target;
        this.dialog=source;
    }

    @Override
    public void doClick(View view){
        // Shares onViewClicked with the first listener; the view id decides the action.
        this.dialog.onViewClicked(view);
    }
}
