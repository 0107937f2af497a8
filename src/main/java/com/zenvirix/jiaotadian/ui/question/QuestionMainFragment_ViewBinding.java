/*
 * Binds the fragment's refresh layout and list from a root view, and clears both again on unbind.
 */
package com.zenvirix.jiaotadian.ui.question;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class QuestionMainFragment_ViewBinding implements Unbinder {
    private QuestionMainFragment target;

    public QuestionMainFragment_ViewBinding(QuestionMainFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout lacks the id or the view has a different
        // type, so a broken layout fails at bind time.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        QuestionMainFragment target = this.target;
        // target is nulled after the first unbind, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.recyclerView = null;

    }
}
