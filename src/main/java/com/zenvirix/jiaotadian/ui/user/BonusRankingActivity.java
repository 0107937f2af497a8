/*
 * Shows a bonus ranking list and the user's own rank card. initViews attaches a BonusAdapter over
 * an empty items list to the RecyclerView. initData sends the getYearBonus request, built with
 * buildRankingBody(0, 1), through ApiRequest, with a BonusRankingCallback that holds this
 * activity. showMyRank fills the card's name, rank and bonus views from one BonusRankingInfo. The
 * adapter's convert draws each row from rankType and the row's adapter position.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.model.user.BonusRankingInfo;
import com.zenvirix.jiaotadian.network.ApiClient;
import com.zenvirix.jiaotadian.network.ApiRequest;
import com.zenvirix.jiaotadian.a.ApiService;
import com.zenvirix.jiaotadian.a.RequestBuilder;

import app.common.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class BonusRankingActivity extends BaseActivity {
    /**
     * Chooses the row format in convert. A value of 1 puts the name and a smaller phone in one
     * view and the turnover in the next; any other value puts the phone then the name. This class
     * never changes it from 0.
     */
    int rankType = 0;
    CardView cvMy;
    TextView tvMyName;
    TextView tvTotalMoney;
    TextView tvMyPhone;
    TextView tvMyBonus;
    TextView tvTitleTurnover;
    TextView tvTitleName;
    TextView tvTotalTime;
    RecyclerView recyclerView;
    Context context;
    BonusAdapter adapter;
    /**
     * The adapter is built over this same list in initViews; the list is null until initViews
     * runs.
     */
    private List<BonusRankingInfo> items;

    public class BonusAdapter extends BaseQuickAdapter<BonusRankingInfo, BaseViewHolder> {
        public BonusAdapter(List<BonusRankingInfo> data) {
            super(R.layout.item_rank, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BonusRankingInfo item) {
            ImageView imageView = helper.getView(R.id.iv_item_top_three);
            TextView textView = helper.getView(R.id.tv_item_rank);

            // The adapter position, not the item's rank, drives both the striping and the medals,
            // so rows 0, 1 and 2 always get the medal images.
            int position = helper.getAdapterPosition();

            // Even positions (0, 2, 4…) get gray_fa and odd positions get white.
            if (position % 2 == 0) {
                helper.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.gray_fa));
            } else {
                helper.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
            // Every branch sets the visibility of both views because holders are recycled: a
            // holder reused from position 0 at position 5 must hide the medal and show the rank
            // text.
            if (position == 0) {
                imageView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                imageView.setImageResource(R.drawable.top_first_icon);
            } else if (position == 1) {
                imageView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                imageView.setImageResource(R.drawable.top_second_icon);
            } else if (position == 2) {
                imageView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                imageView.setImageResource(R.drawable.top_third_icon);
            } else {
                imageView.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                // From position 3 on, the rank number comes from the item, for example a getRank
                // of 4 shows "4".
                textView.setText(String.valueOf(item.getRank()));
            }

            TextView tvName = helper.getView(R.id.tv_item_name);
            TextView tvPhone = helper.getView(R.id.tv_item_phone);
            TextView tvBonus = helper.getView(R.id.tv_item_bonus);

            if (rankType == 1) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                SpannableString name = new SpannableString(item.getName() + "\n");
                SpannableString phone = new SpannableString(item.getPhone());
                builder.append(name);
                builder.append(phone);
                // Only the phone part, from name.length() to the end, is shrunk to 10 dp converted
                // to pixels. For a name "Li", the span starts at index 3, right after "Li\n".
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DensityUtil.dpToPx(mContext, 10));
                builder.setSpan(sizeSpan, name.length(), builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvName.setText(builder);
                // In this format tvPhone shows the turnover, not a phone number.
                tvPhone.setText(item.getTurnover());
            } else {
                // Otherwise the views are used against their names: tvName gets the phone and
                // tvPhone gets the name.
                tvName.setText(item.getPhone());
                tvPhone.setText(item.getName());
            }
            tvBonus.setText(item.getBonus());
        }
    }

    @Override
    protected void initData() {
        // Creates the ApiService proxy on each call. The arguments 0 and 1 go to buildRankingBody
        // unchanged.
        new ApiRequest().execute(ApiClient.create(ApiService.class).getYearBonus(RequestBuilder.buildRankingBody(0, 1)), new BonusRankingCallback(this));
    }

    @Override
    protected View createContentView() {
        contentView = getLayoutInflater().inflate(R.layout.activity_bonus_ranking, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected void initViews() {
        leftIcon.setVisibility(View.GONE);
        context = this;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The list must exist before the adapter is built so the adapter holds the reference that
        // later updates fill.
        items = new ArrayList<>();
        adapter = new BonusAdapter(items);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Reads context, which initViews sets, so initViews must run before this method.
     */
    void showMyRank(BonusRankingInfo info) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString name = new SpannableString(info.getName() + "\n");
        SpannableString phone = new SpannableString(info.getPhone());
        builder.append(name);
        builder.append(phone);
        // The same 9 dp size span object is attached to all three builders below.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DensityUtil.dpToPx(context, 9));
        builder.setSpan(sizeSpan, name.length(), builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.NORMAL), name.length(), builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvMyName.setText(builder);

        // First place has no one above it, so only the rank and bonus are shown; rank 1 with bonus
        // 500 gives "第1名" and "500元".
        if (info.getRank() == 1) {
            tvMyPhone.setText(String.format("第%s名", info.getRank()));
            tvMyBonus.setText(String.format("%s元", info.getBonus()));
        } else {
            // For rank 3, the rank view shows "第3名", then the gap to rank 2 from getGapAmount on a
            // second line. The bonus view shows this bonus, then rank 2's bonus from getPrevBonus,
            // which is also colored #EA5D5E.
            SpannableStringBuilder rankBuilder = new SpannableStringBuilder();
            SpannableString bonusName = new SpannableString(String.format("第%s名%s", info.getRank(), "\n"));
            SpannableString bonusMoney = new SpannableString(String.format("距%s名差%s成交额", info.getRank() - 1, info.getGapAmount()));
            rankBuilder.append(bonusName);
            rankBuilder.append(bonusMoney);
            // Each span starts at the length of the first part, so only the line after the newline
            // is resized and set to normal weight.
            rankBuilder.setSpan(sizeSpan, bonusName.length(), rankBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            rankBuilder.setSpan(new StyleSpan(Typeface.NORMAL), bonusName.length(), rankBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvMyPhone.setText(rankBuilder);
            SpannableStringBuilder bonusBuilder = new SpannableStringBuilder();
            SpannableString bonus = new SpannableString(String.format("%s元%s", info.getBonus(), "\n"));
            SpannableString tips = new SpannableString(String.format("第%s名奖金为%s元", info.getRank() - 1, info.getPrevBonus()));
            bonusBuilder.append(bonus);
            bonusBuilder.append(tips);
            bonusBuilder.setSpan(sizeSpan, bonus.length(), bonusBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            bonusBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#EA5D5E")), bonus.length(), bonusBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            bonusBuilder.setSpan(new StyleSpan(Typeface.NORMAL), bonus.length(), bonusBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvMyBonus.setText(bonusBuilder);
        }
    }
}
