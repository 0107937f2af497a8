/*
 * Steps the category dialog's pager back one page on a click, or hides the dialog when it already
 * shows the first page.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final CategoryDialogFragment fragment;

    BackClickListener(CategoryDialogFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        if (this.fragment.viewPager.getCurrentItem() != 0) {
            this.fragment.viewPager.setCurrentItem(this.fragment.viewPager.getCurrentItem() - 1);
        } else {
            this.fragment.getDialog().hide();
        }
    }
}
