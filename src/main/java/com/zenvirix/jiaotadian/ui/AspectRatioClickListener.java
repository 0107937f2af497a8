/*
 * Handles a tap on one aspect-ratio choice in the crop screen. The crop view takes that choice's
 * ratio and refits the image, and the tapped group becomes the only selected one.
 */
package com.zenvirix.jiaotadian.ui;

import android.view.View;
import android.view.ViewGroup;

import com.yalantis.ucrop.view.widget.AspectRatioTextView;

class AspectRatioClickListener implements View.OnClickListener {
    final UCropActivity cropActivity;

    AspectRatioClickListener(UCropActivity activity) {
        this.cropActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tapped view must be a ViewGroup whose first child is an AspectRatioTextView. Its
        // current selected state is passed in when the ratio is read.
        cropActivity.gestureImageView.setTargetAspectRatio(
                ((AspectRatioTextView) ((ViewGroup) v).getChildAt(0)).getAspectRatio(v.isSelected()));
        cropActivity.gestureImageView.setImageToWrapCropBounds();
        // Selection is reassigned only when the tapped group was not already selected.
        if (!v.isSelected()) {
            for (ViewGroup item : cropActivity.cropAspectRatioViews) {
                item.setSelected(item == v);
            }
        }
    }
}
