/*
 * Binds SearchChatActivity's view fields and click handlers from its inflated layout, and undoes
 * both. The constructor looks up each view by id. It assigns the views the activity uses to its
 * fields and keeps the clickable ones in private fields so unbind can detach their listeners.
 * unbind clears the activity fields and then the listeners. Each listener object is built with
 * both this binding and the activity.
 */
package com.zenvirix.jiaotadian.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * SearchChatActivity的ViewBinding类
 *
 */
public class SearchChatActivity_ViewBinding implements Unbinder {
  /** 持有目标Activity实例，用于解除绑定 */
  private SearchChatActivity target;

  /**
   * 完整构造函数，绑定 {@code activity_search_chat} 布局下的所有控件。
   *
   * @param target Activity实例，作为绑定目标
   * @param source 布局对应的 View 根视图
   */
  public SearchChatActivity_ViewBinding(SearchChatActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view, "field 'recycler'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.linearSearch = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'linearSearch'", LinearLayout.class);
    View view;
    // A view that needs both a field and a click listener is found once, cast for the field, and
    // also kept in a private View so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    startTimeView = view;
    view.setOnClickListener(new SearchChatClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new SearchChatEndTimeClickListener(this, target));
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_reset, "field 'tvBtnReset' and method 'onClick'");
    target.tvBtnReset = Utils.castView(view, R.id.tv_btn_reset, "field 'tvBtnReset'", TextView.class);
    resetView = view;
    view.setOnClickListener(new SearchChatResetClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_btn_search, "field 'tvBtnSearch' and method 'onClick'");
    target.tvBtnSearch = Utils.castView(view, R.id.tv_btn_search, "field 'tvBtnSearch'", TextView.class);
    searchView = view;
    view.setOnClickListener(new SearchChatSearchClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_local_no_network, "field 'btnNoData' and method 'onClick'");
    target.btnNoData = Utils.castView(view, R.id.btn_local_no_network, "field 'btnNoData'", Button.class);
    noDataView = view;
    view.setOnClickListener(new SearchChatNoDataClickListener(this, target));
    // The search icon and the page container are used only for clicks, so they get no activity
    // field, just a private reference for unbind.
    filterView = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    filterView.setOnClickListener(new SearchChatFilterClickListener(this, target));
    hideKeyboardView = Utils.findRequiredView(source, R.id.ll_container, "method 'onClick'");
    hideKeyboardView.setOnClickListener(new SearchChatContainerClickListener(this, target));
  }

  /** 解除绑定方法，释放所有控件引用，防止内存泄漏 */
  @Override
  public void unbind() {
    SearchChatActivity activity = this.target;
    // target is cleared before anything else, so any later call to unbind fails at this check.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the layout, so the activity must
    // not touch these views after unbind.
    activity.recycler = null;
    activity.smartRefreshLayout = null;
    activity.linearSearch = null;
    activity.tvStartTime = null;
    activity.tvEndTime = null;
    activity.etPhone = null;
    activity.tvBtnReset = null;
    activity.tvBtnSearch = null;
    activity.btnNoData = null;

    // Each click listener is removed before its view reference is dropped, because those listeners
    // were built with the activity.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    noDataView.setOnClickListener(null);
    noDataView = null;
    filterView.setOnClickListener(null);
    filterView = null;
    hideKeyboardView.setOnClickListener(null);
    hideKeyboardView = null;
  }

  /** 开始时间控件绑定 */
  private View startTimeView;
  /** 结束时间控件绑定 */
  private View endTimeView;
  /** 重置按钮绑定 */
  private View resetView;
  /** 搜索按钮绑定 */
  private View searchView;
  /** 无数据按钮绑定 */
  private View noDataView;
  /** 筛选按钮绑定 */
  private View filterView;
  /** 隐藏键盘容器绑定 */
  private View hideKeyboardView;
}
