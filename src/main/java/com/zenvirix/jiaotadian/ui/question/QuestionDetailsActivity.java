/*
 * Shows one question with a paged list of its answers. initViews() reads the question id from the
 * intent and finishes with a toast when it is missing or empty. Otherwise it builds the answer
 * adapter with a header view for the question and wires load-more and the nav button. initData()
 * sends the question request and the first answer page, and each load-more raises pageIndex and
 * asks for the next page. The activity is registered with EventBus in createContentView() and
 * unregistered in onDestroy(); a Volume event either reloads the question or restarts the answers
 * from page 1.
 */
package com.zenvirix.jiaotadian.ui.question;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.albetia.hhbaseutils.ActivityRegistry;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.a.ApiService;
import com.zenvirix.jiaotadian.a.RequestBuilder;
import com.zenvirix.jiaotadian.adapter.question.AnswerAdapter;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.data.holder.Volume;
import com.zenvirix.jiaotadian.qa.AnswerList;
import com.zenvirix.jiaotadian.qa.QuestionItem;
import com.zenvirix.jiaotadian.network.ApiClient;
import com.zenvirix.jiaotadian.network.ApiRequest;
import com.zenvirix.jiaotadian.view.ColorDividerDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.common.ActivityNavigator;

public class QuestionDetailsActivity extends BaseActivity {
    TextView questionTitleTv, askerNameTv, answerCountTv, viewCountTv;

    RecyclerView recyclerView;

    /**
     * Starts empty, so an intent without extras leaves it empty and initViews() finishes the
     * activity.
     */
    private String questionId = "";
    AnswerAdapter answerAdapter;
    List<AnswerList> answerList;
    QuestionItem questionDetail;
    /**
     * One-based page of answers to request; raised before each load-more and reset to 1 on a
     * refresh.
     */
    private int pageIndex = 1;
    private View headerView;
    private ColorDividerDecoration itemDecoration;

    /**
     * Builds the request from questionId, the fixed "0" and the current pageIndex; the reply goes
     * to AnswerListCallback, which is given this activity.
     */
    private void loadAnswers() {
        ApiService questionApi = ApiClient.createService(ApiService.class);
        new ApiRequest().enqueue(questionApi.getAnswerPager(RequestBuilder.buildAnswerPageBody(questionId, "0", pageIndex)),
                new AnswerListCallback(this));
    }

    private void loadQuestionDetail() {
        ApiService questionApi = ApiClient.createService(ApiService.class);

        new ApiRequest().enqueue(questionApi.getQuestion(RequestBuilder.buildQuestionIdBody(questionId)),
                new QuestionDetailCallback(this));
    }

    @Override
    protected void initData() {
        // Both requests are sent at once and nothing orders their replies.
        loadQuestionDetail();
        loadAnswers();
    }

    /**
     * The action button opens AddQuestionActivity with tag 2, while the nav button uses tag 3 and
     * also passes the question text.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_layout:
                Bundle args = new Bundle();
                args.putInt("add_question_tag", 2);
                args.putString("question_id_tag", questionId);
                // questionDetail is only set once its request has returned. A tap before that
                // point does nothing, like the guarded nav button below.
                if (questionDetail == null) {
                    break;
                }
                args.putString("goods_id", questionDetail.getGoodsId());
                args.putString("sku_id", questionDetail.getSkuId());
                ActivityNavigator.startActivity(this, AddQuestionActivity.class, args);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so the list and adapter below are changed there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(Volume volume) {
        if (volume.getLevel() == 1 && !isFinishing()) {
            loadQuestionDetail();
        } else {
            // The list is cleared before the reload so old answers do not stay next to the new
            // ones. pageIndex is reset here, so the reload starts again from the first page.
            if (null != answerList && !answerList.isEmpty()) {
                answerList.clear();
                answerAdapter.notifyDataSetChanged();
            }
            pageIndex = 1;
            loadAnswers();
        }
    }

    @Override
    protected View createContentView() {
        View view = layoutInflater.inflate(R.layout.activity_question_details, null);
        ButterKnife.bind(this, view);
        // Paired with the unregister call in onDestroy().
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void initViews() {
        titleText.setText("问答详情");
        navText.setText("修改问题");
        navText.setTextSize(12);
        // The nav layout takes the width of its label instead of its layout width.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) navLayout.getLayoutParams();
        params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;

        navLayout.setLayoutParams(params);
        ActivityRegistry.getInstance().addActivity(this);
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            questionId = bundle.getString("question_id_tag", "");
        }
        if (TextUtils.isEmpty(questionId)) {
            showToastMessage("网络错误,请重试");
            finish();
            return;
        }
        // The header is inflated on its own and its text views are looked up inside it, not in the
        // content view.
        headerView = layoutInflater.inflate(R.layout.include_question_detail, null);

        questionTitleTv = headerView.findViewById(R.id.question_title_tv);
        askerNameTv = headerView.findViewById(R.id.asker_name_tv);
        answerCountTv = headerView.findViewById(R.id.goods_name_tv);
        viewCountTv = headerView.findViewById(R.id.view_count_tv);

        answerList = new ArrayList<>();
        answerAdapter = new AnswerAdapter(R.layout.item_answer_list, answerList);
        // As a header it sits above the first answer and scrolls with the list.
        answerAdapter.addHeaderView(headerView);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(mLayoutManager);
        // Dividers are 1 tall, inset 12 at each side, and one is also drawn after the last item.
        itemDecoration = new ColorDividerDecoration();
        itemDecoration.setDividerHeight(1);
        itemDecoration.setShowLastDivider(true);
        itemDecoration.setLeftOffset(12);
        itemDecoration.setRightOffset(12);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(answerAdapter);

        answerAdapter.setEnableLoadMore(true);
        // pageIndex is raised before the request, so with pageIndex 1 the first load-more asks for
        // page 2.
        answerAdapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            loadAnswers();
        }, recyclerView);

        navLayout.setOnClickListener(view -> {
            // The button does nothing until the question detail has arrived.
            if (questionDetail != null) {
                Bundle args = new Bundle();
                args.putInt("add_question_tag", 3);
                args.putString("question_id_tag", questionId);
                args.putString("question_content_tag", questionDetail.getQuestion());
                args.putString("goods_id", questionDetail.getGoodsId());
                args.putString("sku_id", questionDetail.getSkuId());
                ActivityNavigator.startActivity(this, AddQuestionActivity.class, args);
            }
        });
    }

}
