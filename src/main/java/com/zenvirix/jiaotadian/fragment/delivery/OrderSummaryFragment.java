/*
 * Shows the logistics trace of one order. loadData(String) remembers the id and runs
 * OrderSummaryLoadTask on a worker thread; the task stores the parsed model in orderSummary and
 * posts message 1 or 2 to handler. OrderSummaryHandler then calls updateView or shows the error
 * state on the main thread. refresh repeats the last load, and the header click copies the
 * logistics number once a load has succeeded.
 */
package com.zenvirix.jiaotadian.fragment.delivery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.order.OrderStepAdapter;
import com.zenvirix.jiaotadian.order.OrderSummaryModel;
import com.zenvirix.jiaotadian.fragment.BaseFragment;
import app.common.ClipboardHelper;

/**
 * ==========订单跟踪表fragment,订单查询部分===========
 */
public class OrderSummaryFragment extends BaseFragment implements View.OnClickListener {

    private TextView titleText, subtitleText;
    private RelativeLayout contactLayout;
    private LinearLayout infoLayout;
    private ImageView arrowIcon;
    private ListView listView;

    private String keyword;

    /**
     * Same values as the message codes used by OrderSummaryLoadTask and OrderSummaryHandler.
     */
    private final int msgSuccess = 1;

    private final int msgFailure = 2;

    @SuppressLint("HandlerLeak")
    Handler handler = new OrderSummaryHandler(this);

    OrderSummaryModel orderSummary;

    /**
     * Set in createContentView and used by the handler's toasts and by the step adapter.
     */
    Context context;

    @Override
    public void initViews() {
        // The base loading view is hidden here; progress and errors are driven by the handler
        // through hideLoading and showLoadError.
        loadingView.setVisibility(View.GONE);
        titleText = rootView.findViewById(R.id.tv_order_summary_title);
        subtitleText = (TextView) rootView.findViewById(R.id.tv_order_summary_subtitle);
        contactLayout = rootView.findViewById(R.id.rl_order_summary_header_contact);
        listView = rootView.findViewById(R.id.lv_order_summary);
        infoLayout = rootView.findViewById(R.id.ll_order_summary_info);
        arrowIcon = rootView.findViewById(R.id.iv_order_arrow_down);
        contactLayout.setOnClickListener(this);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        context = getContext();
        return LayoutInflater.from(context).inflate(R.layout.fragment_order_summary, null);
    }

    /**
     * 加载订单物流数据
     *
     * @param loadKey order Id
     */
    public void loadData(String loadKey) {
        // Stored so that refresh can repeat the same request later.
        this.keyword = loadKey;
        Thread thread = new Thread(new OrderSummaryLoadTask(this, loadKey));
        thread.start();
    }

    /**
     * Does nothing; loading starts only through loadData(String).
     */
    @Override
    public void loadData() {
    }

    /**
     * 刷新数据
     */
    public void refresh() {
        // Skips the reload when no order id has been loaded yet or the fragment is not attached.
        if (TextUtils.isEmpty(keyword) || !isAdded()) {
            return;
        }
        loadData(keyword);
    }

    /**
     * 更新界面显示的数据
     */
    final void updateView() {
        // Guards against a result arriving after the fragment has left its activity.
        if (getContext() == null || !isAdded()) {
            return;
        }
        // A missing model or an empty list of flow groups shows the empty state and leaves the
        // header unchanged.
        if (orderSummary == null || orderSummary.getFlowGroups() == null || orderSummary.getFlowGroups().size() == 0) {
            showEmptyState();
            return;
        }

        // Without a logistics number the info block and arrow are hidden; otherwise company and
        // number are formatted into the two header lines.
        if (TextUtils.isEmpty(orderSummary.getLogisticsNumber())) {
            infoLayout.setVisibility(View.GONE);
            arrowIcon.setVisibility(View.GONE);
        } else {
            titleText.setText(String.format(getString(R.string.order_logistic_no), orderSummary.getCompany()));
            subtitleText.setText(
                    String.format(getString(R.string.order_logistic_id), orderSummary.getLogisticsNumber()));
        }

        listView.setAdapter(new OrderStepAdapter(context, orderSummary.getFlowGroups()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_order_summary_header_contact:
                // orderSummary is null until a load succeeds, so a tap before that copies nothing.
                if (orderSummary != null) {
                    ClipboardHelper.copyToClipboard(context, orderSummary.getLogisticsNumber());
                }
                break;
            default:
                break;
        }
    }

}
