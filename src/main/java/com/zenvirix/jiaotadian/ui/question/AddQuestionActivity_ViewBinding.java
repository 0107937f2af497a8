/*
 * Links AddQuestionActivity's fields to the views in its inflated layout. Cancel and commit get
 * click listeners, and the title and content views are assigned by type. unbind reverses this: it
 * clears the target's fields and detaches the two listeners. It can run only once per binding.
 */
package com.zenvirix.jiaotadian.ui.question;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

public class AddQuestionActivity_ViewBinding implements Unbinder {
    private AddQuestionActivity target;
    /**
     * The click views are kept here so unbind can detach their listeners after the target's fields
     * have been cleared.
     */
    private View cancelView;
    private View commitView;

    public AddQuestionActivity_ViewBinding(AddQuestionActivity target, View view) {
        this.target = target;
        // findRequiredView throws if the id is missing from the layout. The description text is
        // used in that error message.
        View cancel = Utils.findRequiredView(view, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(cancel, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        cancelView = cancel;
        cancel.setOnClickListener(new AddQuestionCancelClickListener(this, target));
        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View commit = Utils.findRequiredView(view, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
        target.tvCommit = Utils.castView(commit, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        commitView = commit;
        commit.setOnClickListener(new AddQuestionCommitClickListener(this, target));
        // Unlike cancel and commit, the title and content views get no listener, so no reference
        // to them is kept here.
        target.etContent =  Utils.findRequiredViewAsType(view, R.id.et_content, "field 'etContent'", EditText.class);
    }

    @Override
    public void unbind() {
        AddQuestionActivity target = this.target;
        // A second unbind call throws, because target is set to null on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is dropped first, so any later unbind call fails the null check above.
            this.target = null;
            target.tvCancel = null;
            target.tvTitle = null;
            target.tvCommit = null;
            target.etContent = null;
            cancelView.setOnClickListener(null);
            cancelView = null;
            commitView.setOnClickListener(null);
            commitView = null;
        }
    }
}
