/*
 * Fills a ClipAddressAdapter.ViewHolder's six view fields from its row view, and clears them again
 * on unbind. Every lookup happens in the constructor, so a row layout that lacks any of these ids
 * fails as soon as the holder is created, not later when a field is first used.
 */
package com.zenvirix.jiaotadian.adapter.order;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

public class ClipAddressAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ClipAddressAdapter.ViewHolder holder;

    public ClipAddressAdapter$ViewHolder_ViewBinding(ClipAddressAdapter.ViewHolder holder, View view) {
        this.holder = holder;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class.
        // The quoted field name is used only in that error message.
        holder.tvRegName = Utils.findRequiredViewAsType(view, R.id.tv_reg_name, "field 'tvRegName'", TextView.class);
        holder.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
        holder.tvRegPhone = Utils.findRequiredViewAsType(view, R.id.tv_reg_phone, "field 'tvRegPhone'", TextView.class);
        holder.tvAddress = Utils.findRequiredViewAsType(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
        holder.relativeSure = Utils.findRequiredViewAsType(view, R.id.relative_sure, "field 'relativeSure'", RelativeLayout.class);
        holder.relativeDelete = Utils.findRequiredViewAsType(view, R.id.relative_delete, "field 'relativeDelete'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ClipAddressAdapter.ViewHolder holder = this.holder;
        // A second call to unbind arrives here and throws, so each binding can be unbound only
        // once.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The stored holder reference is dropped before the holder's fields are cleared, which
            // marks this binding as spent.
            this.holder = null;
            holder.tvRegName = null;
            holder.tvName = null;
            holder.tvRegPhone = null;
            holder.tvAddress = null;
            holder.relativeSure = null;
            holder.relativeDelete = null;
        }
    }
}
