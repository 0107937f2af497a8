/*
 * Shows a paged, searchable list of questions with pull-to-refresh, load-more, and a button that
 * opens the add-question screen. initViews reads the filter arguments, builds the list and
 * adapter, and wires the listeners. The first load and every later reload go through
 * loadQuestions, which requests page pageNum with the current keyword, answer filter and goods id
 * and hands the reply to QuestionListCallback. A search, a Volume level-1 event and a retry each
 * reset paging to page one. The fragment is subscribed to EventBus only while its view exists.
 */
package com.zenvirix.jiaotadian.ui.question;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.question.QuestionMainAdapter;
import com.zenvirix.jiaotadian.a.ApiService;
import com.zenvirix.jiaotadian.a.RequestBuilder;
import com.zenvirix.jiaotadian.data.holder.Volume;
import com.zenvirix.jiaotadian.qa.QuestionItem;
import com.zenvirix.jiaotadian.fragment.BaseFragment;
import com.zenvirix.jiaotadian.network.ApiClient;
import com.zenvirix.jiaotadian.network.ApiRequest;
import com.zenvirix.jiaotadian.view.ColorDividerDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.common.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuestionMainFragment extends BaseFragment {
    SmartRefreshLayout smartRefreshLayout;
    RecyclerView recyclerView;

    private String keyWord;
    /**
     * This answer filter is sent with every request. It stays "-1" when there are no arguments or
     * the key is absent.
     */
    private String hasAnswerTag = "-1";

    QuestionMainAdapter adapter;

    List<QuestionItem> questionList;

    QuestionItem currentQuestion;

    protected boolean isLoading = false;
    protected boolean isRefreshing = false;
    /**
     * This is the page loadQuestions sends. Every reset path shown sets it back to 1 before
     * reloading, so counting starts at one, not zero.
     */
    int pageNum = 1;
    String goodsId;
    boolean canAddQuestion = false;
    boolean empty;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        placeholderView = inflater.inflate(R.layout.fragment_question_answer_main, container, false);
        ButterKnife.bind(this, placeholderView);
        // Registering here and unregistering in onDestroyView ties the onRefresh subscription to
        // the view's lifetime, so events stop once the view is destroyed.
        EventBus.getDefault().register(this);
        return placeholderView;
    }

    @Override
    public void loadData() {
        isLoading = true;
        loadQuestions();
    }

    final void loadQuestions() {
        // The fourth filter argument is fixed at "-1". The reply goes to a QuestionListCallback
        // built on this fragment.
        new ApiRequest().enqueue(ApiClient.createService(ApiService.class).getQuestionPager(RequestBuilder.buildQuestionListBody(pageNum, keyWord, hasAnswerTag, "-1", goodsId)),
                new QuestionListCallback(this));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isLoading = false;
        isRefreshing = false;
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(Volume volume) {
        // isAdded() skips events that arrive while the fragment is detached. Levels other than 1,
        // such as 2, are ignored here.
        if (volume.getLevel() == 1 && isAdded()) {
            // The list is emptied and pageNum is set to 1 before the request. For example, after
            // scrolling to page 3, the next request asks for page 1 with an empty list.
            if (questionList != null && !questionList.isEmpty()) {
                questionList.clear();
                adapter.notifyDataSetChanged();
            }
            pageNum = 1;
            loadQuestions();
        }
    }


    interface CountListener {
        void onCountChanged(int questionCount);
    }

    CountListener countListener;

    public void setPageListener(CountListener listener) {
        this.countListener = listener;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    /**
     * This must run after initViews, because questionList is created there. The new key is kept
     * for later pages and refreshes.
     */
    public void search(String key) {
        this.keyWord = key;
        if (!questionList.isEmpty()) {
            questionList.clear();
            adapter.notifyDataSetChanged();
        }
        pageNum = 1;
        loadQuestions();
    }

    @Override
    public void initViews() {
        headerLayout.setVisibility(View.GONE);
        backgroundImage.setVisibility(View.GONE);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys fall back to "-1" for the answer filter, "" for the keyword and "0" for
            // goods. With no bundle at all, keyWord and goodsId stay null.
            hasAnswerTag = bundle.getString("has_answer_tag", "-1");
            keyWord = bundle.getString("key_word_tag", "");
            goodsId = bundle.getString("goods_id", "0");
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ColorDividerDecoration(8));
        questionList = new ArrayList<>();
        adapter = new QuestionMainAdapter(R.layout.item_question_layout, questionList);

        recyclerView.setAdapter(adapter);
        com.scwang.smart.refresh.header.ClassicsHeader headerAdapter = new com.scwang.smart.refresh.header.ClassicsHeader(getContext());
        com.scwang.smart.refresh.footer.ClassicsFooter footerAdapter = new com.scwang.smart.refresh.footer.ClassicsFooter(getContext());
        smartRefreshLayout.setRefreshHeader(headerAdapter);
        smartRefreshLayout.setRefreshFooter(footerAdapter);
        if (isAdded()) {
            smartRefreshLayout.setPrimaryColors(getContext().getResources().getColor(R.color.colorTextWhite),
                    getContext().getResources().getColor(R.color.color6));
        }

        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new QuestionRefreshListener(this));
        adapter.setOnItemClickListener((adapterItem, view, position) -> {
            // The position indexes questionList, the list the adapter was built on. The detail
            // screen receives only the question id.
            QuestionItem item = questionList.get(position);
            Bundle extras = new Bundle();
            extras.putString("question_id_tag", item.getQuestionId());
            ActivityNavigator.startActivity(getContext(), QuestionDetailsActivity.class, extras);
        });
        Button addQuestionBtn = (Button) findView(R.id.nvgt_bar_publish_btn);
        addQuestionBtn.setBackgroundResource(R.drawable.btn_green_selected_style);
        addQuestionBtn.setTextColor(Color.WHITE);
        addQuestionBtn.setOnClickListener(view -> {
            // Until canAddQuestion is true, the button acts as a retry: it hides the error view,
            // shows loading and requests the current page again.
            if (canAddQuestion) {
                Bundle extras = new Bundle();
                extras.putInt("add_question_tag", 1);
                extras.putString("goods_id", goodsId);
                ActivityNavigator.startActivity(getContext(), AddQuestionActivity.class, extras);
            } else {
                hideErrorView();
                showLoadingDefault();
                loadQuestions();
            }
        });
    }
}
