/*
 * Shows an epidemic page with three parts: a horizontal list of case counts with a source date, a
 * flipper of live news items, and a fixed list of three prevention-tip groups. createContentView
 * inflates block_virus and binds the views with ButterKnife. initViews sets up both lists and the
 * tip data, and loadData starts NewsLoadTask on a new thread. The handler turns message codes 0, 1
 * and 2 into calls to showOriginInfo or showRealTimeNews. Those methods read caseNumberList,
 * realTimeNewsList and originInfo, so these must already be set when the message arrives.
 */
package com.zenvirix.jiaotadian.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.user.GroupAdapter;
import com.zenvirix.jiaotadian.adapter.user.RankingListAdapter;
import com.zenvirix.jiaotadian.data.news.ArticleInfo;
import com.zenvirix.jiaotadian.data.news.EpidemicReport;
import com.zenvirix.jiaotadian.data.news.EpidemicStat;
import com.zenvirix.jiaotadian.listener.DataCallback;
import com.zenvirix.jiaotadian.model.user.CategoryInfo;
import com.zenvirix.jiaotadian.view.ItemSpacingDecoration;

import app.common.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 抗击疯疫情
 */
public class KangjifenyuanFragment extends BaseFragment {

    public KangjifenyuanFragment() {
        // Required empty public constructor
    }

    @BindView(R.id.recyclerview_case_number)
    RecyclerView caseNumberRecyclderView;
    @BindView(R.id.tv_virus_origin)
    TextView originTv;
    @BindView(R.id.tv_virus_date)
    TextView originDate;
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;

    @BindView(R.id.recyclerview_prevention_knowledge)
    RecyclerView preventionKnowledgeRecyclerView;
    @BindView(R.id.relative_realtimenews)
    RelativeLayout realTimeNewsRelative;

    /**
     * The show methods read these fields, but this class never assigns them, so they must be
     * filled from outside before the handler's message is handled.
     */
    List<EpidemicStat> caseNumberList;
    List<ArticleInfo> realTimeNewsList;
    EpidemicReport originInfo;
    Context context;

    /**
     * Private final int fields with constant initializers are constant variables, which is what
     * lets them serve as switch case labels in the handler.
     */
    private final int index0 = 0;
    private final int index1 = 1;
    private final int index2 = 2;
    private final int index3 = 3;
    private String handWashTips[] = {"经常保持双手清洁，尤其是在接触口、鼻之前;",
            "经常使用洗手液清洗双手，最好使用六步洗手法，搓手最少20秒;",
            "平时打喷嚏或者咳嗽应用纸巾遮盖口鼻，之后把用过的纸巾扔到有盖的垃圾桶里，然后用洗手液清洗双手。"};
    /**
     * iconIds, titles and tipContents are parallel arrays: index i of each describes one
     * prevention group, and initViews reads exactly three of each.
     */
    private int[] iconIds = {R.drawable.w_rjhs, R.drawable.w_jlmm, R.drawable.w_fczl};
    private String[] titles = {"个人清洁", "尽量避免", "尽快就诊"};
    private String[][] tipContents = new String[3][];
    private String []crowdTips = {"尽量不去人流密集的场所，如不可避免，应戴上口罩;",
            "尽量不去医院，如必须要去医院，应戴上口罩并时刻 注重个人卫生。",
            "尽量不接触动物（包括野味）、禽鸟及其粪便;",
            "尽量不去海鲜、活禽市场或农场;",
            "切勿进食野味及切勿光顾有提供野味的餐馆;",
            "注意食物安全和卫生，尽量不吃或喝生的动物产品， 包括奶类、蛋类和肉类。"};
    private String []feverTips = {"如果感到身体不适，特别是有发烧或咳嗽，应戴上口 罩并尽快就诊。"};

    DataCallback callback;

