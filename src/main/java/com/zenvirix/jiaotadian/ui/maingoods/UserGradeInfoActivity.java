/*
 * Shows the user's membership grade: title, score, upgrade hint, a web description, and a row of
 * grades with a progress bar. UserGradeLoadRunnable loads and parses the data on a background
 * thread, stores it in gradeInfo, and posts message 0. processHandlerMsg then either renders the
 * data through showGradeInfo or marks the load as failed. The top bar's right text opens the
 * experience record list.
 */
package com.zenvirix.jiaotadian.ui.maingoods;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.ScreenUtils;
import com.albetia.hhbaseutils.model.LoadState;
import com.albetia.hhbaseutils.topbar.DefaultTopBar;
import com.albetia.hhbaseutils.ui.BaseDataActivity;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.shop.UserLevel;
import com.zenvirix.jiaotadian.util.ImageFileUtils;
import com.zenvirix.jiaotadian.util.NumberUtils;

/**
 * 会员成长值界面
 */
public class UserGradeInfoActivity extends BaseDataActivity implements View.OnClickListener {
	private TextView titleTv, scoreTv, descTv;
	private ProgressBar progressBar;
	private LinearLayout nameLayout, valueLayout, rankLayout;

	private WebView webView;

	/**
	 * Written by UserGradeLoadRunnable before it sends message 0; read only after that message
	 * arrives.
	 */
	UserLevel gradeInfo;

	@Override
	public View initView() {
		View view = View.inflate(getPageContext(), R.layout.layout_user_grade_head, null);
		titleTv = (TextView) getViewByID(view, R.id.tv_grade_head_title);
		progressBar = (ProgressBar) getViewByID(view, R.id.pb_grade_head_progress);
		nameLayout = (LinearLayout) getViewByID(view, R.id.ll_grade_head_name);
		rankLayout = (LinearLayout) getViewByID(view, R.id.ll_grade_head_rank);
		valueLayout = (LinearLayout) getViewByID(view, R.id.ll_grade_head_value);
		scoreTv = (TextView) getViewByID(view, R.id.tv_grade_head_score);
		descTv = (TextView) getViewByID(view, R.id.tv_grade_head_desc);
		webView = (WebView) getViewByID(view, R.id.wv_grade_desc);
		return view;
	}

	@Override
	public void initValues() {

	}

	@Override
	public void onPageLoad() {
		loadGradeInfo();
	}

	@Override
	public void initListeners() {
	}

	@Override
	public boolean initTitle() {
		setPageTitle(R.string.title_grade_info);
		DefaultTopBar topBar = (DefaultTopBar) getTopManager().getTopBar();
		TextView rightText = topBar.getMoreView();
		rightText.setText(R.string.hint_points_right);
		rightText.setTextColor(getResources().getColor(R.color.blue_theme));
		topBar.getMoreLayout().setOnClickListener(this);
		// The top bar's right text opens the experience record list. Clicks are handled in onClick
		// through the more layout (hh_ll_top_more).
		return false;
	}

