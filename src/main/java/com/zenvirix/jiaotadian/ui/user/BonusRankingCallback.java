/*
 * Handles the reply to the bonus-ranking request by parsing it and filling the ranking activity's
 * widgets, which it reaches directly as package fields. On success it restyles the title bar,
 * shows the pool year, total and remaining time, and sets the column headers by rank type. It then
 * loads the list into the adapter, shows or hides the own-rank card, and only then dismisses the
 * loader. On failure it only hides the loader and shows the load-error view.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.network.HttpCallback;
import com.zenvirix.jiaotadian.model.user.BonusRankingResponse;
import com.zenvirix.jiaotadian.model.user.BonusRankingInfo;
import com.zenvirix.jiaotadian.model.user.RankItem;
import com.wildma.idcardcamera.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

class BonusRankingCallback extends HttpCallback {
    private final BonusRankingActivity activity;

    BonusRankingCallback(BonusRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        BonusRankingResponse response = new BonusRankingResponse(result);
        response.parse();
        List<RankItem> rankList;
        activity.anchorLayout.setBackgroundResource(R.drawable.bg_ranking_title);
        activity.rightIcon.setImageResource(R.drawable.ic_trophy);
        activity.titleText.setTextColor(Color.WHITE);
        activity.titleText.setText(response.getYear() + "年");
        activity.tvTotalMoney.setText(String.format("%s年终奖池已累计%s元", response.getYear(), response.getTotalMoney()));
        if (response.getStatus() == 1) {
            // Remaining time shows only when status is 1. When days and hours are both zero the
            // hours argument becomes 1, so the text reads 0 days 1 hour instead of 0 days 0 hours.
            activity.tvTotalTime.setText(String.format("奖池剩余累计时间：%s天%s小时", response.getDays(), response.getDays() == 0 && response.getHours() == 0 ? 1 : response.getHours()));
        } else {
            activity.tvTotalTime.setVisibility(View.GONE);
        }
        // The rank type is also stored on the activity. Type 1 labels the columns as name and
        // turnover; any other value labels them as phone number and name.
        activity.rankType = response.getRank_type();
        if (activity.rankType == 1) {
            activity.tvTitleName.setText("姓名");
            activity.tvTitleTurnover.setText("成交额(元)");
        } else {
            activity.tvTitleName.setText("手机号");
            activity.tvTitleTurnover.setText("姓名");
        }
        rankList = response.getRankList();
        // The list is copied into a new ArrayList typed as BonusRankingInfo, which compiles only
        // because RankItem is a BonusRankingInfo.
        activity.adapter.setNewData(new ArrayList<BonusRankingInfo>(rankList));
        RankItem myRank = response.getMyRank();
        ImageView bgImgView = activity.findViewById(R.id.img_bg);
        RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) bgImgView.getLayoutParams();
        // A missing entry or a count of zero or less hides the own-rank card and fixes the header
        // image height to the 200:375 ratio of the value from ScreenUtils.getScreenWidth; e.g. 375 gives 200.
        if (myRank == null || myRank.getCount() <= 0) {
            activity.cvMy.setVisibility(View.GONE);
            //高度比例为200:375
            imgParams.height = ScreenUtils.getScreenWidth(activity.context) * 200 / 375;
        } else {
            activity.cvMy.setVisibility(View.VISIBLE);
            // With the card shown, the header image sizes to its content instead of using the
            // fixed ratio.
            imgParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            activity.showMyRank(myRank);
        }
        // The params object was changed in place, so it is set back on the view to apply the new
        // height.
        bgImgView.setLayoutParams(imgParams);
        activity.hideLoading();
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.hideLoading();
        activity.showLoadError();
    }
}
