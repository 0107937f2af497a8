/*
 * Lists the user's experience point records in pages of 30, using the base list activity. The base
 * class calls getListDataInThread with a page index. That call stores the parsed page and the
 * server code in expInfo and resultCode. processHandlerMsg then reads both to update the header
 * total and to switch to the no-data state when a page is empty.
 */
package com.zenvirix.jiaotadian.ui.maingoods;

import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.model.LoadState;
import com.albetia.hhbaseutils.ui.BaseListViewActivity;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.maingoods.LabelAdapter;
import com.zenvirix.jiaotadian.api.HomeApi;
import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.shop.ExperienceList;
import com.zenvirix.jiaotadian.shop.ExperienceRecord;
import com.zenvirix.jiaotadian.util.UserUtils;

import java.util.List;

/**
 * 积分记录界面
 */
public class UserExperienceActivity extends BaseListViewActivity<ExperienceRecord> {
	private LabelAdapter adapter;
	/**
	 * The code from the last fetched page; only 100 lets processHandlerMsg update the header.
	 */
	int resultCode;
	private TextView titleTv;
	/**
	 * The most recently fetched page, which replaces the previous one on every load.
	 */
	private ExperienceList expInfo;

	@Override
	protected BaseAdapter instanceAdapter(List<ExperienceRecord> list) {
		adapter = new LabelAdapter(getPageContext(), list);
		return adapter;
	}

	@Override
	protected int getPageSize() {
		return 30;
	}

	@Override
	public void initValues() {
		super.initValues();
		getPageListView().setDividerHeight(0);
		getPageListView().setBackgroundColor(ContextCompat.getColor(getPageContext(), R.color.white_two));
		View headView = View.inflate(getPageContext(), R.layout.layout_management_points_head, null);
		getHeaderLayout().setOrientation(LinearLayout.VERTICAL);
		getHeaderLayout().addView(headView);
		titleTv = (TextView) getViewByID(headView, R.id.tv_points_head_title);
		// Reads expInfo, which is set only by getListDataInThread.
		titleTv.setText(expInfo.getUserExperiencePoints());
	}

	@Override
	protected void initTitle() {
		setPageTitle(R.string.experience_record);
	}

	@Override
	protected List<ExperienceRecord> getListDataInThread(int pageIndex) {
		String json = HomeApi.getExperiencePointsRecords(UserUtils.getUserId(getPageContext()), pageIndex);
		ExperienceList list = new ExperienceList(json);
		list.parse();
		// Fields are assigned before the records are returned, so the base class's later handler
		// message sees this page's data.
		expInfo = list;
		resultCode = JsonParser.getCode(json);
		return expInfo.getRecords();
	}

	@Override
	protected void onItemClickListener(int index) {

	}

	@Override
	public void processHandlerMsg(Message msg) {
		// The dialog is dismissed before the base class processes the message, regardless of which
		// message arrives.
		DialogManager.getInstance().dismissDialog();
		super.processHandlerMsg(msg);
		switch (msg.what) {
			case 1000:
				if (100 == resultCode) {
					// For an empty page, the state goes to SUCCESS, the header total is set, and
					// then the state goes to NODATA, in that order.
					if (expInfo.getRecords().size() == 0) {
						changeLoadState(LoadState.SUCCESS);
						titleTv.setText(expInfo.getUserExperiencePoints());
						changeLoadState(LoadState.NODATA);
					}
					titleTv.setText(expInfo.getUserExperiencePoints());
				}

				break;
		}
	}
}
