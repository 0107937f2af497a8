/*
 * Looks up CustomShareCopyActivity's recycler view and share button in the inflated layout and
 * assigns them to its fields; ButterKnife's Utils throws if either view is missing. unbind() nulls
 * both fields and throws IllegalStateException if called a second time.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 自定义分享文案
 */
public class CustomShareCopyActivity_ViewBinding implements Unbinder {
    private CustomShareCopyActivity target;

    public CustomShareCopyActivity_ViewBinding(CustomShareCopyActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
        target.shareTv = Utils.findRequiredViewAsType(source, R.id.tv_custom_share_copy_share, "field 'shareTv'", TextView.class);
    }

    @Override
    public void unbind() {
        CustomShareCopyActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields are nulled, so any repeat call fails the null check
        // above.
        this.target = null;

        target.recyclerView = null;
        target.shareTv = null;
    }
}
