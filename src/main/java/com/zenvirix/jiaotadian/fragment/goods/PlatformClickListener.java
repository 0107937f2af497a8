/*
 * Opens an IndicatorSeekBarFragment built from the dialog's specItems, weightValue and
 * weightParam. The chosen value comes back through ChoosePlatformCallback, which writes it into
 * the same dialog.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.view.View;

import com.zenvirix.jiaotadian.fragment.DialogFragment.IndicatorSeekBarFragment;

// 点击选择平台
class PlatformClickListener implements View.OnClickListener {
    final SpecSelectDialog owner;

    PlatformClickListener(SpecSelectDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        new IndicatorSeekBarFragment(owner.getContext(),
                owner.specItems, owner.weightValue,
                owner.weightParam,
                new ChoosePlatformCallback(this)).show(owner.getFragmentManager(), "choosePlatformsDialog");
    }
}
