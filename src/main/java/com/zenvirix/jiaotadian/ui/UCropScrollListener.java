/*
 * Drives zoom from the horizontal wheel. A drag first cancels the image's running animations, then
 * changes the scale with each scroll step. When the drag ends, the image is set to wrap the crop
 * bounds again.
 */
package com.zenvirix.jiaotadian.ui;

import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

class UCropScrollListener implements HorizontalProgressWheelView.ScrollingListener {
    final UCropActivity activity;

    UCropScrollListener(UCropActivity uCropActivity) {
        this.activity = uCropActivity;
    }

    @Override
    public void onScroll(float delta, float distance) {
        // Zoom in on positive scroll, out on negative, scaled to the allowed scale range
        if (delta > 0.0f) {
            // Each unit of delta moves the scale by (max - min) / 15000. With min 1 and max 10, a
            // delta of 150 adds 0.09 to the current scale. A delta of exactly 0 takes the zoom-out
            // path with an unchanged target.
            this.activity.gestureImageView.zoomInImage(this.activity.gestureImageView.getCurrentScale() + delta * ((this.activity.gestureImageView.getMaxScale() - this.activity.gestureImageView.getMinScale()) / 15000.0f));
        } else {
            this.activity.gestureImageView.zoomOutImage(this.activity.gestureImageView.getCurrentScale() + delta * ((this.activity.gestureImageView.getMaxScale() - this.activity.gestureImageView.getMinScale()) / 15000.0f));
        }
    }

    @Override
    public void onScrollStart() {
        this.activity.gestureImageView.cancelAllAnimations();
    }

    @Override
    public void onScrollEnd() {
        this.activity.gestureImageView.setImageToWrapCropBounds();
    }
}
