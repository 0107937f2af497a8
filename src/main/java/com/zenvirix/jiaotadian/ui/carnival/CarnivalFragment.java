/*
 * Shows one carnival session: its prize pool, rules, the user's points, paged lists of winners and
 * coupons, a start countdown and a rising text animation. The session comes from the argument
 * Bundle as an ActiveItem. initViews sets up the adapters and static text, and loadData fires the
 * three requests and the countdown when the argument flag is true. The response callbacks each
 * receive this fragment, and the countdown timer is shared state released in onDestroy.
 */
package com.zenvirix.jiaotadian.ui.carnival;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.a.ApiService;
import com.zenvirix.jiaotadian.a.RequestBuilder;
import com.zenvirix.jiaotadian.adapter.user.NumberedStringAdapter;
import com.zenvirix.jiaotadian.fragment.BaseFragment;
import com.zenvirix.jiaotadian.network.ApiClient;
import com.zenvirix.jiaotadian.network.ApiRequest;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.view.flop.FlopView;
import com.zenvirix.jiaotadian.view.textview.CountDownTextView;
import app.common.DensityUtil;
import app.common.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 活动列表的活动内容界面
 */
public class CarnivalFragment extends BaseFragment {
    /**
     * CarnivalFragment_ViewBinding fills these fields during ButterKnife.bind in
     * createContentView, so they are null before that and after unbind.
     */
    TextView tvTitleMoney;
    RelativeLayout relativeWinLottery;
    RecyclerView winLotteryRecyclerView;
    RelativeLayout relativeCoupon;
    RecyclerView couponRecyclerView;
    LinearLayout linearTip;
    RecyclerView tipRecyclerView;
    FlopView flopView;
    TextView tvFlopAnim;
    TextView tvCouponCount;
    TextView tvIntegral;
    CountDownTextView countDownView;

    /*用来判断fragment是否可见的标志*/
    protected boolean isFragmentVisible;

    /*布局是否载入了*/
    protected boolean isViewCreated = false;

    Context context;
    CarnivalAdapter winLotteryAdapter;
    //中奖信息列表
    List<WinLotteryPage> winLotteryList;

    CarnivalAdapter couponAdapter;
    //优惠券列表
    List<WinLotteryPage> couponList;

    ActiveItem activeItem;

    //提示序列的适配器
    private NumberedStringAdapter tipAdapter;

    //提示序列的字符串
    private List<String> tipList;
    private boolean shouldLoadData;

    /**
     * Page numbers start at 1 and only grow; each load-more callback increments before requesting,
     * so the second request asks for page 2.
     */
    int winLotteryPage = 1, couponPage = 1;
    boolean isFlopStarted = false;

    /**
     * Selects the winLotteryList entry that startFlopAnimation displays, so it must be a valid
     * index into that list.
     */
    int flopIndex = 0;
    boolean isDataRequested = false;

