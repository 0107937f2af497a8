/*
 * Shows the comments for one goods item on top of a base list-view activity. Each page is fetched
 * by goods id and page index, parsed into GoodsComment items and shown through
 * GoodsCommentAdapter.
 */
package com.zenvirix.jiaotadian.ui.shops;

import android.widget.BaseAdapter;

import com.albetia.hhbaseutils.ui.BaseListViewActivity;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.counter.GoodsCommentAdapter;
import com.zenvirix.jiaotadian.api.GoodsApi;
import com.zenvirix.jiaotadian.data.product.GoodsComment;

import java.util.List;

public class ShopsCommentListActivity extends BaseListViewActivity<GoodsComment> {

	@Override
	protected void initTitle() {
		setPageTitle(R.string.enquire_comment_list_title);
	}

	@Override
	protected void onItemClickListener(int position) {

	}

	@Override
	protected List<GoodsComment> getListDataInThread(int pageIndex) {
		// The goods id is read from the "goodsId" intent extra on every page request rather than
		// stored.
		String json = GoodsApi.getGoodsComments(getIntent().getStringExtra("goodsId"), pageIndex);
		GoodsComment goodsComment = new GoodsComment(json);
		return goodsComment.parseDataList();
	}

	@Override
	protected BaseAdapter instanceAdapter(List<GoodsComment> goodsComments) {
		return new GoodsCommentAdapter(getPageContext(), goodsComments,"0");
	}

	@Override
	public void initValues() {
		super.initValues();
		//将页面的分割线去掉
		getListView().setDividerHeight(0);
	}

	@Override
	protected int getPageSize() {
		// The page size here is 30 comments.
		return 30;
	}
}
