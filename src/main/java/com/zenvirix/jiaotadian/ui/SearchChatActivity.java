/*
 * Searches chat history by date range and optional phone number, and lists the matching rooms page
 * by page. initViews sets up the dates, refresh layout and adapter, and initData then sends the
 * first request. requestChatRecords calls ChatApi on a worker thread, stores the reply in
 * chatResult and posts message 1. SearchHandler handles that message on the thread that created
 * the activity and appends the parsed rooms to chatRecords, the list the adapter shows. The search
 * button resets paging to page 1 before requesting again, and tapping a row opens ChatActivity for
 * that room.
 */
package com.zenvirix.jiaotadian.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.common.ToastUtils;

import com.albetia.hhbaseutils.ActivityStack;
import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.ChatRecordAdapter;
import com.zenvirix.jiaotadian.api.ChatApi;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.data.chat.ChatRoom;
import com.zenvirix.jiaotadian.fragment.DialogFragment.DatePickerDialogFragment;
import com.zenvirix.jiaotadian.view.ColorDividerDecoration;
import com.zenvirix.modules.smack.util.ChatTimeFormatter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import lib.refresh.kit.ui.footer.ClassicsFooterAdapter;
import app.refresh.header.ClassicsHeaderAdapter;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <p>聊天记录搜索页面，支持按日期范围（默认90天）和手机号搜索聊天记录。</p>
 * <p>布局包含搜索面板（隐藏/展开）、聊天记录列表（SmartRefreshLayout分页加载）和空状态。</p>
 * <p>点击聊天记录列表项可跳转到对应聊天页面（{@link ChatActivity}）。</p>
 *
 * @see BaseActivity
 * @see ChatRecordAdapter
 */
public class SearchChatActivity extends BaseActivity {
    /**
     * 页码计数器
     */
    int pageNum = 1;
    /**
     * 开始日期控件
     */
    TextView tvStartTime;
    /**
     * 结束日期控件
     */
    TextView tvEndTime;
    /**
     * 聊天记录RecyclerView
     */
    RecyclerView recycler;
    /**
     * 上拉刷新控件
     */
    SmartRefreshLayout smartRefreshLayout;
    /**
     * 搜索条件面板容器
     */
    LinearLayout linearSearch;
    /**
     * 手机号输入控件
     */
    EditText etPhone;
    /**
     * 重置按钮
     */
    TextView tvBtnReset;
    /**
     * 查询按钮
     */
    TextView tvBtnSearch;
    /**
     * 无数据按钮
     */
    Button btnNoData;
    /**
     * 聊天记录适配器
     */
    private ChatRecordAdapter adapter;
    /**
     * 上下文引用
     */
    Context context;
    /**
     * 聊天记录数据源列表
     */
    List<ChatRoom> chatRecords;
    /** 日期格式化器 */
    private SimpleDateFormat dateFormat;
    /** 接口返回的聊天记录结果对象 */
    private ChatRoom chatResult;

    /** 每页请求数量，默认10条 */
    private int pageSize = 10;
    /** 默认开始日期（当前日期前90天） */
    private String startDate = "";
    /** 当前日期（默认结束日期） */
    private String endDate = "";
    /** 搜索用开始日期（用于请求的实际值） */
    String searchStartDate = "";
    /** 搜索用结束日期（用于请求的实际值） */
    String searchEndDate = "";
    /** 搜索用手机号，默认空（不按手机号过滤） */
    private String searchPhone = "";
    /** 子线程回调Handler，处理数据加载完成后更新UI */
    private SearchHandler handler = new SearchHandler(this);

