/*
 * Binds the handling screen's radio group and note field into the activity and routes clicks on
 * the submit view to CommitClickListener. ButterKnife.bind in DealComplaintActivity creates this
 * binding, and unbind clears everything and throws if called a second time.
 */
package com.zenvirix.jiaotadian.ui.complaint;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zenvirix.jiaotadian.R;

public class DealComplaintActivity_ViewBinding implements Unbinder {
  private DealComplaintActivity target;

  private View commitView;

  public DealComplaintActivity_ViewBinding(final DealComplaintActivity target, View view) {
    this.target = target;
    target.radioGroup = Utils.findRequiredViewAsType(view, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.editText = Utils.findRequiredViewAsType(view, R.id.edit_tv, "field 'editText'", EditText.class);
    // The submit view is only a click target, so the activity does not store it; commitView keeps
    // it for unbind.
    view = Utils.findRequiredView(view, R.id.commit_tv, "method 'commitTv'");
    this.commitView = view;
    view.setOnClickListener(new CommitClickListener(this, target));
  }

  @Override
  public void unbind() {
    DealComplaintActivity activity = this.target;
    if (activity == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    activity.radioGroup = null;
    activity.editText = null;
    this.commitView.setOnClickListener(null);
    this.commitView = null;
  }
}
