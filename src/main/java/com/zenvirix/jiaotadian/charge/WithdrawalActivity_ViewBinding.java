/*
 * Connects WithdrawalActivity's layout to its fields and clicks. The constructor looks up each
 * view by id, casts it and stores it in the activity's package-private field. The five clickable
 * rows all forward to onViewClicked, which switches on the clicked view's id. unbind clears the
 * fields and removes the listeners, and it may run only once.
 */
package com.zenvirix.jiaotadian.charge;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

public class WithdrawalActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a second unbind is detected.
   */
  private WithdrawalActivity target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View selectTypeView;

  private View wxBindView;

  private View authorView;

  private View allWithdrawalView;

  private View commitView;

  /**
   * findRequiredView throws if an id is missing from source, so the layout must contain all ten
   * ids; castView throws if a view has the wrong type. The string argument only names the field
   * and method in that error message.
   */
  public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.linear_select_type, "field 'linearSelectType' and method 'onViewClicked'");
    target.linearSelectType = Utils.castView(view, R.id.linear_select_type, "field 'linearSelectType'", LinearLayout.class);
    selectTypeView = view;
    // DebouncingOnClickListener suppresses a second click that arrives right after one that was
    // just delivered, so one quick double tap does not, for example, open two confirmation
    // dialogs; the clicked view is passed on so onViewClicked can read its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views get no listener, so no view reference is kept for them.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvXianE = Utils.findRequiredViewAsType(source, R.id.tv_xian_e, "field 'tvXianE'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_wx_bind, "field 'linearWxBind' and method 'onViewClicked'");
    target.linearWxBind = Utils.castView(view, R.id.linear_wx_bind, "field 'linearWxBind'", LinearLayout.class);
    wxBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_author, "field 'linearAuthor' and method 'onViewClicked'");
    target.linearAuthor = Utils.castView(view, R.id.linear_author, "field 'linearAuthor'", LinearLayout.class);
    authorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.tvCanWithdrawal = Utils.findRequiredViewAsType(source, R.id.tv_canWithdrawal, "field 'tvCanWithdrawal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_allWithdrawal, "field 'tvAllWithdrawal' and method 'onViewClicked'");
    target.tvAllWithdrawal = Utils.castView(view, R.id.tv_allWithdrawal, "field 'tvAllWithdrawal'", TextView.class);
    allWithdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_tv, "field 'commitTv' and method 'onViewClicked'");
    target.commitTv = Utils.castView(view, R.id.commit_tv, "field 'commitTv'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawalActivity target = this.target;
    // A second unbind throws instead of quietly nulling fields on an activity that is already
    // detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearSelectType = null;
    target.ivAvatar = null;
    target.tvXianE = null;
    target.linearWxBind = null;
    target.tvAuthorName = null;
    target.linearAuthor = null;
    target.editText = null;
    target.tvCanWithdrawal = null;
    target.tvAllWithdrawal = null;
    target.commitTv = null;

    // The listeners are removed so the views no longer hold this binding's anonymous classes,
    // which reference the activity.
    selectTypeView.setOnClickListener(null);
    selectTypeView = null;
    wxBindView.setOnClickListener(null);
    wxBindView = null;
    authorView.setOnClickListener(null);
    authorView = null;
    allWithdrawalView.setOnClickListener(null);
    allWithdrawalView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
