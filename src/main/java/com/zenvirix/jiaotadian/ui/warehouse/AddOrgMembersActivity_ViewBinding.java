/*
 * Links the add-member activity's fields to views inside the inflated content view, and later
 * clears them. The constructor fills twelve fields by id and unbind nulls the same twelve; unbind
 * may run at most once.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

public class AddOrgMembersActivity_ViewBinding implements Unbinder {
    private AddOrgMembersActivity target;

    /**
     * Each lookup searches source for the id and casts the view to the stated class; a missing or
     * mistyped view fails at once with a message naming the field, so the layout must contain all
     * twelve ids.
     */
    public AddOrgMembersActivity_ViewBinding(AddOrgMembersActivity target, View source) {
        this.target = target;

        target.nameText = Utils.findRequiredViewAsType(source, R.id.et_employees_name, "field 'nameText'", EditText.class);
        target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.et_employees_phone, "field 'phoneEdit'", EditText.class);
        target.depart01Tv = Utils.findRequiredViewAsType(source, R.id.tv_depart01, "field 'depart01Tv'", TextView.class);
        target.depart02Tv = Utils.findRequiredViewAsType(source, R.id.tv_depart02, "field 'depart02Tv'", TextView.class);
        target.jobTv = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'jobTv'", TextView.class);
        target.commitTv = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'commitTv'", TextView.class);
        target.right01Image = Utils.findRequiredViewAsType(source, R.id.iv_operation, "field 'right01Image'", ImageView.class);
        target.right02Image = Utils.findRequiredViewAsType(source, R.id.iv_operation01, "field 'right02Image'", ImageView.class);
        target.right03Image = Utils.findRequiredViewAsType(source, R.id.iv_operation02, "field 'right03Image'", ImageView.class);
        target.relativeDepart = Utils.findRequiredViewAsType(source, R.id.rl_depart_level1, "field 'relativeDepart'", RelativeLayout.class);
        target.relativeDepart2 = Utils.findRequiredViewAsType(source, R.id.rl_depart_level2, "field 'relativeDepart2'", RelativeLayout.class);
        target.relativeJob = Utils.findRequiredViewAsType(source, R.id.rl_job, "field 'relativeJob'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        AddOrgMembersActivity target = this.target;
        // Nulling target before the fields makes a second unbind throw instead of silently
        // repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is cleared here, so code touching these views after
        // unbind sees null.
        target.nameText = null;
        target.phoneEdit = null;
        target.depart01Tv = null;
        target.depart02Tv = null;
        target.jobTv = null;
        target.commitTv = null;
        target.right01Image = null;
        target.right02Image = null;
        target.right03Image = null;
        target.relativeDepart = null;
        target.relativeDepart2 = null;
        target.relativeJob = null;
    }
}
