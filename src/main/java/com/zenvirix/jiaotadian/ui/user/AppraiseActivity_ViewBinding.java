/*
 * Binds the iv_appraise ImageView into AppraiseActivity.imageView and releases it. The constructor
 * looks the id up in the given root view, and unbind clears the field.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

public class AppraiseActivity_ViewBinding implements Unbinder {
    private AppraiseActivity activity;

    public AppraiseActivity_ViewBinding(AppraiseActivity activity, View view) {
        this.activity = activity;
        activity.imageView = Utils.findRequiredViewAsType(view, R.id.iv_appraise, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        AppraiseActivity target = activity;
        // The first unbind nulls the activity reference, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;
        target.imageView = null;
    }
}
