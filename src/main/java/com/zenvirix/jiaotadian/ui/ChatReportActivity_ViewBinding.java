/*
 * Connects ChatReportActivity's recyclerView and etContent fields to the views with ids
 * recycler_view and et_content, and clears them again on unbind.
 */
package com.zenvirix.jiaotadian.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

public class ChatReportActivity_ViewBinding implements Unbinder {
    private ChatReportActivity target;

    public ChatReportActivity_ViewBinding(ChatReportActivity target, View view) {
        this.target = target;
        // findRequiredViewAsType throws an exception naming the field when the view is missing or
        // has another type.
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.etContent = Utils.findRequiredViewAsType(view, R.id.et_content, "field 'etContent'", TextView.class);
    }

    @Override
    public void unbind() {
        ChatReportActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        target.etContent = null;
    }
}
