package com.zenvirix.jiaotadian.adapter.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the three ShieldAdapter row views by id.
 */
public class ShieldAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ShieldAdapter.ViewHolder target;

    public ShieldAdapter$ViewHolder_ViewBinding(ShieldAdapter.ViewHolder target, View source) {
        this.target = target;

        // Throws if any of these ids is missing or has the wrong type.
        target.ivHead = Utils.findRequiredViewAsType(source, 2131297242, "field 'ivHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, 2131298650, "field 'tvName'", TextView.class);
        target.tvBtnRemove = Utils.findRequiredViewAsType(source, 2131298381, "field 'tvBtnRemove'", TextView.class);
    }

    @Override
    public void unbind() {
        ShieldAdapter.ViewHolder target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHead = null;
        target.tvName = null;
        target.tvBtnRemove = null;
    }
}
