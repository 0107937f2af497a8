/*
 * Searches goods by name. createContentView finds the views, initViews wires them, and initData
 * starts a background load. The actual work runs in task objects on new threads, and each task and
 * the handler is given this activity. The package-private fields and methods are what they can
 * reach, with goodsManager, goodsList and goodsListing as the state they share. A search switches
 * the frame to its result list, and tapping a result opens SingleGoodsInventoryAndRecordActivity
 * for that goods id.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.warehouse.WarehouseListAdapter;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.data.TagResult;
import com.zenvirix.jiaotadian.goods.GoodsItem;

import java.util.ArrayList;
import java.util.List;

import app.common.ActivityNavigator;
import app.common.DensityUtil;
import app.common.KeyboardWatcher;

/**
 * Searches the selected plant's goods by name: the search history of this screen's mark shows as
 * tags until a search runs; a result opens the good's stock and record page.
 */
public class SearchWareHouseGoodsActivity extends BaseActivity {
    Context context;
    EditText keyEditText;
    TextView searchTextView;
    TextView cleanTextView;
    FlexboxLayout tagLayout;
    FrameLayout framelayout;
    private RecyclerView resultList;

    String mark;
    boolean isHistoryMode = true;
    List<String> historyKeywords = new ArrayList<>();
    List goodsList;
    TagResult goodsManager;
    GoodsItem goodsListing;
    /**
     * Created as a field initializer, so it is bound to the looper of the thread that constructs
     * the activity.
     */
    Handler handler = new SearchKeywordHandler(this);

    @Override
    protected View createContentView() {
        context = this;
        contentView = layoutInflater.inflate(R.layout.activity_search_ware_house_goods, null);
        keyEditText = contentView.findViewById(R.id.et_search_index_key);
        searchTextView = contentView.findViewById(R.id.tv_common_title_more);
        cleanTextView = contentView.findViewById(R.id.tv_search_index_clean_all);
        tagLayout = contentView.findViewById(R.id.fl_search_index_tag);
        framelayout = contentView.findViewById(R.id.fl_wh_search);
        resultList = contentView.findViewById(R.id.rv_wh_search_goods);
        return contentView;
    }

    @Override
    protected void initViews() {
        hideLoading();
        titleText.setText("搜索商品");
        // Read once here; it is null when the intent carries no "mark" extra.
        mark = getIntent().getStringExtra("mark");
        resultList.setLayoutManager(new LinearLayoutManager(context));
        // WRAP lets history tags flow onto further lines instead of overflowing one row.
        tagLayout.setFlexWrap(FlexWrap.WRAP);
        keyEditText.addTextChangedListener(new SearchTextWatcher(this));
        searchTextView.setOnClickListener(v -> search());
        cleanTextView.setOnClickListener(new ClearHistoryClickListener(this));
        KeyboardWatcher.watch(this, new SearchStateListener(this));
        // The keyboard task runs 100 ms later on this thread's looper, after initViews has
        // returned.
        new Handler().postDelayed(new ShowKeyboardTask(this), 100);
    }

    @Override
    protected void initData() {
        new Thread(new LoadLocalGoodsTask(this)).start();
    }

    private void search() {
        // trim() runs before the check, so whitespace-only input such as "  " shows the toast, and
        // nothing is saved or fetched.
        if (TextUtils.isEmpty(keyEditText.getText().toString().trim())) {
            showToastMessage("请输入商品名称");
            return;
        }
        searchTextView.setTextColor(ContextCompat.getColor(context, R.color.system_color));
        // Saving the keyword and fetching results run on two separate threads, so neither waits
        // for the other and their order isn't fixed.
        new Thread(new SaveSearchHistoryTask(this)).start();
        new Thread(new FetchSearchGoodsTask(this)).start();
    }

    /**
     * Confirmed clearing of the history (ClearHistoryConfirmDialogListener).
     */
    void clearHistory() {
        new Thread(new ClearSearchHistoryTask(this)).start();
    }

    /**
     * The tag list came: the history is read, leaving out the keywords that are hot tags.
     */
    void loadLocalData() {
        refresh();
    }

    /**
     * SearchKeywordHandler's rebuild drops from the history what goodsList holds, so each read
     * starts from the hot tags rather than the tags shown before.
     */
    void refresh() {
        // Copies the hot tags into a fresh list; with no goodsManager yet, goodsList becomes null.
        goodsList = goodsManager == null ? null : new ArrayList<>(goodsManager.getHotTags());
        new Thread(new LoadSearchHistoryTask(this)).start();
    }

    void showHistoryTags() {
        tagLayout.removeAllViews();
        // An empty list hides both the tag area and the clear-all button.
        boolean any = !goodsList.isEmpty();
        tagLayout.setVisibility(any ? View.VISIBLE : View.GONE);
        cleanTextView.setVisibility(any ? View.VISIBLE : View.GONE);
        int margin = DensityUtil.dpToPx(context, 8);
        // One params object is shared by every tag: 8 dp on the left, right and bottom, and none
        // on top.
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, 0, margin, margin);
        for (Object item : goodsList) {
            String name = ((TagResult) item).getTagName();
            TextView tag = new TextView(context);
            // Vertical padding is half the margin: if dpToPx gives 16 px, a tag gets 16 px on its
            // sides and 8 px above and below.
            tag.setPadding(margin, margin / 2, margin, margin / 2);
            tag.setGravity(Gravity.CENTER);
            tag.setBackgroundResource(R.drawable.base_oval_white_e);
            tag.setText(name);
            tag.setOnClickListener(v -> {
                keyEditText.setText(name);
                // Puts the cursor after the tag's text before searching, so the field looks as if
                // the text had been typed.
                keyEditText.setSelection(name.length());
                search();
            });
            tagLayout.addView(tag, params);
        }
    }

    void refreshList(List<GoodsItem> items) {
        // Shows the frame's first child and hides its second, even when the result is empty.
        framelayout.getChildAt(0).setVisibility(View.VISIBLE);
        framelayout.getChildAt(1).setVisibility(View.GONE);
        if (items.isEmpty()) {
            showToastMessage("没有找到相关商品");
        }
        // An empty result still sets an adapter, which replaces any earlier results. A click
        // passes the tapped goods' id as "good_id_tag".
        resultList.setAdapter(new WarehouseListAdapter(items, context, position -> {
            Bundle bundle = new Bundle();
            bundle.putString("good_id_tag", items.get(position).getGoodsId());
            ActivityNavigator.startActivity(context, SingleGoodsInventoryAndRecordActivity.class, bundle);
        }));
    }

    void onLoadFailed() {
        // The message comes from goodsListing, which has to be set before this is called.
        showToastMessage(goodsListing.getMessage());
    }
}
