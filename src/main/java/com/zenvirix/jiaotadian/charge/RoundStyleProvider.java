/*
 * Supplies the image style for ChargeActivity: a round shape with default_img_head as the fallback
 * picture. getStyle builds a new holder on each call.
 */
package com.zenvirix.jiaotadian.charge;

import com.zenvirix.customview.image.style.ImageStyleProvider;
import com.zenvirix.jiaotadian.R;

import app.image.loader.ImageLoader;
import app.common.adapter.RadiusImageHolder;

class RoundStyleProvider implements ImageStyleProvider {
    final ChargeActivity activity;

    RoundStyleProvider(ChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public RadiusImageHolder getStyle() {
        return new RadiusImageHolder(ImageLoader.ShapeType.ROUND, R.drawable.default_img_head);
    }
}