    /**
     * A Handler built with no looper argument binds to the looper of the thread that creates the
     * fragment. Codes 1 and 2 both render the news flipper, and any other code is ignored.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {

            switch (msg.what) {
                case index0: {
                    hideLoading();
                    showOriginInfo();
                }
                break;

                case index1: {
                    hideLoading();
                    showRealTimeNews();
                }
                break;

                case index2: {
                    hideLoading();
                    showRealTimeNews();
                } break;
            }
        }

    };

    private void fetchData() {
        // NewsLoadTask runs off the main thread, where views may not be touched; the handler's
        // messages bring control back to the thread that owns the views.
        new Thread(new NewsLoadTask(KangjifenyuanFragment.this)).start();
    }

    /**
     * 实时疫情
     */
    final void showRealTimeNews() {
        //滚动的信息有数据
        if (null != realTimeNewsList && realTimeNewsList.size() != 0) {
            // Inflates one block_leftmoving_item per article, showing its title and content. With
            // three articles and the 5000 ms interval, a full cycle takes 15 seconds.
            for (int i = 0; i < realTimeNewsList.size(); i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.block_leftmoving_item, null);
                TextView textView = view.findViewById(R.id.tv_title);
                TextView newsContent = view.findViewById(R.id.tv_news_content);
                ArticleInfo articleInfo = realTimeNewsList.get(i);
                textView.setText(articleInfo.getTitle());
                newsContent.setText(articleInfo.getContent());
                viewFlipper.addView(view);
            }
            viewFlipper.setInAnimation(context, R.anim.marquee_in);
            viewFlipper.setOutAnimation(context, R.anim.marquee_out);
            viewFlipper.setFlipInterval(5000);
            viewFlipper.startFlipping();
        }
        //滚动的信息为空
        else {
            // A null or empty list hides the whole live-news block, including the click target set
            // in initViews.
            realTimeNewsRelative.setVisibility(View.GONE);
        }
    }

    /**
     * 疫情出处
     */
    final void showOriginInfo() {

        // originInfo must be non-null here. TextUtils.isEmpty is true for both a null and an empty
        // date, and either case is shown as empty text.
        if (!TextUtils.isEmpty(originInfo.getDate())) {
            originDate.setText(originInfo.getDate());
        } else {
            originDate.setText("");
        }

        RankingListAdapter adapter = new RankingListAdapter(context, caseNumberList);
        caseNumberRecyclderView.setAdapter(adapter);

    }


    @Override
    public void loadData() {
        fetchData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pending messages with codes 0 and 1 are dropped so those show calls do not run after
        // destruction; a running flipper is stopped to end its timer.
        if (null != handler) {
            handler.removeMessages(index0);
            handler.removeMessages(index1);
        }

        if (null != viewFlipper) {
            if (viewFlipper.isFlipping()) {
                viewFlipper.stopFlipping();
            }

        }
    }

    @Override
    public void initViews() {


        hideLoading();

        headerLayout.setVisibility(View.GONE);

        // The case counts scroll horizontally. The spacing decoration reads its gap from the map
        // under SPACING_KEY: 15 dp, converted to pixels for the screen density.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        caseNumberRecyclderView.setLayoutManager(mLayoutManager);

        //设置item之间间距
        HashMap<String, Integer> space = new HashMap<>();
        space.put(ItemSpacingDecoration.SPACING_KEY, DensityUtil.dpToPx(context, 15));
        caseNumberRecyclderView.addItemDecoration(new ItemSpacingDecoration(space));

        // The arrays are filled in the same order as titles and iconIds, so each group gets its
        // own tips.
        tipContents[0] = handWashTips;
        tipContents[1] = crowdTips;
        tipContents[2] = feverTips;

        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        preventionKnowledgeRecyclerView.setLayoutManager(mLayoutManager);

        List<CategoryInfo> data = new ArrayList<CategoryInfo>();
        for (int i = 0; i < 3; i++) {
            CategoryInfo key = new CategoryInfo();
            key.setIconId(iconIds[i]);
            key.setTitle(titles[i]);
            key.setTips(tipContents[i]);
            data.add(key);
        }

        GroupAdapter adatper = new GroupAdapter(context, data);
        preventionKnowledgeRecyclerView.setAdapter(adatper);

        //实时疫情监听
        realTimeNewsRelative.setOnClickListener(new TabSwitchClickListener(KangjifenyuanFragment.this));

    }

    @Override
    public View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {

        // context is captured here and used by initViews and the show methods, so it is null until
        // this runs. bind fills the @BindView fields from the inflated layout before initViews
        // uses them.
        context = getContext();
        placeholderView = LayoutInflater.from(context).inflate(R.layout.block_virus, null);
        ButterKnife.bind(KangjifenyuanFragment.this, placeholderView);
        return placeholderView;
    }

    public void setCallback(DataCallback callback) {
        this.callback = callback;
    }

}
