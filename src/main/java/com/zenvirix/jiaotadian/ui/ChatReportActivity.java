/*
 * Report screen for a chat room. It lists complaint reasons from the server as single-choice rows,
 * takes optional free text, and after the user confirms, submits both for the room_code passed in
 * the launch intent. initData builds the list and requests the reasons. The title-bar button runs
 * submitReport, which checks for a selected reason, shows a confirmation dialog and, on confirm,
 * sends the report. Responses go to ChatReportListCallback and ReportSubmitCallback.
 */
package com.zenvirix.jiaotadian.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.data.chat.Complaint;
import com.zenvirix.jiaotadian.fragment.DialogFragment.PromptDialogFragment;
import com.zenvirix.jiaotadian.a.ApiService;
import com.zenvirix.jiaotadian.a.RequestBuilder;
import com.zenvirix.jiaotadian.network.RequestExecutor;
import com.zenvirix.jiaotadian.network.ServiceFactory;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class ChatReportActivity extends BaseActivity {
    /**
     * Filled from the layout by ChatReportActivity_ViewBinding when createContentView calls
     * ButterKnife.bind.
     */
    RecyclerView recyclerView;
    TextView etContent;
    Context context;
    /**
     * The adapter uses this list directly, so selection changes show after notifyDataSetChanged.
     */
    List<Complaint> reportItems;
    ReportAdapter reportAdapter;

    @Override
    protected View createContentView() {
        contentView = layoutInflater.inflate(R.layout.activity_chat_report, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected void initViews() {
        // Kept for the layout manager, dialog instantiation and toasts below.
        context = this;
        titleText.setText("举报");
        navText.setText("提交");
        navText.setTextSize(12);
        // Padding is in pixels: 20 on the left and right, 4 on the top and bottom.
        navText.setPadding(20, 4, 20, 4);
        navText.setBackgroundResource(R.drawable.btn_login_ok_bg);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) navText.getLayoutParams();
        // The button sizes to its padded text.
        layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        navText.setLayoutParams(layoutParams);
        navText.setTextColor(getResources().getColor(R.color.white));
        // A click anywhere on the nav layout, not only on its text, starts submission.
        navLayout.setOnClickListener(view -> submitReport());
    }

    @Override
    protected void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        reportItems = new ArrayList<Complaint>();
        reportAdapter = new ReportAdapter(reportItems);
        recyclerView.setAdapter(reportAdapter);
        // Selection is single-choice: every item is cleared, then the tapped position is set.
        // Tapping row 2 after row 0 leaves only row 2 selected.
        reportAdapter.setOnItemClickListener((adapter, view, pos) -> {
            for (int i = 0; i < reportItems.size(); i++) {
                reportItems.get(i).setSelected(false);
            }
            reportItems.get(pos).setSelected(true);
            adapter.notifyDataSetChanged();
        });
        // The list starts empty; the reasons are requested only after the adapter is attached.
        loadReportTypes();
    }

    private void loadReportTypes() {
        RequestExecutor report = new RequestExecutor();
        ApiService apiService = ServiceFactory.createService(ApiService.class);
        MultipartBody params = RequestBuilder.commonParams();
        report.execute(apiService.getReportReasons(params), new ChatReportListCallback(this));
    }

    public void submitReport() {
        // The type of the last selected item wins; with single-choice selection it is the only
        // one.
        int reportType = 0;
        for (int i = 0; i < reportItems.size(); i++) {
            if (reportItems.get(i).isSelected()) {
                reportType = reportItems.get(i).getType();
            }
        }
        // 0 means nothing was selected. A selected item whose type is below 1 gets the same prompt
        // and is not sent.
        if (reportType < 1) {
            this.showToastMessage("请选择投诉原因");
            return;
        }
        // The free text may be empty; only a reason is required.
        String reportContent = etContent.getText().toString().trim();
        showConfirmDialog(reportType, reportContent);
    }

    private void showConfirmDialog(int reportType, String reportContent) {
        Bundle bundle = new Bundle();
        bundle.putString(PromptDialogFragment.promptArg, "确定提交吗?");
        bundle.putString(PromptDialogFragment.cancelArg, "取消");
        bundle.putString(PromptDialogFragment.confirmArg, "确定");
        PromptDialogFragment va = (PromptDialogFragment) Fragment.instantiate
                (context, PromptDialogFragment.class.getName(), bundle);
        // Both buttons close the dialog. Only confirm_btn sends the report, using the type and
        // text captured when the dialog was shown.
        va.setListener((view, theValue) -> {
            view.setSelected(true);
            if (view.getId() == R.id.confirm_btn) {
                sendReport(reportType, reportContent);
                va.getDialog().dismiss();
            } else {
                va.getDialog().dismiss();
            }
        });
        va.show(getSupportFragmentManager(),
                "tipsCommonFragment");
    }

    private void sendReport(int reportType, String reportContent) {
        Intent intent = getIntent();
        // Without a room_code extra nothing is sent, and the user is asked to go back and try
        // again.
        String room_code = intent.getStringExtra("room_code");
        if (TextUtils.isEmpty(room_code)) {
            this.showToastMessage("数据错误，请返回重试");
            return;
        }
        RequestExecutor report = new RequestExecutor();
        ApiService apiService = ServiceFactory.createService(ApiService.class);
        // The request body carries the room code, reason type and text.
        MultipartBody params = RequestBuilder.buildRoomBody(room_code, reportType, reportContent);
        report.execute(apiService.reportChat(params), new ReportSubmitCallback(this));
    }

    /**
     * Draws each reason as a radio icon plus its cause text, choosing the icon from isSelected.
     */
    class ReportAdapter extends BaseQuickAdapter<Complaint, BaseViewHolder> {
        public ReportAdapter(List<Complaint> reportItems) {
            super(R.layout.item_report_layout, reportItems);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Complaint reportItem) {
            if (reportItem.isSelected()) {
                baseViewHolder.setImageResource(R.id.iv_category, R.drawable.radio_selected_icon);
            } else {
                baseViewHolder.setImageResource(R.id.iv_category, R.drawable.radio_normal_icon);
            }
            baseViewHolder.setText(R.id.tv_category_name, reportItem.getCause());
        }
    }
}
