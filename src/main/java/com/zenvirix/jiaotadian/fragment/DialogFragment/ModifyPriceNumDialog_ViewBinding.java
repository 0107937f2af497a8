/*
 * Links ModifyPriceNumDialog's three view fields to views in the source layout, looked up by id.
 * Each view is required to exist with the stated type, or lookup fails. unbind nulls the fields
 * and may run only once.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

public class ModifyPriceNumDialog_ViewBinding implements Unbinder {

    private ModifyPriceNumDialog target;

    public ModifyPriceNumDialog_ViewBinding(ModifyPriceNumDialog target, View source) {
        this.target = target;

        // The string names the field in the error raised when the id is missing or has the wrong
        // type.
        target.sureTextView = Utils.findRequiredViewAsType(source, R.id.txt_sure, "field 'sureTextView'", TextView.class);
        target.closeIv =  Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'closeIv'", ImageView.class);
        target.recyclerView =  Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ModifyPriceNumDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target makes a second unbind throw IllegalStateException instead of silently
        // doing nothing.
        this.target = null;

        target.sureTextView = null;
        target.closeIv = null;
        target.recyclerView = null;

    }
}
