/*
 * Connects the employee screen's thirteen view fields to views found in the inflated layout, and
 * releases them again in unbind. Fields are found by id and cast to their declared type; unbind
 * drops the activity first, then nulls each field.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

public class EmployeesMangerActivity_ViewBinding implements Unbinder {
    private EmployeesMangerActivity target;

    /**
     * Any id absent from source, or bound to a view of another class, stops binding at once with
     * an error naming the field, so layout ids and field types must agree.
     */
    public EmployeesMangerActivity_ViewBinding(EmployeesMangerActivity target, View source) {
        this.target = target;

        target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'nickNameTv'", TextView.class);
        target.roleTv = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'roleTv'", TextView.class);
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'phoneTv'", TextView.class);
        target.depart01Tv = Utils.findRequiredViewAsType(source, R.id.tv_depart01, "field 'depart01Tv'", TextView.class);
        target.depart02Tv = Utils.findRequiredViewAsType(source, R.id.tv_depart02, "field 'depart02Tv'", TextView.class);
        target.jobTv = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'jobTv'", TextView.class);
        // These row ids differ from the add-member layout's, while the arrow icons share
        // iv_operation, iv_operation01 and iv_operation02.
        target.relativeDepart01 = Utils.findRequiredViewAsType(source, R.id.rl_depart01, "field 'relativeDepart01'", RelativeLayout.class);
        target.relativeDepart02 = Utils.findRequiredViewAsType(source, R.id.rl_depart02, "field 'relativeDepart02'", RelativeLayout.class);
        target.relativeJob = Utils.findRequiredViewAsType(source, R.id.rl_job, "field 'relativeJob'", RelativeLayout.class);
        target.deleteTv = Utils.findRequiredViewAsType(source, R.id.tv_delete_employees, "field 'deleteTv'", TextView.class);
        target.right01Image = Utils.findRequiredViewAsType(source, R.id.iv_operation, "field 'right01Image'", ImageView.class);
        target.right02Image = Utils.findRequiredViewAsType(source, R.id.iv_operation01, "field 'right02Image'", ImageView.class);
        target.right03Image = Utils.findRequiredViewAsType(source, R.id.iv_operation02, "field 'right03Image'", ImageView.class);
    }

    @Override
    public void unbind() {
        EmployeesMangerActivity target = this.target;
        // A second unbind throws, because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field bound above is cleared, so code running after unbind must not touch these
        // views.
        target.nickNameTv = null;
        target.roleTv = null;
        target.phoneTv = null;
        target.depart01Tv = null;
        target.depart02Tv = null;
        target.jobTv = null;
        target.relativeDepart01 = null;
        target.relativeDepart02 = null;
        target.relativeJob = null;
        target.deleteTv = null;
        target.right01Image = null;
        target.right02Image = null;
        target.right03Image = null;
    }
}
