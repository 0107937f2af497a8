/*
 * Closes the big-image activity with RESULT_OK when its image is tapped, but only while the
 * activity's allowSwipe check returns true; otherwise the tap does nothing.
 */
package com.zenvirix.jiaotadian.adapter;

import android.app.Activity;
import android.view.View;

import com.albetia.utils.view.scaleimage.ScaleImageAttacher;

class TapToCloseListener implements ScaleImageAttacher.OnViewTapListener {

        final LookBigImagePagerAdapter pager;

        TapToCloseListener(LookBigImagePagerAdapter pager) {
            this.pager = pager;
        }

        @Override
        public void onViewTap(View view, float x, float y) {
            if (pager.activity.allowSwipe()) {
                pager.activity.setResult(Activity.RESULT_OK);
                pager.activity.finish();
            }
        }
    }