    /**
     * At most one timer exists at a time: startCountDown leaves an existing one running, and
     * onDestroy cancels and clears it.
     */
    CountDownTimer countDownTimer;
    Coupon extraInfo;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        placeholderView = inflater.inflate(R.layout.carnival_content, container, false);
        // Binding here fills the view fields that initViews and the later methods use.
        ButterKnife.bind(this, placeholderView);
        return placeholderView;
    }

    @Override
    public void initViews() {
        hideLoading();
        context = getContext();
        headerLayout.setVisibility(View.GONE);
        backgroundImage.setVisibility(View.GONE);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // activeItem stays null when there are no arguments or no parcelable under this key,
            // and the early return below then skips all list setup, so later methods that touch
            // the adapters need a non-null activeItem.
            activeItem = bundle.getParcelable("active_model_tag");
            // The flag defaults to false, so a fragment created without it never loads data in
            // loadData.
            shouldLoadData = bundle.getBoolean("active_is_get_data_tag", false);
        }

        if (activeItem == null) {
            ToastUtils.showToast(context, "获取活动信息失败");
            return;
        }

        winLotteryList = new ArrayList<>();
        winLotteryAdapter = new CarnivalAdapter(winLotteryList);
        winLotteryRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        winLotteryRecyclerView.setAdapter(winLotteryAdapter);
        winLotteryAdapter.setEnableLoadMore(true);
        // With a preload number of 10, the adapter asks for the next page when scrolling comes
        // within 10 items of the end; each page requests 30 rows.
        winLotteryAdapter.setPreLoadNumber(10);
        winLotteryAdapter.setOnLoadMoreListener(() -> {
            winLotteryPage += 1;
            loadWinLottery();
        }, winLotteryRecyclerView);
        winLotteryRecyclerView.setHasFixedSize(false);
        winLotteryRecyclerView.setFocusable(false);


        couponList = new ArrayList<>();
        couponAdapter = new CarnivalAdapter(couponList);
        couponRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        couponRecyclerView.setAdapter(couponAdapter);
        couponAdapter.setEnableLoadMore(true);
        couponAdapter.setPreLoadNumber(10);
        couponAdapter.setOnLoadMoreListener(() -> {
            couponPage += 1;
            loadCoupons();
        }, couponRecyclerView);
        couponRecyclerView.setHasFixedSize(false);
        couponRecyclerView.setFocusable(false);

        tipList = new ArrayList<>();
        tipAdapter = new NumberedStringAdapter(context, tipList, true);
        tipRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        tipRecyclerView.setAdapter(tipAdapter);

        // Both list sections start hidden; the tips block is made visible just below only when the
        // item carries rules.
        relativeWinLottery.setVisibility(View.GONE);
        relativeCoupon.setVisibility(View.GONE);
        linearTip.setVisibility(View.GONE);
        if (activeItem.getActiveRules() != null && !activeItem.getActiveRules().isEmpty())
            tipList.addAll(activeItem.getActiveRules());

        if (!tipList.isEmpty()) {
            linearTip.setVisibility(View.VISIBLE);
            tipAdapter.notifyDataSetChanged();
        }

        // awardMoney is inserted as-is, so a value absent from the response shows as an empty
        // string, since parsing used optString.
        tvTitleMoney.setText(String.format("本期奖池剩余%s元", activeItem.getAwardMoney()));

        String score = UserUtils.getStoredValue(context, "score");

        // TextUtils.isEmpty covers both null and empty, so a missing stored score is displayed as
        // 0.
        if (!TextUtils.isEmpty(score)) {
            tvIntegral.setText(String.format("当前积分: %s", score));
        } else
            tvIntegral.setText(String.format("当前积分: %s", "0"));
    }

    /**
     * Counts down diffSecond seconds; for 90 the timer runs 90000 ms and ticks every 1000 ms.
     * Values below 1 hide the view instead of starting a timer.
     */
    private void startCountDown(long diffSecond) {
        if (diffSecond < 1) {
            countDownView.setVisibility(View.GONE);
            return;
        } else {
            countDownView.setVisibility(View.VISIBLE);
            // A second call while a timer exists only re-shows the view, and the first timer keeps
            // its remaining time.
            if (countDownTimer != null)
                return;
        }

        countDownTimer = new CarnivalCountDownTimer(this, diffSecond * 1000, 1000);
        countDownTimer.start();
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further ticks, and clearing the field lets a later startCountDown
        // create a fresh timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void loadData() {
        isFragmentVisible = true;
        if (shouldLoadData) {
            loadWinLottery();
            loadCoupons();
            loadCouponCount();
            startCountDown(activeItem.getDiffSecond());
        }
    }

    /**
     * 中奖信息
     */
    final void loadWinLottery() {
        ApiRequest request = new ApiRequest();
        // Requests page winLotteryPage of 30 rows for this session's itemId and hands the result
        // to WinLotteryCallback with this fragment.
        request.execute(ApiClient.create(ApiService.class).getWinLotteryList(
                RequestBuilder.winLotteryParams(activeItem.getItemId(), winLotteryPage, 30)), new WinLotteryCallback(this));
    }

    final void loadCoupons() {
        ApiRequest request = new ApiRequest();
        // Uses the same paging scheme as loadWinLottery, with couponPage and CouponListCallback.
        request.execute(ApiClient.create(ApiService.class).getCouponList(
                RequestBuilder.couponListParams(activeItem.getItemId(), couponPage, 30)), new CouponListCallback(this));
    }

    private void loadCouponCount() {
        ApiRequest request = new ApiRequest();
        // The coupon count response goes to FlopDataCallback.
        request.execute(ApiClient.create(ApiService.class).getCouponCount(
                RequestBuilder.couponCountParams(activeItem.getItemId())), new FlopDataCallback(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both flags drop to false once the view is destroyed, so a recreated view starts from
        // that state.
        isFragmentVisible = false;
        isViewCreated = false;
    }

    public void startFlopAnimation() {
        tvFlopAnim.setVisibility(View.VISIBLE);
        // The text is built from winLotteryList at flopIndex, so the list must already hold that
        // index when this runs.
        tvFlopAnim.setText(String.format("%s抽中了%s优惠券", winLotteryList.get(flopIndex).getUser(), winLotteryList.get(flopIndex).getCouponAmount()));

        tvFlopAnim.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The text rises 200 dp over 2000 ms while the fade starts at 500 ms and lasts 1500 ms, so
        // both animations end together at 2000 ms.
        ObjectAnimator riseAnimator = ObjectAnimator.ofFloat(tvFlopAnim, "translationY", 0, -DensityUtil.dpToPx(Objects.requireNonNull(getContext()), 200));
        riseAnimator.setDuration(2000);
        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(tvFlopAnim, "alpha", 1.0f, 0.0f);
        fadeAnimator.setStartDelay(500);
        fadeAnimator.setDuration(1500);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(riseAnimator, fadeAnimator);
        set.start();
        // FlopAnimationListener receives both animators and the set along with this fragment.
        set.addListener(new FlopAnimationListener(this, riseAnimator, fadeAnimator, set));
    }

}
