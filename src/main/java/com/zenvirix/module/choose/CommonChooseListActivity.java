/*
 * List chooser screen with two modes set by the starting intent. In multi-select mode, taps toggle
 * each item's checked flag, and confirm returns the ids and names of the checked items joined by
 * commas. In single-select mode, a tap records the item in the ChooseModel at the model's level,
 * then either returns the model or, when the item has children, opens a deeper instance and relays
 * its result. A background task loads the data, and processHandlerMsg sets the load state and
 * builds the adapter.
 */
package com.zenvirix.module.choose;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.SystemUtils;
import com.albetia.hhbaseutils.model.LoadState;
import com.albetia.hhbaseutils.ui.BaseLoadActivity;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.util.NumberUtils;

import java.util.List;

public class CommonChooseListActivity extends BaseLoadActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

	private boolean isDoubleChoose, isHaveSearch;
	private ListView listView;
	/**
	 * The adapter holds this same list, so a flag toggled here shows on the next redraw and is
	 * read by confirmSelection.
	 */
	private List<? extends ChooseItem> items;
	private CommonChooseAdapter adapter;
	private TextView backButton, titleView;
	private LinearLayout searchLayout;
	EditText searchEditText;
	private TextView confirmButton;
	/**
	 * type is only forwarded to the next level. model holds the choices made so far, and
	 * single-select taps require it because they read its level.
	 */
	private int type;
	private ChooseModel model;

	@Override
	public View initContentView() {
		View view = View.inflate(getPageContext(), R.layout.common_choose_list, null);
		listView = (ListView)getViewByID(view, R.id.lv_clcl_choose);
		return view;
	}

	@Override
	public void onPageLoad() {
		search("");
	}

	@Override
	public void initValues() {
		listView.setOnItemClickListener(this);
	}

	@Override
	public boolean initOnCreate() {
		isDoubleChoose = getIntent().getBooleanExtra("is_double_choose", false);
		isHaveSearch = getIntent().getBooleanExtra("is_have_search", false);
		// The base header is replaced by the chooser's own title bar, 49 dp converted to pixels.
		getBaseTopLayout().removeAllViews();
		View headerView = View.inflate(getPageContext(), R.layout.common_choose_title_bar, null);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				DensityUtils.dip2px(getPageContext(), 49F));
		getBaseTopLayout().addView(headerView, lp);
		backButton = (TextView)getViewByID(headerView,R.id.tv_cctb_back);
		titleView = (TextView)getViewByID(headerView, R.id.tv_cctb_title);
		searchLayout = (LinearLayout)getViewByID(headerView,R.id.ll_cctb_search);
		searchEditText = (EditText)getViewByID(headerView, R.id.et_cctb_search);
		confirmButton = (TextView)getViewByID(headerView,R.id.tv_cctb_confirm);

		// While search is shown the title is hidden, so the "title" extra is displayed only when
		// search is off.
		if (isHaveSearch) {
			searchLayout.setVisibility(View.VISIBLE);
			titleView.setVisibility(View.GONE);
		} else {
			searchLayout.setVisibility(View.GONE);
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(getIntent().getStringExtra("title"));
		}
		if (isDoubleChoose) {
			confirmButton.setVisibility(View.VISIBLE);
		} else {
			confirmButton.setVisibility(View.INVISIBLE);
		}
		backButton.setOnClickListener(this);
		type = getIntent().getIntExtra("type", 0);
		model = (ChooseModel)getIntent().getSerializableExtra("model");
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the deeper chooser opened in onItemClick. Its OK result is passed
		// straight up and this level closes too, so a chain of nested choosers unwinds at once. A
		// cancel leaves this level open.
		if (resultCode == RESULT_OK && requestCode == 1) {
			setResult(RESULT_OK, data);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cctb_confirm:
			confirmSelection();
			break;
		case R.id.tv_cctb_back:
			SystemUtils.hideSystemKeyBoard(getPageContext(), v);
			finish();
			break;
		}
	}

	/**
	 * Collects the checked items in list order. Example: A (id 3, checked), B (id 5) and C (id 7,
	 * checked) give id "3,7" and name "A,C". With nothing checked, a toast asks for a choice and
	 * the screen stays open.
	 */
	private void confirmSelection() {
		String chooseId = "";
		String chooseName = "";
		for (int i = 0; items != null && i < items.size(); i++) {
			ChooseItem item = items.get(i);
			if ("1".equals(item.getChecked())) {
				if (TextUtils.isEmpty(chooseId)) {
					chooseId = item.getId();
					chooseName = item.getName();
				} else {
					chooseId = chooseId + "," + item.getId();
					chooseName = chooseName + "," + item.getName();
				}
			}
		}
		if (TextUtils.isEmpty(chooseId)) {
			DialogManager.getInstance().showToast(getPageContext(), R.string.c_choose);
		} else {
			Intent intent = new Intent();
			intent.putExtra("name", chooseName);
			intent.putExtra("id", chooseId);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ChooseItem item = items.get(position);
		// Multi-select only flips the flag and redraws; nothing is returned until confirm.
		if (isDoubleChoose) {
			if ("1".equals(item.getChecked())) {
				item.setChecked("0");
			} else {
				item.setChecked("1");
			}
			adapter.notifyDataSetChanged();
		} else {
			// A child count above 0 opens a deeper level, and 0 or less returns. The 0 passed in
			// is the fallback for the parse.
			final int childCount = NumberUtils.parseIntOrDefault(item.getChildCount(), 0);
			final String chooseId = item.getId();
			Log.i("chooser", "chooseId=="+chooseId);
			final String chooseName = item.getName();
			Log.i("chooser", "chooseName=="+chooseName);
			// A level above 2 records nothing in the model, though a deeper screen can still open.
			switch (model.getLevel()) {
			case 0:
				model.setFirstId(chooseId);
				model.setFirstName(chooseName);
				break;
			case 1:
				model.setSecondId(chooseId);
				model.setSecondName(chooseName);
				break;
			case 2:
				model.setThirdId(chooseId);
				model.setThirdName(chooseName);
				break;
			}
			// The next level gets a new model one level deeper that copies every pair, including
			// the one just set. Example: picking id 12 at level 0 opens level 1 with firstId 12.
			// The search flag is not forwarded, so deeper levels open without the search box.
			if (childCount > 0) {
				ChooseModel tempModel = new ChooseModel();
				tempModel.setLevel(model.getLevel()+1);
				tempModel.setItemId(item.getId());
				tempModel.setFirstId(model.getFirstId());
				tempModel.setFirstName(model.getFirstName());
				tempModel.setSecondId(model.getSecondId());
				tempModel.setSecondName(model.getSecondName());
				tempModel.setThirdId(model.getThirdId());
				tempModel.setThirdName(model.getThirdName());
				Intent intent = new Intent(getPageContext(), CommonChooseListActivity.class);
				intent.putExtra("title", getIntent().getStringExtra("title"));
				intent.putExtra("type", type);
				intent.putExtra("is_double_choose", isDoubleChoose);
				intent.putExtra("model", tempModel);
				startActivityForResult(intent, 1);
			} else {
				Intent intent = new Intent();
				intent.putExtra("model", model);
				setResult(RESULT_OK, intent);
				finish();
			}
		}
	}

	@Override
	public void initListeners() {
		searchEditText.setOnKeyListener(new ChooseKeyListener(this));
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void processHandlerMsg(Message msg) {
		// Any loading dialog is closed before the message is examined, whatever its what value.
		DialogManager.getInstance().dismissDialog();
		switch (msg.what) {
		case 0:
			switch (msg.arg1) {
			// arg1 holds the code from ChooseSearchTask. -1 maps to FAILED, and any code other
			// than -1 and 100 maps to NODATA.
			case -1:
				changeLoadState(LoadState.FAILED);
				break;
			case 100:
				changeLoadState(LoadState.SUCCESS);
				// The adapter is built only on code 100. Until then, items and adapter are null
				// and list clicks would throw.
				adapter = new CommonChooseAdapter(getPageContext(), items);
				listView.setAdapter(adapter);
				break;
			default:
				changeLoadState(LoadState.NODATA);
				break;
			}
			break;
		}
	}

	/**
	 * Each call starts a new thread running ChooseSearchTask, whose result comes back through
	 * processHandlerMsg. Both onPageLoad and ChooseKeyListener call this.
	 */
	final void search(String searchContent) {
		new Thread(new ChooseSearchTask(this)).start();
	}
	
}
