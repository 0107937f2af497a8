/*
 * Finds three required views of the confirm-order layout by id and assigns them to the activity's
 * fields, and a missing view is reported as an error. The header views are looked up in initViews
 * instead. unbind clears the same three fields and may run only once.
 */
package com.zenvirix.jiaotadian.ui.shops;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ConfirmOrderSecondStepActivity_ViewBinding implements Unbinder {
    private ConfirmOrderSecondStepActivity target;

    public ConfirmOrderSecondStepActivity_ViewBinding(ConfirmOrderSecondStepActivity target, View source) {
        this.target = target;
        target.recyclerViewGoods = Utils.findRequiredViewAsType(source, R.id.rv_confirm_order_goods, "field 'recyclerViewGoods'", XRecyclerView.class);
        target.totalTextView = Utils.findRequiredViewAsType(source, R.id.tv_partner_apply_total, "field 'totalTextView'", TextView.class);
        target.sureTextView = Utils.findRequiredViewAsType(source, R.id.tv_confirm_order_sure, "field 'sureTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        ConfirmOrderSecondStepActivity target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recyclerViewGoods = null;
        target.totalTextView = null;
        target.sureTextView = null;
    }
}
