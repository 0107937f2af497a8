/*
 * Previous-page button handler: steps the dialog's pager back one page, and does nothing on the
 * first page, which is the only page PagerDialogFragment adds.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import android.view.View;

class PrevPageClickListener implements View.OnClickListener {
    final PagerDialogFragment owner;
    PrevPageClickListener(PagerDialogFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.viewPager.getCurrentItem() != 0) {
            owner.viewPager.setCurrentItem(owner.viewPager.getCurrentItem() - 1);
        }
    }
}
