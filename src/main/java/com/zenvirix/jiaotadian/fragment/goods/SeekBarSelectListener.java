/*
 * Applies a seek-bar choice to the SKU dialog reached through host.host. The position becomes
 * weightValue, a non-null result also sets batchValue, and submitParams then sends the new values.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import com.zenvirix.jiaotadian.shop.ApiResult;
import com.zenvirix.jiaotadian.fragment.DialogFragment.IndicatorSeekBarFragment;

class SeekBarSelectListener implements IndicatorSeekBarFragment.ValueSelectListener {
    final OpenSeekBarClickListener host;

    SeekBarSelectListener(OpenSeekBarClickListener host) {
        this.host = host;
    }

    @Override
    public void onSelected(int position, ApiResult result) {
        // For example, position 3 is stored as the string "3".
        host.host.weightValue = String.valueOf(position);
        if (result != null) {
            host.host.batchValue = result.getModuleMakeNum();
        }
        host.host.submitParams();
    }
}
