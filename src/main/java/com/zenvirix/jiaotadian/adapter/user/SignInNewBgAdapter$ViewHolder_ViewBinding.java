/*
 * Attaches the single swatch view of a SignInNewBgAdapter row to the holder's vView field as a
 * plain View and clears it on unbind. A second unbind throws IllegalStateException.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zenvirix.jiaotadian.R;

public class SignInNewBgAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SignInNewBgAdapter.ViewHolder target;

    public SignInNewBgAdapter$ViewHolder_ViewBinding(SignInNewBgAdapter.ViewHolder target, View source) {
        this.target = target;

        target.vView = Utils.findRequiredView(source, R.id.v_view, "field 'vView'");
    }

    @Override
    public void unbind() {
        SignInNewBgAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vView = null;
    }
}
