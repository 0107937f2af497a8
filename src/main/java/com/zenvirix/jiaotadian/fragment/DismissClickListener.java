/*
 * Click listener that closes the dialog of the given ModelDialogFragment; it only dismisses and
 * passes no result back.
 */
package com.zenvirix.jiaotadian.fragment;

import android.view.View;

class DismissClickListener implements View.OnClickListener
{
    final ModelDialogFragment fragment;

    DismissClickListener(final ModelDialogFragment f)
    {
        this.fragment = f;
    }

    @Override
    public void onClick(View view)
    {
        fragment.getDialog().dismiss();
    }
}
