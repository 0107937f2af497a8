/*
 * Screen for writing a company introduction. initData reads the launch mode, business id, length
 * limit and starting text from the intent. The top-bar save button validates the text, and commit
 * then either returns the text to the caller, posts it to the server on a worker thread, or hands
 * off to IntroductionSaveTask. Messages come back through the base activity's handler into
 * handleResult, where what 1 in create mode returns the trimmed text and finishes, and any other
 * what shows a failure toast.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.content.Intent;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.topbar.DefaultTopBar;
import com.albetia.hhbaseutils.ui.BaseDataActivity;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.data.BaseResponse2;
import com.zenvirix.jiaotadian.model.user.CompanyInfoSubmitResult;
import com.zenvirix.jiaotadian.model.user.CustomerInfo;
import com.zenvirix.jiaotadian.util.ResponseHandler;
import com.zenvirix.jiaotadian.util.UserUtils;

import app.common.ToastUtils;

import java.util.HashMap;

/** 编辑公司简介 */
public class EditIntroductionActivity extends BaseDataActivity implements View.OnClickListener{
	/**
	 * Intent extra keys. The caller must use these exact strings, including the spelling of the
	 * introduction key.
	 */
	public static String FROM_KEY = "from",BUSINESS_ID_KEY = "businessid_tag",MAX_LENGTH_KEY="max_length",
			INTRODUCTION_KEY="intorduction";
	/**
	 * from is compared against MODE_CREATE (1). The value 0 selects the user-info path in
	 * initData.
	 */
	private final int MODE_CREATE = 1,MODE_MODIFY=2;
	EditText contentEdit;

	CustomerInfo userInfo;
	int from;
	/**
	 * maxLength stays a string, as received in the intent, until initData parses it.
	 */
	private String originalText, businessId,maxLength;
	private TextView rightTextView;
	@Override
	public View createContentView() {
		View view = View.inflate(getPageContext(), R.layout.edit_introduction, null);
		rightTextView = ((DefaultTopBar) getTopManager().getTopBar()).getMoreView();

		int padding = DensityUtils.dip2px(getPageContext(), 8.0F);
		rightTextView.setPadding(padding, padding, padding, padding);
		rightTextView.setTextSize(16);
		rightTextView.setTextColor(ContextCompat.getColor(getPageContext(),R.color.base_green));
		rightTextView.setText("保存");
		contentEdit = (EditText) getViewByID(view, R.id.et_mall_edit);
		return view;
	}

	@Override
	public void initData() {
		setPageTitle(R.string.business_introduction);

		Intent intent = getIntent();
		from = intent.getIntExtra(FROM_KEY,0);
		businessId = intent.getStringExtra(BUSINESS_ID_KEY);
		maxLength = intent.getStringExtra(MAX_LENGTH_KEY);
		userInfo = (CustomerInfo) intent.getSerializableExtra(UserUserInfoEditActivity.USER_CENTER_KEY);
		// Mode 0 takes the starting text from the serialized CustomerInfo, and mode 1 takes it
		// from the intent. For any other mode originalText stays null, so the unchanged-text check
		// on save is skipped.
		if (from == 0) {
			if (userInfo != null) {
				originalText = userInfo.getIntroduction();
			}
		}
		else if (from == MODE_CREATE){
			originalText = intent.getStringExtra(INTRODUCTION_KEY);
		}
		if (!TextUtils.isEmpty(originalText)){
			contentEdit.setText(originalText);
		}
		contentEdit.requestFocus();
		// ShowKeyboardTask is posted 100 ms after requestFocus, so it runs once the field already
		// holds focus.
		getHandler().postDelayed(new ShowKeyboardTask(this), 100);
		if (!TextUtils.isEmpty(maxLength)){
			contentEdit.setHint("最多输入"+maxLength+"字");
			// For example, max_length "200" gives the hint 最多输入200字 and a 200-character filter.
			// The value must parse as an integer. Without the extra, the limit is 500.
			contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.valueOf(maxLength))});
		}else {
			contentEdit.setHint("最多输入500字");
			contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
		}
	}

	@Override
	public void setListeners() {
		rightTextView.setOnClickListener(this);
	}

	@Override
	public void handleResult(Message msg) {
		switch (msg.what) {
			case 1:
				// In other modes what 1 does nothing here, so the screen stays open.
				if (from == MODE_CREATE) {
					Intent intent = new Intent();
					intent.putExtra("introduction_already_modify",contentEdit.getText().toString().trim());
					setResult(RESULT_OK,intent);
					finish();
				}
				break;
			default:
				ToastUtils.showToast(this, "提交失败");
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.hh_tv_top_more:
				// Create mode (from 1) lets empty text through, and every other mode requires
				// non-empty text. Saving is also refused when the trimmed text equals the
				// untrimmed original.
				if (from != 1 && TextUtils.isEmpty(contentEdit.getText().toString().trim())){
					ToastUtils.showToast(this, "请输入内容");
					return;
				}
				else if (!TextUtils.isEmpty(originalText) && originalText.equals(contentEdit.getText().toString().trim())){
					ToastUtils.showToast(this, "内容一致,无法提交");
					return;
				}
				commit();
				break;

			default:
				break;
		}
	}
	void commit(){
		// The value from getUserId is passed as the token on both request paths.
		String token = UserUtils.getUserId(getPageContext());
		if (from == MODE_CREATE){
			// With no business id, or the id "0", no request is made and the trimmed text goes
			// straight back under introduction_already_modify.
			if (TextUtils.isEmpty(businessId) || businessId.equals("0")){
				Intent intent = new Intent();
				intent.putExtra("introduction_already_modify",contentEdit.getText().toString().trim());
				setResult(RESULT_OK,intent);
				finish();
			}
			else {
				HashMap<String, String> params = new HashMap<>();
				params.put("business_description",contentEdit.getText().toString().trim());
				new Thread(() -> {
					// The timestamp is in whole seconds, for example 12345 ms gives "12".
					String timestamp = String.valueOf(System.currentTimeMillis()/1000);
					String json = ApiClient2.updateBusinessInfo(params,token,"",timestamp);
					BaseResponse2 bresp = new CompanyInfoSubmitResult(json);
					// Code 100 is success and passes 1 to sendMessage, which matches case 1 in
					// handleResult. Any other code goes through sendErrorMessage.
					if (bresp.getCode() == 100){
						ResponseHandler.sendMessage(getHandler(), 1,
								bresp.getCode(),bresp.getMsg());
					}
					else {
						ResponseHandler.sendErrorMessage(getHandler(),bresp.getCode(),bresp.getMsg());
					}
				}).start();
			}
		}
		else{
			// All non-create modes save through IntroductionSaveTask on its own thread.
			new Thread(new IntroductionSaveTask(this,token)).start();
		}
	}
}
