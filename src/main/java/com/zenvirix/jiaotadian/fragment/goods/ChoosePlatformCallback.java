/*
 * Applies a value picked in the seek-bar dialog to the SpecSelectDialog reached through
 * PlatformClickListener: it stores the position as weightValue, takes the batch value from a
 * non-null result, then calls submitParams.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import com.zenvirix.jiaotadian.fragment.DialogFragment.IndicatorSeekBarFragment;
import com.zenvirix.jiaotadian.shop.ApiResult;

class ChoosePlatformCallback implements IndicatorSeekBarFragment.ValueSelectListener {
    final PlatformClickListener owner;

    ChoosePlatformCallback(PlatformClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSelected(int position, ApiResult result) {
        owner.owner.weightValue = String.valueOf(position);
        if (result != null) {
            owner.owner.batchValue = result.getModuleMakeNum();
        }
        owner.owner.submitParams();
    }
}
