/*
 * Listener for the category dialog's confirm button. doClick passes the view to
 * SelectCategoryDialog.onViewClicked, which reports the wheel selection only when the id is the
 * confirm id and big categories have loaded.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SelectCategoryConfirmClickListener   extends DebouncingOnClickListener {
    final SelectCategoryDialog_ViewBinding binding;
    final SelectCategoryDialog dialog;

    SelectCategoryConfirmClickListener(SelectCategoryDialog_ViewBinding target, SelectCategoryDialog source) {
        this.binding=target;
        this.dialog=source;
    }

    @Override
    public void doClick(View view){
        // Shares onViewClicked with the cancel listener; the view id decides the action.
        this.dialog.onViewClicked(view);
    }
}