	/**
	 * 加载当前用户的等级信息
	 */
	private void loadGradeInfo() {
		// The request runs off the main thread. Rendering waits for processHandlerMsg.
		new Thread(new UserGradeLoadRunnable(this)).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.hh_ll_top_more:
				startActivity(new Intent(getPageContext(), UserExperienceActivity.class));
				break;
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void showGradeInfo() {
		titleTv.setText(gradeInfo.getLevelTitle());
		scoreTv.setText(getString(R.string.lab_grade_score, gradeInfo.getUserExperiencePoints()));
		// API 24 and above use the flag form of Html.fromHtml; older releases use the
		// single-argument form.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			descTv.setText(Html.fromHtml(getString(R.string.hint_grade_desc, gradeInfo.getUpgrade()), Html.FROM_HTML_MODE_COMPACT));
		} else {
			descTv.setText(Html.fromHtml(getString(R.string.hint_grade_desc, gradeInfo.getUpgrade())));
		}
		//显示详情
		webView.loadUrl(gradeInfo.getGradeUrl());
		// The rows are cleared first, so a repeated render does not add a second set of grade
		// cells.
		nameLayout.removeAllViews();
		rankLayout.removeAllViews();
		valueLayout.removeAllViews();
		int screenWidth = ScreenUtils.getScreenWidth(getPageContext());
		int restWidth = 0;
		// Cell width is the screen divided by the grade count when there are 1 to 5 grades, and by
		// 6 otherwise. With 4 grades on a 1080 px screen, each cell is 270 px; with 8 grades, each
		// is 180 px.
		if (gradeInfo.getGrades().size() > 0 && gradeInfo.getGrades().size() < 6) {
			restWidth = screenWidth / gradeInfo.getGrades().size();
		} else {
			restWidth = screenWidth / 6;
		}
		//等级名称等
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(restWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		int currentId = 0;
		// Each grade adds a name cell, a minimum-points cell and a rank marker, all with the same
		// width, so the three rows line up in columns.
		for (int i = 0; i < gradeInfo.getGrades().size(); i++) {
			View nameIv = View.inflate(getPageContext(), R.layout.item_grade_name, null);
			TextView nameTv = (TextView) getViewByID(nameIv, R.id.tv_grade_name);
			nameTv.setText(gradeInfo.getGrades().get(i).getLevelTitle());
			nameIv.setLayoutParams(lp);
			nameLayout.addView(nameIv);
			View ninIv = View.inflate(getPageContext(), R.layout.item_grade_name, null);
			TextView nminTv = (TextView) getViewByID(ninIv, R.id.tv_grade_name);
			nminTv.setText(ImageFileUtils.formatCount(getPageContext(), gradeInfo.getGrades().get(i).getMinExperiencePoints()));
			ninIv.setLayoutParams(lp);
			valueLayout.addView(ninIv);
			View rankIv = View.inflate(getPageContext(), R.layout.item_grade_rank, null);
			View iv = (View) getViewByID(rankIv, R.id.v_grade_rank);
			rankIv.setLayoutParams(lp);
			rankLayout.addView(rankIv);
			//进度设置
			if (NumberUtils.parseIntOrDefault(gradeInfo.getUserExperiencePoints(), 0) >= NumberUtils.parseIntOrDefault(gradeInfo.getGrades()
					.get(i).getMinExperiencePoints(), 0)) {
				iv.setBackgroundResource(R.drawable.grade_progress);
				currentId = i;
			}
		}

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getPageContext(), 1.0F));
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		// Insets each end by half a cell, so the bar runs between the centres of the first and
		// last cells when those cells fill the width.
		params.setMargins(restWidth / 2, 0, restWidth / 2, 0);
		progressBar.setLayoutParams(params);
		progressBar.setMax(100);
		int current = NumberUtils.parseIntOrDefault(gradeInfo.getUserExperiencePoints(), 0);
		// Stays at 100 when the user is on the last grade or no grades exist.
		int temp = 100;
		if (currentId + 1 < gradeInfo.getGrades().size() && gradeInfo.getGrades().size() > 0) {
			int next = NumberUtils.parseIntOrDefault(gradeInfo.getGrades().get(currentId + 1).getMinExperiencePoints(), 0);
			int last = NumberUtils.parseIntOrDefault(gradeInfo.getGrades().get(currentId).getMinExperiencePoints(), 0);
			// The bar splits into equal segments between grades, with partial credit inside the
			// current segment. With minimums 0, 100, 300, 600 and 200 points, currentId is 1. The
			// result is 1*100/3 + ((200-100)*100/(300-100))/3 = 33 + 16 = 49.
			temp = currentId * 100 / (gradeInfo.getGrades().size() - 1) + ((current - last) * 100 / (next - last)) / (gradeInfo.getGrades().size() - 1);
		}
		progressBar.setProgress(temp);
	}

	@Override
	public void processHandlerMsg(Message msg) {
		DialogManager.getInstance().dismissDialog();
		switch (msg.what) {
			case 0:
				// Only result code 100 renders; any other code shows the failed state.
				if (100 == gradeInfo.getResultCode()) {
					changeLoadState(LoadState.SUCCESS);
					showGradeInfo();
				} else {
					changeLoadState(LoadState.FAILED);
				}
				break;
		}
	}
}
