/*
 * Screen that shows one complaint's details, identified by the complain_id intent extra. initViews
 * sets the title, gives the list a vertical layout manager, registers the activity on
 * ActivityStack so CommitCallback can later close it, and reads the id. initData then requests the
 * details, and ComplaintDetailsCallback writes the reply straight into the package-visible view
 * fields. dealComplaint opens DealComplaintActivity for the same id.
 */
package com.zenvirix.jiaotadian.ui.complaint;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.albetia.hhbaseutils.ActivityStack;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.a.ApiService;
import com.zenvirix.jiaotadian.a.RequestBuilder;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.network.ApiClient;
import com.zenvirix.jiaotadian.network.ApiRequest;

import java.util.Map;
import okhttp3.MultipartBody;

public class ComplaintDetailsActivity
        extends BaseActivity {


    RecyclerView recyclerView;

    ImageView divider;

    TextView respondentTv;
    TextView commitTimeTv;
    TextView regPhoneTv;
    TextView expectedResultTv;
    TextView causeComplaintTv;
    LinearLayout causeComplaintLinear;
    RelativeLayout dealComplaintRelative;

    Context context;
    private String complainId;
    /**
     * Extra key shared with DealComplaintActivity, which reads the id under the same key.
     */
    public static String COMPLAIN_ID = "complain_id";


    /**
     * 加载投诉详情
     */
    private void loadComplaintDetails() {
        ApiService serviceManager = ApiClient.create(ApiService.class);
        MultipartBody map = RequestBuilder.complaintDetailParams(complainId);
        // complainId is filled in initViews, so this request relies on initViews having run before
        // initData; a missing extra leaves the id null.
        new ApiRequest().request(serviceManager.getComplaintDetail(map), new ComplaintDetailsCallback(this));
    }


    @Override
    protected void initData() {
        loadComplaintDetails();
    }

    @Override
    protected void initViews() {
        titleText.setText("投诉详情");
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        ActivityStack.getInstance().addActivity(this);
        recyclerView.setNestedScrollingEnabled(true);
        complainId = getIntent().getStringExtra(COMPLAIN_ID);

    }
    public void dealComplaint(){

        Intent intent = new Intent(context, DealComplaintActivity.class);
        intent.putExtra(COMPLAIN_ID,complainId);
        startActivity(intent);
    }
    @Override
    protected View createContentView() {
        // context is assigned before anything else because initViews passes it to the layout
        // manager and the callbacks use it.
        context = this;
        contentView = View.inflate(this, R.layout.layout_complaint_details_activity, null);
        // Binding goes through ComplaintDetailsActivity_ViewBinding and fills the view fields;
        // initViews and the callback would meet null fields without it.
        ButterKnife.bind(this, contentView);
        return contentView;

    }


}
