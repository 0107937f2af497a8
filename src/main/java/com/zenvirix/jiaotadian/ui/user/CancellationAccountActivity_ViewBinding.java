/*
 * Binds CancellationAccountActivity's checkbox and confirm text view from the inflated layout, and
 * routes clicks on the confirm view to CancellationSureClick. unbind() nulls those fields and
 * removes the click listener. It may run only once, because target is cleared on the first call
 * and a second call throws IllegalStateException.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

public class CancellationAccountActivity_ViewBinding implements Unbinder {
    private CancellationAccountActivity target;

    private View sureView;

    public CancellationAccountActivity_ViewBinding(CancellationAccountActivity target, View source) {
        this.target = target;
        View view;
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_cancellation_account_checkbox, "field 'checkBox'", CheckBox.class);
        // One lookup serves two purposes: the view becomes the sureTv field and is also kept in
        // sureView, so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.tv_cancellation_account_sure, "field 'sureTv' and method 'sure'");
        target.sureTv = Utils.castView(view, R.id.tv_cancellation_account_sure, "field 'sureTv'", TextView.class);
        this.sureView = view;
        view.setOnClickListener(new CancellationSureClick(this, target));
    }

    @Override
    public void unbind() {
        CancellationAccountActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.checkBox = null;
        target.sureTv = null;

        sureView.setOnClickListener(null);
        sureView = null;
    }
}
