/*
 * Binds SearchNewActivity's view fields to views found by id inside the inflated content;
 * ButterKnife.bind uses it from createContentView. The constructor looks up each required view,
 * casts it to the field's type and stores it on the target. unbind drops the activity's references
 * to those views. It may run once per instance, and a second call throws.
 */
package com.zenvirix.module.search.ui;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.view.MineWealthViewPager;

public class SearchNewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind treats null as already cleared.
   */
  private SearchNewActivity target;

  public SearchNewActivity_ViewBinding(SearchNewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when an id is missing from source or
    // the view has another type. The layout must therefore contain all twelve ids.
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.fl_search_index_content, "field 'framelayout'", FrameLayout.class);
    target.keyEditText = Utils.findRequiredViewAsType(source, R.id.et_search_index_key, "field 'keyEditText'", EditText.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.fl_search_index_tag, "field 'tagLayout'", FlexboxLayout.class);
    target.hotSearchTv = Utils.findRequiredViewAsType(source, R.id.key_history, "field 'hotSearchTv'", TextView.class);
    target.tagHotLayout = Utils.findRequiredViewAsType(source, R.id.fl_search_index_tag_hot, "field 'tagHotLayout'", FlexboxLayout.class);
    target.cleanTextView = Utils.findRequiredViewAsType(source, R.id.tv_search_index_clean_all, "field 'cleanTextView'", TextView.class);
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.iv_common_title_back, "field 'backImageView'", ImageView.class);
    target.searchTextView = Utils.findRequiredViewAsType(source, R.id.tv_common_title_more, "field 'searchTextView'", TextView.class);
    target.historyLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_search_index_key_history, "field 'historyLinearLayout'", LinearLayout.class);
    target.deleteImageView = Utils.findRequiredViewAsType(source, R.id.iv_search_index_key_clean, "field 'deleteImageView'", ImageView.class);
    // tablayout and viewPager must be bound before initViews adds tabs and sets the pager adapter.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_mine_wealth, "field 'viewPager'", MineWealthViewPager.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local and nulls the field before clearing, so a repeated call hits the
    // exception instead of touching the activity again.
    SearchNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views in this layout.
    target.framelayout = null;
    target.keyEditText = null;
    target.tagLayout = null;
    target.hotSearchTv = null;
    target.tagHotLayout = null;
    target.cleanTextView = null;
    target.backImageView = null;
    target.searchTextView = null;
    target.historyLinearLayout = null;
    target.deleteImageView = null;
    target.tablayout = null;
    target.viewPager = null;
  }
}
