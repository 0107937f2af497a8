/*
 * Shows the carnival screen: it requests the carnival info, builds one tab per session and places
 * a CarnivalFragment for the chosen session in the fragment container. Loading starts from
 * initData and again whenever a Rating event arrives on the EventBus, and both paths go through
 * ActivityInfoCallback to showCarnivalInfo. The activity registers with the EventBus when its
 * content view is created and unregisters in onDestroy.
 */
package com.zenvirix.jiaotadian.ui.carnival;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.model.ImageModel;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.a.ApiService;
import com.zenvirix.jiaotadian.a.RequestBuilder;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.base.BaseShareActivity;
import com.zenvirix.jiaotadian.data.holder.Rating;
import com.zenvirix.jiaotadian.network.ApiClient;
import com.zenvirix.jiaotadian.network.ApiRequest;
import com.zenvirix.jiaotadian.view.MineWealthViewPager;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 狂欢活动页面，以选项卡展示各场次活动
 */

public class CarnivalActivity extends BaseActivity {


    /**
     * Field values keep their meaning across reloads; selectedIndex in particular is reset on
     * each load, so a reload chooses the tab afresh from the returned list.
     */
    private Context context;
    private TabLayout tabLayout;
    private MineWealthViewPager viewPager;
    private RelativeLayout relativeLayout;
    /**
     * -1 means no session is chosen yet; showCarnivalInfo always leaves it at a valid index of the
     * current non-empty list before using it.
     */
    private int selectedIndex = -1;

