/*
 * On click, opens a seek-bar dialog seeded with the host's size items, current weight value and
 * weight parameter. The user's choice returns through SeekBarSelectListener, which updates the
 * host and submits again.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.view.View;

import com.zenvirix.jiaotadian.fragment.DialogFragment.IndicatorSeekBarFragment;

class OpenSeekBarClickListener implements View.OnClickListener {

    final SkuSelectDialog host;

    OpenSeekBarClickListener(SkuSelectDialog host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        IndicatorSeekBarFragment seekBarDialog = new IndicatorSeekBarFragment(host.getContext(),
                host.updatedItems, host.weightValue, host.weightParam,
                new SeekBarSelectListener(this));
        seekBarDialog.show(host.getFragmentManager(), "choosePlatformsDialog");
    }

}
