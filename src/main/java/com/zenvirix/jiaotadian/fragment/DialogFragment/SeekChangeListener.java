/*
 * Tracks the seek bar's position for IndicatorSeekBarFragment. While the bar is dragged, it stores
 * the progress in currentValue. It also rewrites the description text from the config's label and
 * unit.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

class SeekChangeListener implements OnSeekChangeListener {
    final IndicatorSeekBarFragment fragment;

    SeekChangeListener(IndicatorSeekBarFragment ownerIn) {
        fragment = ownerIn;
    }

    @Override
    public void onSeeking(SeekParams seekParams) {
        fragment.currentValue = seekParams.progress;

        // For example, progress 12 with label L and unit U shows "当前L：12U".
        fragment.weightDescTv.setText("当前" + fragment.config.getLabel() + "：" + seekParams.progress + fragment.config.getUnit());
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
    }


    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
        fragment.indicatorSeekbar.getIndicator().getTopContentView();
    }
}
