/*
 * Search screen with ButterKnife-bound views. Its FrameLayout shows child 0 before a search and
 * child 1, a tabbed result pager, after one. initViews reads "mark" into mode (default 1),
 * prefills the hint and keyword, wires the listeners and creates the ShopGoodsFragment for the
 * first tab. initData reloads recent searches on a separate thread. doSearch uses a key stored on
 * the keyword box, or else the typed text, saves it on a thread and, in mode 1, switches to
 * results and starts the search request. showSearchTags draws tags from searchResultItem, and
 * dispatchFragmentData passes searchData to the fragments.
 */
package com.zenvirix.module.search.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.albetia.hhbaseutils.ActivityStack;
import com.albetia.hhbaseutils.DensityUtils;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.data.GoodsListResponse;
import com.zenvirix.jiaotadian.data.TagResult;
import com.zenvirix.jiaotadian.fragment.GoodsListFragment2;
import com.zenvirix.jiaotadian.fragment.UserListFragment;
import com.zenvirix.jiaotadian.fragment.goods.GoodsListBaseFragment;
import com.zenvirix.jiaotadian.fragment.goods.ShopGoodsFragment;
import com.zenvirix.jiaotadian.view.MineWealthViewPager;
import app.common.DensityUtil;
import app.common.KeyboardWatcher;
import app.common.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchNewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set to this in createContentView and used as the Context for inflation, tags, dimensions and
     * toasts.
     */
    Context context;

    /**
     * onClick and doSearch toggle children 0 and 1, so the layout must keep this child order.
     */
    FrameLayout framelayout;
    EditText keyEditText;
    FlexboxLayout tagLayout;
    TextView hotSearchTv;
    FlexboxLayout tagHotLayout;


    TextView cleanTextView;
    ImageView backImageView;
    TextView searchTextView;
    LinearLayout historyLinearLayout;
    /**
     * Tag views store their position in this list, which HistoryTagListener uses to read the entry
     * back.
     */
    List<TagResult> historyList;
    private List<TagResult> hotList;

    GoodsListResponse searchData;

    ImageView deleteImageView;
    TabLayout tablayout;
    MineWealthViewPager viewPager;
    /**
     * showSearchTags reads both tag lists from it, so it must be non-null when that runs.
     */
    TagResult searchResultItem;
    List<String> pendingKeywords;
    /**
     * Only mode 1 switches to the results panel on search; other modes just save the keyword.
     */
    int mode;
    private GoodsListBaseFragment secondFragment;

    /**
     * Sized from tabTitles; index 0 holds firstFragment.
     */
    Fragment[] fragments;
    private ShopGoodsFragment firstFragment;
    private GoodsListFragment2 thirdFragment;
    private UserListFragment fourthFragment;
    /**
     * The tab and fragment count follow this array; its one entry gives a single tab.
     */
    String[] tabTitles = {"所有商品"};
    private final int tabTypeFirst = 0;
    private final int tabTypeSecond = 2;
    private final int tabTypeThird = 3;
    private final int tabTypeFourth = 4;
    private final int tabTypeFifth = 5;
    private final int tabTypeSixth = 6;
    private final int tabTypeSeventh = 7;
    /**
     * Holds the last searched keyword, set by doSearch from the box's tag or its trimmed text.
     */
    String keyword = "";

    @Override
    protected void initData() {
        refreshSearchData();     //刷新数据,搜索商品、店铺
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new HistoryHandler(this);

    private void loadHotKeywords() {
        // Starts LoadReversedHistoryRunnable on a separate thread.
        new Thread(new LoadReversedHistoryRunnable(this)).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_title_back:
                finish();
                break;
            case R.id.iv_search_index_key_clean:
                keyEditText.setText("");
                break;
            case R.id.tv_common_title_more:
                // Before a search (child 0 visible) the action closes the screen. From the results
                // it returns to child 0 instead.
                if(framelayout.getChildAt(0).getVisibility()==View.VISIBLE){
                    finish();
                    break;
                }
                framelayout.getChildAt(1).setVisibility(View.GONE);
                framelayout.getChildAt(0).setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public View createContentView() {
        context = this;
        // context must be set first, because both the inflation and the binding below use it.
        contentView = View.inflate(context, R.layout.activity_main_search, null);
        // Fills the view fields listed in SearchNewActivity_ViewBinding. Every view used in
        // initViews depends on this having run.
        ButterKnife.bind(context, contentView);
        return contentView;
    }

    @Override
    protected void initViews() {
        hideLoading();
        ActivityStack.getInstance().addActivity(this);
        anchorLayout.setVisibility(View.GONE);
        // The default here is 1, unlike the -1 default in SearchIndexActivity.
        mode = getIntent().getIntExtra("mark", 1);
        String hint = getIntent().getStringExtra("hint");
        if (!TextUtils.isEmpty(hint)) {
            keyEditText.setHint(hint);
        }
        String keyWords = getIntent().getStringExtra("keyWords");
        if (!TextUtils.isEmpty(keyWords)) {
            keyEditText.setText(keyWords);
        }
        keyEditText.setSelection(keyEditText.getText().toString().length());
        keyEditText.requestFocus();
        // History tags start hidden until renderHistoryTags finds entries.
        tagLayout.setVisibility(View.GONE);
        // Runs ShowKeyboardRunnable 100 ms after the field has asked for focus.
        new Handler().postDelayed(new ShowKeyboardRunnable(this), 100);
        backImageView.setOnClickListener(this);
        searchTextView.setOnClickListener(this);
        deleteImageView.setOnClickListener(this);
        keyEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
        keyEditText.addTextChangedListener(new SearchTextWatcher(this));

        // The array length follows tabTitles, but only index tabTypeFirst (0) is filled here.
        fragments = new Fragment[tabTitles.length];
        firstFragment = (ShopGoodsFragment) Fragment
                .instantiate(this, ShopGoodsFragment.class.getName());
        fragments[tabTypeFirst] = firstFragment;

        // setupWithViewPager below rebuilds the tab list from the pager adapter, so these tabs are
        // repopulated there.
        for (int i = 0; i < tabTitles.length; i++) {
            Bundle bundle = new Bundle();
            tablayout.addTab(tablayout.newTab().setText(tabTitles[i]));
        }
        // Keeps every page alive; with one title that is a limit of 1.
        viewPager.setOffscreenPageLimit(fragments.length);
        viewPager.setAdapter(new SearchPagerAdapter(this, getSupportFragmentManager()));
        tablayout.setupWithViewPager(viewPager);
        /*软键盘是否弹起*/
        KeyboardWatcher.watch(this, new SearchSwitchListener(this));
    }

    /**
     * 加载搜索配置
     */
    void loadSearchConfig() {
        new Thread(new SaveHistoryRunnable(this)).start();
    }

    private void loadTabData() {
        // The keyboard is hidden before the search request thread starts.
        DensityUtil.hideKeyboard(this);
        new Thread(new SearchRequestRunnable(this)).start();
    }


    /**
     * 刷新页面数据,最近搜索店铺和商品
     */
    private void refreshSearchData() {
        // Lists that exist are emptied in place before the reload thread starts; null lists stay
        // null.
        if (historyList != null) {
            historyList.clear();
        }
        if (hotList != null) {
            hotList.clear();
        }
        new Thread(new LoadLastSearchRunnable(this)).start();
    }

    /**
     * Hides the hot header and row, then reloads through loadHotKeywords.
     */
    void resetHotSearch() {
        hotSearchTv.setVisibility(View.GONE);
        tagHotLayout.setVisibility(View.GONE);
        loadHotKeywords();
    }

    void doSearch() {
        // A key set by a tapped history or hot tag wins over the typed text, so a tag's id can be
        // searched while its name is shown.
        if (null != keyEditText.getTag()) {
            keyword = (String) keyEditText.getTag();
        } else {
            keyword = keyEditText.getText().toString().trim();
        }
        // Empty input only shows a toast.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showToast(context, "请输入搜索关键字");
        } else {
            new Thread(new SaveKeywordRunnable(this)).start();
            // Only mode 1 swaps the frame to results and requests tab data.
            if (1 == mode) {
                framelayout.getChildAt(0).setVisibility(View.GONE);
                framelayout.getChildAt(1).setVisibility(View.VISIBLE);
                loadTabData();
            }
        }
    }

    void dispatchFragmentData() {
        // Each index maps to one fragment and one response list. A null list is replaced with a
        // new empty ArrayList. searchData must be non-null. With fragments sized from one title,
        // only the i == 0 branch runs.
        for (int i = 0; i < fragments.length; i++) {
            if (i == 0) {
                if (null == searchData.getGoods()) {
                    firstFragment.setGoodsData(new ArrayList<>());
                } else {
                    firstFragment.setGoodsData(searchData.getGoods());
                }
            } else if (i == 1) {
                if (null == searchData.getSelfGoods()) {
                    secondFragment.setGoodsData(new ArrayList<>());
                } else {
                    secondFragment.setGoodsData(searchData.getSelfGoods());
                }
            } else if (i == 2) {
                if (null == searchData.getCommodities()) {
                    thirdFragment.setGoodsList(new ArrayList<>());
                } else {
                    thirdFragment.setGoodsList(searchData.getCommodities());
                }
            } else if (i == 3) {
                if (null == searchData.getBusinesses()) {
                    fourthFragment.bindItems(new ArrayList<>());
                } else {
                    fourthFragment.bindItems(searchData.getBusinesses());
                }
            }
        }
    }

    /**
     * 渲染热门标签
     */
    private void renderHotTags() {
        // Old tags are removed first, so each call rebuilds from hotList.
        tagHotLayout.removeAllViews();
        int margin = DensityUtils.dpToPx(context, 8);

        // The hot header and row follow the list: a null or empty list hides both.
        if (hotList != null && hotList.size() > 0) {
            tagHotLayout.setVisibility(View.VISIBLE);
            hotSearchTv.setVisibility(View.VISIBLE);
        } else {
            tagHotLayout.setVisibility(View.GONE);
            hotSearchTv.setVisibility(View.GONE);
            return;
        }

        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // One LayoutParams object with 8 dp side and bottom margins is shared by every tag.
        layoutParams.setMargins(margin, 0, margin, margin);

        for (int i = 0; i < hotList.size(); i++) {
            HotTagListener listener = new HotTagListener();
            TextView textView = new TextView(context);

            textView.setTextSize(14);
            // White text on base_oval_blue_d sets hot tags apart from history tags on
            // base_oval_white_e.
            textView.setTextColor(ContextCompat.getColor(context, R.color.white));
            int padding = margin / 2;
            textView.setPadding(margin, padding, margin, padding);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.base_oval_blue_d);

            textView.setOnClickListener(listener);
            textView.setOnLongClickListener(listener);

            textView.setText(hotList.get(i).getTagName());
            // The boxed position lets HotTagListener find the entry in hotList.
            textView.setTag(i);
            tagHotLayout.addView(textView, layoutParams);
        }
    }

    class HotTagListener implements View.OnLongClickListener, View.OnClickListener {
        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag();
            String key = "";
            // The tag id is the search key, with the name used when the id is empty. The box shows
            // the name while its tag carries the key, which doSearch reads first.
            if (!TextUtils.isEmpty(hotList.get(position).getTagId())) {
                key = hotList.get(position).getTagId();
            } else {
                key = hotList.get(position).getTagName();
            }
            keyEditText.setText(hotList.get(position).getTagName());
            keyEditText.setTag(key);
            keyEditText.setSelection(keyEditText.getText().toString().length());
            doSearch();
        }

        @Override
        public boolean onLongClick(View v) {
            // Consumes the long press so no click follows; nothing else happens.
            return true;
        }
    }

    /**
     * 渲染历史标签
     */
    void renderHistoryTags() {
        tagLayout.removeAllViews();
        int margin = DensityUtils.dpToPx(context, 8);

        // The clear-all listener is set again on every render; this method never changes its
        // visibility.
        cleanTextView.setOnClickListener(new NewClearHistoryClickListener(this));
        // A null or empty historyList hides the tag layout and stops before any views are added.
        if (historyList != null && historyList.size() > 0) {
            tagLayout.setVisibility(View.VISIBLE);
        } else {
            tagLayout.setVisibility(View.GONE);
            return;
        }

        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(margin, 0, margin, margin);

        for (int index = 0; index < historyList.size(); index++) {
            HistoryTagListener listener = new HistoryTagListener();
            TextView textView = new TextView(context);

            textView.setTextSize(14);
            textView.setTextColor(ContextCompat.getColor(context, R.color.text_normal_color));
            int topPadding = margin / 2;
            textView.setPadding(margin, topPadding, margin, topPadding);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.base_oval_white_e);

            textView.setOnClickListener(listener);
            textView.setOnLongClickListener(listener);

            // History tags show getTagName as is, without trimming.
            textView.setText(historyList.get(index).getTagName());
            textView.setTag(index);
            tagLayout.addView(textView, layoutParams);
        }
    }

    class HistoryTagListener implements View.OnLongClickListener, View.OnClickListener {
        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag();
            String key = "";
            // Same key rule as hot tags: the id if present, otherwise the name.
            if (!TextUtils.isEmpty(historyList.get(position).getTagId())) {
                key = historyList.get(position).getTagId();
            } else {
                key = historyList.get(position).getTagName();
            }
            keyEditText.setText(historyList.get(position).getTagName());
            keyEditText.setTag(key);
            keyEditText.setSelection(keyEditText.getText().toString().length());
            doSearch();
        }

        @Override
        public boolean onLongClick(View v) {
            return true;
        }
    }

    /**
     * 刷新页面
     */
    void refreshPage() {
        // Just reruns refreshSearchData.
        refreshSearchData();
    }

    /**
     * 显示搜索配置中的历史标签和热门标签
     */
    void showSearchTags() {
        // Both lists are taken from searchResultItem, but only hot tags are drawn here.
        historyList = searchResultItem.getSelfTags();
        hotList = searchResultItem.getHotTags();
        if (hotList != null && hotList.size() != 0) {
            renderHotTags();
        } else {
            hotSearchTv.setVisibility(View.GONE);
            tagHotLayout.setVisibility(View.GONE);
        }
        // LoadReversedHistoryRunnable starts whether or not any hot tags exist.
        loadHotKeywords();
    }

    @Override
    public void onBackPressed() {
        // Defers to the default back handling.
        super.onBackPressed();
    }
}
