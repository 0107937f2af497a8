/*
 * Shows one medal for a year passed in the intent. initViews reads the year, and initData asks the
 * server for that year's medal, handing the reply to MedalDetailsCallback. refreshMedal fills the
 * header and switches between the earned layout and the not-earned layout with its apply button.
 * click sends the apply request with the same year once the stored medalInfo allows it.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.a.ApiService;
import com.zenvirix.jiaotadian.a.RequestBuilder;
import com.zenvirix.jiaotadian.adapter.user.MedalDetailsConditionAdapter;
import com.zenvirix.jiaotadian.adapter.user.MedalDetailsEffectAdapter;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.model.user.Medal;
import com.zenvirix.jiaotadian.model.user.MembershipInfo;
import com.zenvirix.jiaotadian.network.ApiClient;
import com.zenvirix.jiaotadian.network.ApiRequest;

import java.util.ArrayList;

import app.image.loader.ImageLoader;
import butterknife.ButterKnife;

/**
 * 勋章详情：已获得时显示获得时间，未获得时显示领取条件、勋章作用和申请按钮（参数 year 为勋章年份）
 */
public class MedalDetailsActivity extends BaseActivity {
    Context context;
    ImageView ivImage;
    TextView tvMedalName;
    TextView tvMedalGetTime;
    RelativeLayout relativeGetMedal;
    TextView tvMedalContent;
    TextView tvShare;
    LinearLayout linearShare;
    View vDividerLine;
    TextView tvGetTitle;
    RelativeLayout relativeNotGetMedal;
    RecyclerView recyclerViewCondition;
    RecyclerView recyclerViewEffect;
    LinearLayout linearApply;
    TextView tvApplyTop;
    TextView tvApplyBottom;
    TextView tvTips;
    /**
     * Read by click to decide whether applying is allowed; while it is null, a tap on apply does
     * nothing.
     */
    MembershipInfo medalInfo;
    /**
     * The raw intent extra, sent unchanged in both the getMedal and the applyMedal request bodies.
     */
    private String year;

    @Override
    protected View createContentView() {
        context = this;
        contentView = LayoutInflater.from(context).inflate(R.layout.activity_medal_details, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected void initViews() {
        titleText.setText("勋章详情");
        // Read here because initData, which runs after initViews, builds its request from it.
        year = getIntent().getStringExtra("year");
        recyclerViewCondition.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewEffect.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void initData() {
        new ApiRequest().enqueue(ApiClient.createService(ApiService.class).getMedal(RequestBuilder.buildYearBody(year)),
                new MedalDetailsCallback(this));
    }

    /**
     * 已获得：图片、获得时间和分享；未获得：条件进度、作用说明和申请按钮
     */
    void refreshMedal(MembershipInfo info) {
        Medal medal = info.getMedal();
        // Without a Medal, the name, content, title and image keep their previous values, but the
        // layout switch below still runs.
        if (medal != null) {
            tvMedalName.setText(medal.getMedalName());
            tvMedalContent.setText(medal.getMedalContent());
            tvGetTitle.setText(medal.getMedalTitle());
            // An isGive of 1 picks the lit image; any other value picks the unlit one.
            ImageLoader.getInstance().loadCenterCropped(context, R.drawable.my_default,
                    info.getIsGive() == 1 ? medal.getMedalImageOn() : medal.getMedalImageOff(), ivImage);
        }
        // An isGive of 1 is the only earned case; every other value falls through to the
        // not-earned layout.
        if (info.getIsGive() == 1) {
            relativeGetMedal.setVisibility(View.VISIBLE);
            linearShare.setVisibility(View.VISIBLE);
            relativeNotGetMedal.setVisibility(View.GONE);
            tvMedalGetTime.setText("获得时间：" + info.getGiveTime());
            return;
        }
        relativeGetMedal.setVisibility(View.GONE);
        linearShare.setVisibility(View.GONE);
        relativeNotGetMedal.setVisibility(View.VISIBLE);
        // A null rule list becomes an empty list, so the condition adapter always gets a list; the
        // intro list is passed as it comes.
        recyclerViewCondition.setAdapter(new MedalDetailsConditionAdapter(info.getRuleGroups() == null ? new ArrayList<>() : info.getRuleGroups()));
        recyclerViewEffect.setAdapter(new MedalDetailsEffectAdapter(info.getIntros()));
        if (info.getApplyState() == 0) {
            // 已申请，等待审核
            tvTips.setVisibility(View.VISIBLE);
            linearApply.setBackgroundResource(R.drawable.bg_ranking_btn);
            tvApplyTop.setText("您已提交过申请，请勿重复提交");
            tvApplyBottom.setVisibility(View.GONE);
        } else {
            tvTips.setVisibility(View.GONE);
            // A canApply of 1 shows 申请领取 with the lower line; any other value shows 未达成领取条件 and
            // hides that line.
            tvApplyTop.setText(info.getCanApply() == 1 ? "申请领取" : "未达成领取条件");
            tvApplyBottom.setVisibility(info.getCanApply() == 1 ? View.VISIBLE : View.GONE);
        }
    }

    void click(View view) {
        switch (view.getId()) {
            case R.id.linear_apply:
                // 只有满足条件且还没有申请过时才能申请
                if (medalInfo != null && medalInfo.getCanApply() == 1 && medalInfo.getApplyState() != 0) {
                    DialogManager.getInstance().showLoading(context, "正在提交", false);
                    new ApiRequest().enqueue(ApiClient.createService(ApiService.class).applyMedal(RequestBuilder.buildYearBody(year)),
                            new MedalApplyCallback(this));
                }
                break;
            default:
                break;
        }
    }
}
