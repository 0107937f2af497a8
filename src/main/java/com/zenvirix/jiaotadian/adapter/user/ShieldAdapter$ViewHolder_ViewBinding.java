/*
 * Looks up each of the three row views by id with findRequiredViewAsType, which throws if a view
 * is missing or has the wrong type, and assigns them into the ShieldAdapter holder. unbind clears
 * the stored target before the fields, so a second call throws IllegalStateException rather than
 * clearing twice.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

/**
 * Binds the head image, name and remove button of a shielded user's row.
 */
public class ShieldAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ShieldAdapter.ViewHolder target;

    public ShieldAdapter$ViewHolder_ViewBinding(ShieldAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvBtnRemove = Utils.findRequiredViewAsType(source, R.id.tv_btn_remove, "field 'tvBtnRemove'", TextView.class);
    }

    @Override
    public void unbind() {
        ShieldAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHead = null;
        target.tvName = null;
        target.tvBtnRemove = null;
    }
}