    /**
     * 设置刷新监听，并处理聊天记录列表项的点击事件，跳转到指定聊天页面。
     */
    private void setListeners() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new SearchRefreshListener(this));
        adapter.setOnItemClickListener(itemPosition -> {
            // Guards against a click that arrives after a new search has cleared the list. For
            // example, position 3 with an empty list returns at once instead of making get()
            // throw.
            if (chatRecords.size() == 0 || itemPosition >= chatRecords.size()) {
                return;
            }
            // The extras carry the room id, target user id, name, portrait and phone, all taken
            // from the ChatRoom at the clicked position.
            Intent intent = new Intent(context, ChatActivity.class);
            final ChatRoom chatRoom = chatRecords.get(itemPosition);
            intent.putExtra(ChatActivity.EXTRA_CHAT_ROOM_ID, chatRoom.getRoomId());
            intent.putExtra(ChatActivity.EXTRA_STORE_USER_ID, chatRoom.getTargetUserId());
            intent.putExtra(ChatActivity.EXTRA_CHAT_ROOM_RECEIVE_NAME, chatRoom.getRoomName());
            intent.putExtra(ChatActivity.EXTRA_CHAT_ROOM_RECEIVE_PORTRAIT, chatRoom.getRoomPortrait());
            intent.putExtra(ChatActivity.EXTRA_CHAT_ROOM_RECEIVE_PHONE, chatRoom.getTargetUserPhone());
            startActivity(intent);
        });
    }

    /**
     * 初始化日期范围为 today～today-90d，格式 yyyy-MM-dd。
     */
    final void initDateRange() {
        // Relies on dateFormat, which initViews creates just before calling this. The end is today
        // and the start is 90 days earlier, both as yyyy-MM-dd. Both the default bounds and the
        // search values are set, and the two labels show them.
        endDate = dateFormat.format(new Date());
        startDate = ChatTimeFormatter.offsetDate(dateFormat, -90);
        searchStartDate = startDate;
        searchEndDate = endDate;
        tvStartTime.setText(searchStartDate);
        tvEndTime.setText(searchEndDate);
    }

    /**
     * 开辟子线程请求聊天记录，设定页码、页大小和搜索条件，通过消息通知UI更新。
     */
    final void requestChatRecords() {
        // The progress dialog shown here is dismissed by SearchHandler when message 1 arrives.
        DialogManager.getInstance().showDialog(this, "获取中...");
        new Thread(() -> {
            String data = ChatApi.getRoomHistory(pageNum, pageSize, searchStartDate, searchEndDate, searchPhone, "");
            // chatResult is shared with SearchHandler. It is written here on the worker thread and
            // read when the message with what 1 is handled.
            chatResult = new ChatRoom(data);
            handler.sendEmptyMessage(1);
        }).start();
    }

    /**
     * 初始化数据，请求首页聊天记录。
     */
    @Override
    protected void initData() {
        requestChatRecords();
    }

    /**
     * 创建内容视图，加载布局 {@code activity_search_chat}。
     */
    @Override
    protected View createContentView() {
        return layoutInflater.inflate(R.layout.activity_search_chat, null);
    }

    /**
     * 初始化视图、日期范围、刷新控件和事件监听器，设置默认搜索日期和页面标题。
     */
    @Override
    protected void initViews() {
        context = this;
        titleText.setText("消息记录");
        navText.setText("筛选");
        ActivityStack.getInstance().addActivity(this);
        // ButterKnife.bind fills the view fields through SearchChatActivity_ViewBinding, so every
        // use of tvStartTime, smartRefreshLayout and the other views must come after this line.
        ButterKnife.bind(this);
        btnNoData.setBackgroundResource(R.drawable.selector_loacl_bg);
        btnNoData.setTextColor(getResources().getColor(R.color.theme_color));

        dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        initDateRange();

        ClassicsHeaderAdapter mClassicsHeader = new ClassicsHeaderAdapter(context);
        ClassicsFooterAdapter mClassicsFooter = new ClassicsFooterAdapter(context);
        int[] color = new int[2];
        color[0] = getResources().getColor(R.color.theme_color);
        color[1] = getResources().getColor(R.color.white);
        smartRefreshLayout.setPrimaryColors(color[0], color[1]);
        smartRefreshLayout.setRefreshHeader(mClassicsHeader);
        smartRefreshLayout.setRefreshFooter(mClassicsFooter);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        // With auto load-more off, the next page is requested only by an explicit pull-up, not on
        // reaching the list end.
        smartRefreshLayout.setEnableAutoLoadMore(false);

        LinearLayoutManager linearManager = new LinearLayoutManager(context);
        linearManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(linearManager);
        recycler.addItemDecoration(new ColorDividerDecoration(4));
        // The list is handed to the adapter and afterwards only changed in place (clear, addAll),
        // never reassigned.
        chatRecords = new ArrayList<>();
        adapter = new ChatRecordAdapter(context, chatRecords);
        recycler.setAdapter(adapter);

        // Must run after the adapter exists, because setListeners attaches the item click listener
        // to it.
        setListeners();
    }

    /**
     * 弹出日期选择对话框，选择开始日期或结束日期。
     *
     * @param type 日期类型：1-开始日期，2-结束日期
     * @param chosenDate 对话框中预先选中的日期，可为空
     */
    private void showDateDialog(int type, String chosenDate) {
        Bundle bundle = new Bundle();
        // Only a non-empty current value preselects a date. The start_date and end_date arguments
        // always carry the default 90-day range, not the current search values.
        if (!TextUtils.isEmpty(chosenDate)) {
            bundle.putString("date", chosenDate);
        }
        bundle.putString("start_date", startDate);
        bundle.putString("end_date", endDate);
        DatePickerDialogFragment datePickerDialogFragment =
                (DatePickerDialogFragment) Fragment
                        .instantiate(context, DatePickerDialogFragment.class.getName(), bundle);
        datePickerDialogFragment.showDialog(getSupportFragmentManager(), "DelayShipmentMainFragment");
        // The callback is built with the same type the picker was opened for: 1 for start, 2 for
        // end.
        datePickerDialogFragment.setDateListener(new DatePickCallback(this, type));
    }

    /**
     * 控件点击事件处理，统一路由 {@link butterknife.ButterKnife} 绑定的控件点击事件。
     * 切换搜索面板、重置筛选条件、发起查询、打开日期选择器等操作。
     */
    public void onClick(View v) {
        // The retry button of the empty/error view and the search icon share one branch: both
        // clear the error view and toggle the filter panel.
        switch (v.getId()) {
            case R.id.btn_local_no_network:
            case R.id.iv_search:
                hideErrorView();
                if (linearSearch.getVisibility() == View.VISIBLE) {
                    linearSearch.setVisibility(View.GONE);
                } else {
                    linearSearch.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_container:
                // Tapping the page container hides the filter panel and the soft keyboard, and
                // shows the empty state if nothing is listed.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                linearSearch.setVisibility(View.GONE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                if (chatRecords.isEmpty()) {
                    showEmptyOrError(R.drawable.ic_empty_message, "暂无消息记录", "去查找");
                }
                break;
            case R.id.tv_start_time:
                showDateDialog(1, searchStartDate);
                break;
            case R.id.tv_end_time:
                showDateDialog(2, searchEndDate);
                break;
            // Reset restores the default range and clears the phone box but sends no request, so
            // the old results stay until the next search.
            case R.id.tv_btn_reset:     //重置按钮
                initDateRange();
                etPhone.setText("");
                break;
            case R.id.tv_btn_search:    //查询按钮
                // An empty phone means no phone filter. Otherwise the phone must be '1' followed
                // by exactly ten digits. Ten digits in total, or a leading 2, fails: a toast is
                // shown and searchPhone is reset to empty without requesting.
                searchPhone = etPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(searchPhone) && !searchPhone.matches("^(1\\d{10})$")) {
                    ToastUtils.showToast(context, "请输入正确手机号");
                    searchPhone = "";
                    return;
                }
                // SearchHandler appends each page, so the list is emptied first to keep old
                // results out of the new search.
                if (chatRecords != null && !chatRecords.isEmpty()) {
                    chatRecords.clear();
                    adapter.notifyDataSetChanged();
                }
                // Paging restarts at 1, and the no-more-data flag left by an earlier final page is
                // cleared so load-more works again.
                pageNum = 1;
                smartRefreshLayout.setNoMoreData(false);
                requestChatRecords();
                linearSearch.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 聊天记录请求结果处理器，接收子线程回调消息并更新界面。
     */
    class SearchHandler extends Handler {
        /**
         * 弱引用保护
         */
        WeakReference<Activity> activityRef;

        public SearchHandler(SearchChatActivity activity) {
            // Keeps the activity behind a WeakReference for isFinishing and the toast. The other
            // members are reached through the enclosing instance.
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = activityRef.get();
            switch (msg.what) {
                case 1:
                    hideLoading();
                    if (!activity.isFinishing()) {
                        DialogManager.getInstance().dismissDialog();
                    }
                    // Both indicators are stopped on every reply, errors included, whichever
                    // gesture started the request.
                    smartRefreshLayout.finishLoadMore();
                    smartRefreshLayout.finishRefresh();
                    if (chatResult == null) {
                        showLoadError();
                        return;
                    }
                    // Code 100 is the only reply treated as success. Any other code shows the
                    // server message as a toast plus the load-error view and leaves the list
                    // unchanged.
                    if (100 != chatResult.getCode()) {
                        DialogManager.getInstance().showToast(activity, chatResult.getMessage());
                        showLoadError();
                        return;
                    }
                    hideErrorView();
                    ChatRoom recordData = chatResult;
                    // The reply is parsed only after the code check, and only then are its records
                    // and total read.
                    recordData.parse();
                    chatRecords.addAll(recordData.getRecordList());
                    // Load-more closes once the list holds exactly the reported total. With a
                    // total of 23 and a page size of 10, pages 1 and 2 give 20, and page 3 adds 3
                    // to reach 23.
                    if (recordData.getTotalCount() == chatRecords.size()) {
                        smartRefreshLayout.setNoMoreData(true);
                    }
                    // An empty result shows the empty state and skips notifyDataSetChanged.
                    if (chatRecords.isEmpty()) {
                        showEmptyOrError(R.drawable.ic_empty_message, "暂无消息记录", "去查找");
                        break;
                    }
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
