/*
 * Listener for the category dialog's cancel button. DebouncingOnClickListener calls doClick, which
 * passes the view to SelectCategoryDialog.onViewClicked. There, any id other than confirm only
 * dismisses the dialog.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SelectCategoryCancelClickListener  extends DebouncingOnClickListener {
    final SelectCategoryDialog_ViewBinding binding;
    final SelectCategoryDialog dialog;

    /**
     * target is the binding that registers this listener, and source is the dialog that handles
     * the click.
     */
    SelectCategoryCancelClickListener(SelectCategoryDialog_ViewBinding target, SelectCategoryDialog source) {
        this.binding=target;
        this.dialog=source;
    }

    @Override
    public void doClick(View view){
        // Forwards to the same handler as the confirm listener; the dialog tells the clicks apart
        // by view id.
        this.dialog.onViewClicked(view);
    }

}
