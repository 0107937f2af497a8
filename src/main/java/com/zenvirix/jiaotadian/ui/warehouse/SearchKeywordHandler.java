/*
 * Applies search screen updates on the handler's thread by message code. Code 0 rebuilds the
 * history tags, 2 and 3 clear or remove history keywords, 4 and 5 end a goods search with a list
 * or a failure, and 6 and 7 reload local data or refresh; 1 and unknown codes do nothing.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zenvirix.jiaotadian.data.TagResult;
import com.zenvirix.jiaotadian.goods.GoodsItem;

import java.util.ArrayList;

class SearchKeywordHandler extends Handler {
    final SearchWareHouseGoodsActivity activity;

    SearchKeywordHandler(SearchWareHouseGoodsActivity searchWareHouseGoodsActivity) {
        this.activity = searchWareHouseGoodsActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // i is used only by the case 0 rebuild loop.
        int i = 0;
        switch (msg.what) {
            case 0:
                // Case 0 drops from historyKeywords any keyword already present as a tag name in
                // goodsList, then rebuilds goodsList with one TagResult per remaining keyword; for
                // example goodsList [a] and history [a, b] end as history [b] and goodsList [b].
                if (activity.goodsList == null) {
                    activity.goodsList = new ArrayList();
                }
                for (int k = 0; k < activity.goodsList.size(); k++) {
                    String goodsName = ((TagResult) activity.goodsList.get(k)).getTagName();
                    if (activity.historyKeywords.contains(goodsName)) {
                        activity.historyKeywords.remove(goodsName);
                    }
                }
                activity.goodsList.clear();
                while (i < activity.historyKeywords.size()) {
                    TagResult tagResult = new TagResult();
                    tagResult.parse("");
                    tagResult.setTagName(activity.historyKeywords.get(i));
                    activity.goodsList.add(tagResult);
                    i++;
                }
                activity.showHistoryTags();
                return;
            case 1:
            default:
                return;
            case 2:
                if (activity.historyKeywords != null) {
                    activity.historyKeywords.clear();
                }
                activity.tagLayout.removeAllViews();
                activity.cleanTextView.setVisibility(View.GONE);
                activity.tagLayout.setVisibility(View.GONE);
                return;
            case 3:
                // arg1 is an int, so remove(int) drops the keyword at that index rather than a
                // matching string.
                activity.historyKeywords.remove(msg.arg1);
                // Removing the last keyword hides the tag area and the clear text, as case 2 does,
                // instead of redrawing an empty tag list.
                if (activity.historyKeywords.size() == 0) {
                    activity.tagLayout.removeAllViews();
                    activity.cleanTextView.setVisibility(View.GONE);
                    activity.tagLayout.setVisibility(View.GONE);
                    return;
                }
                activity.showHistoryTags();
                return;
            case 4:
                activity.hideLoading();
                // The listing of the search that posted this message; the answer of an earlier
                // keyword that comes late is not shown over the keyword now in the field.
                FetchSearchGoodsTask search = (FetchSearchGoodsTask) msg.obj;
                if (!search.keyword.equals(activity.keyEditText.getText().toString().trim())) {
                    return;
                }
                // The listing is parsed here on the handler's thread, and its items go to
                // refreshList only when the keyword check above passes.
                GoodsItem goodsResult = search.listing;
                goodsResult.parsePage();
                activity.refreshList(goodsResult.getItems());
                return;
            case 5:
                activity.hideLoading();
                activity.onLoadFailed();
                return;
            case 6:
                activity.loadLocalData();
                return;
            case 7:
                activity.refresh();
                return;
        }
    }
}
