/*
 * If source has no img_qq, findViewById returns null and the constructor throws. The listener
 * receives both this binding and the target activity.
 */
package com.zenvirix.jiaotadian.ui;

import android.view.View;

import com.zenvirix.jiaotadian.R;

/**
 * Binds the customer service (QQ) button of the foot pad entry screen.
 */
public class NewFootPadVersionActivity_ViewBinding {

    public NewFootPadVersionActivity_ViewBinding(NewFootPadVersionActivity target, View source) {
        source.findViewById(R.id.img_qq).setOnClickListener(new ContractQqClickListener(this, target));
    }
}