    @Override
    protected View createContentView() {
        // Registering here means a Rating event posted while the screen exists triggers a reload;
        // onDestroy undoes the registration.
        EventBus.getDefault().register(this);
        context = this;
        contentView = View.inflate(context, R.layout.activity_carnival, null);
        return contentView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(Rating c) {

        loadActivityInfo();

    }

    @Override
    protected void initData() {
        loadActivityInfo();
    }

    @Override
    protected void initViews() {
        titleText.setText("星河年中狂欢");
        navText.setText("分享");
        Drawable mapDrawable = getResources().getDrawable(R.drawable.icon_carnival_share);
        navText.setCompoundDrawablesWithIntrinsicBounds(null, mapDrawable, null, null);
        navText.setTextSize(10);
        // The cast assumes navText sits in a RelativeLayout; centring it keeps the icon-over-text
        // share button in the middle of its parent.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) navText.getLayoutParams();
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        navText.setLayoutParams(lp);

        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        viewPager.setNoScroll(true);
        relativeLayout = findViewById(R.id.relative_layout);

        navText.setOnClickListener(v -> shareCarnival());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 载入抽奖活动信息
     */
    private void loadActivityInfo() {
        ApiRequest request = new ApiRequest();
        // The response is handled asynchronously by ActivityInfoCallback, which parses it and
        // calls showCarnivalInfo.
        request.execute(ApiClient.create(ApiService.class).getCarnivalInfo(RequestBuilder.carnivalInfoParams()),
                new ActivityInfoCallback(this));
    }

    void showCarnivalInfo(CarnivalInfo carnivalInfo) {
        // A null list, left when parseJson fails before creating it, or an empty one shows the
        // empty view and leaves the current tabs and fragment untouched.
        if (carnivalInfo.getActiveItems() == null || carnivalInfo.getActiveItems().isEmpty()) {
            showEmptyView();
            return;
        }

        List<ActiveItem> mList = carnivalInfo.getActiveItems();
        selectedIndex = -1;

        /*
         * 选项卡自动优先选择“当前进行”的活动，如果都没有进行中的活动，就选择
         * 第一个“即将开始”活动，如果都不是，就选择最后一个活动
         * */

        for (int i = 0; i < mList.size(); i++)
            if (mList.get(i).getItemState() == 1) {
                selectedIndex = i;
                break;
            }

        // selectedIndex is cleared above, so these fallbacks run on every load when no item
        // is running.
        if (selectedIndex < 0)
            for (int i = 0; i < mList.size(); i++)
                if (mList.get(i).getItemState() == 0) {
                    selectedIndex = i;
                    break;
                }

        // This is the last fallback: with neither state found, the last index is taken, so three
        // ended items give index 2. As further examples, states [2, 0, 1] pick index 2 and [2, 0,
        // 0] pick index 1.
        if (selectedIndex < 0) selectedIndex = Math.max(selectedIndex, mList.size() - 1);


        hideLoading();

        // Each call replaces the fragment in the container, so a reload swaps in a new
        // CarnivalFragment.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle;
        bundle = new Bundle();
        // The fragment receives the chosen item as a Parcelable and the data flag set to true, so
        // its loadData fetches the lists and starts the countdown.
        bundle.putParcelable("active_model_tag", mList.get(selectedIndex));
        bundle.putBoolean("active_is_get_data_tag", true);
        CarnivalFragment fragment = (CarnivalFragment) Fragment.instantiate(context,
                CarnivalFragment.class.getName(), bundle);
        transaction.replace(R.id.fragment_container, fragment);
        // commitAllowingStateLoss lets the replace go through even when the response arrives after
        // the activity state was saved; such a change is not kept if that state is later restored.
        transaction.commitAllowingStateLoss();


        // Tabs are cleared before adding so repeated loads do not accumulate, and tab index i
        // matches mList index i, which the select call below relies on.
        tabLayout.removeAllTabs();

        for (int i = 0; i < mList.size(); i++) {
            tabLayout.addTab(Objects.requireNonNull(tabLayout.newTab()).setCustomView(createTabView(mList.get(i), i)));
        }
        // This only moves the tab highlight; the fragment was already chosen above from the same
        // index.
        tabLayout.getTabAt(selectedIndex).select();
    }

    /**
     * Builds a tab view showing the date, the item name and a state label, with a touch listener
     * that keeps upcoming (state 0) and ended (state 2) sessions from reacting to presses.
     */
    public View createTabView(ActiveItem activeItem, int position) {
        View customView = LayoutInflater.from(this).inflate(R.layout.carnival_tab_layout, null);

        TextView title = customView.findViewById(R.id.title);
        TextView text = customView.findViewById(R.id.text);
        TextView label = customView.findViewById(R.id.label);

        title.setText(activeItem.getDateView());
        text.setText(activeItem.getItemName());
        if (activeItem.getItemState() == 2) {
            label.setText("已结束");
            label.setBackgroundResource(R.drawable.code_bg);
            label.setTextColor(Color.WHITE);
        } else if (activeItem.getItemState() == 1) {
            label.setText("进行中");
            label.setBackgroundResource(R.drawable.carnival_give_up_bg);
            label.setTextColor(Color.parseColor("#CE2928"));
        } else {
            label.setText("即将开始");
            label.setBackgroundResource(R.drawable.code_bg);
            label.setTextColor(Color.WHITE);
        }

        customView.setOnTouchListener((view, motionEvent) -> {
            // Returning true on ACTION_DOWN consumes the whole gesture, so the tab never sees the
            // press and stays unselected, while a toast explains why.
            if (activeItem.getItemState() == 0 && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                showToast("活动暂未开始哦", 0, Gravity.CENTER);
                return true;
            }

            if (activeItem.getItemState() == 2 && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                showToast("活动已结束", 0, Gravity.CENTER);
                return true;
            }

            // Running sessions and any other state fall through here, letting the tab handle the
            // touch normally.
            return false;
        });

        return customView;
    }

    /**
     * 分享
     */
    private void shareCarnival() {
        ImageModel model = new ImageModel();
        //分享首页
        model.setTitle("翻牌赢豪礼，10万任你拿");
        model.setDescription("登录即可免费获得抽取必中优惠券资格，只要抽就能中，100%中奖。");
        model.setLinkUrl("https://web.example/h5/index.html");
        model.setLocalImage(false);
        model.setMiniProgramPath("pagesActivity/pages/yearsPromotion618/index");
        model.setShareType(4);

        Intent intent = new Intent(this, BaseShareActivity.class);
        intent.putExtra("isSend", true);
        intent.putExtra("model", model);
        startActivity(intent);
    }
}
