/*
 * Collects user feedback: required text, an optional contact, up to nine images and a type chosen
 * in a radio group. submitFeedback checks the input, shows a progress dialog and runs
 * FeedbackSubmitTask on a new thread. The result comes back as a message with what 0, and arg1
 * holds the server code. processHandlerMessage dismisses the dialog and toasts the outcome,
 * closing the page when arg1 is 100.
 */
package com.zenvirix.module.setting.ui;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import app.image.loader.ImageLoader;
import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.ScreenUtils;
import com.albetia.hhbaseutils.ValidateUtils;
import com.albetia.hhbaseutils.model.LoadState;
import com.albetia.hhbaseutils.ui.BaseImagePickActivity;
import com.zenvirix.customview.gallery.model.GalleryImage;
import com.zenvirix.customview.gallery.view.GalleryUploadImageView;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.module.setting.view.MyRadioGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户反馈
 */
public class SettingFeedbackActivity extends BaseImagePickActivity {

	GalleryUploadImageView imageGallery;// 图片库
	private EditText contactEdit, contentEdit;// 联系方式,内容
	RadioButton radioOption1, radioOption2, radioOption3, radioOption4;
	private MyRadioGroup typeGroup;
	private TextView submitText;// 提交

	/**
	 * feedbackType starts as "5". contactInfo is refreshed on every submit. Both are
	 * package-private, so other classes in this package can read them.
	 */
	String feedbackType = "5";
	String contactInfo = "";

	@Override
	public boolean initPageState() {
		changeLoadState(LoadState.SUCCESS);
		setPageTitle(R.string.user_feedback);
		return true;
	}

	@Override
	public void initValues() {
		GalleryUploadImageView.Builder imageBuilder = new GalleryUploadImageView.Builder(getPageContext());
		// The gallery allows up to 9 images with 10dp between them. Its width is the screen width
		// minus 40dp: on a 1080px screen at density 3 that is 1080 - 120 = 960px.
		imageBuilder.setMaxCount(9);
		imageBuilder.setItemSpace(DensityUtils.dip2px(getPageContext(), 10));
		imageBuilder.setTotalWidth(ScreenUtils.getScreenWidth(getPageContext())
				- DensityUtils.dip2px(getPageContext(), 40));
		imageBuilder.setListener(new GalleryListener());
		imageGallery.init(imageBuilder);
	}

	@Override
	public View initView() {
		View view = View.inflate(getPageContext(), R.layout.setting_activity_feedback,
				null);


		typeGroup = (MyRadioGroup) getViewByID(view,R.id.radioGroup);
		radioOption1 =(RadioButton) getViewByID(view,R.id.radio_option1);
		radioOption2 =(RadioButton) getViewByID(view,R.id.radio_option2);
		radioOption3 =(RadioButton) getViewByID(view,R.id.radio_option3);
		radioOption4 =(RadioButton) getViewByID(view,R.id.radio_option4);
		imageGallery = (GalleryUploadImageView) getViewByID(view,R.id.guiv_afb);
		contactEdit = (EditText) getViewByID(view,R.id.et_afb_contact);
		contentEdit = (EditText) getViewByID(view,R.id.et_afb_content);
		submitText = (TextView) getViewByID(view,R.id.tv_afb_submit);
		return view;
	}

	@Override
	public void loadPageData() {

	}

	@Override
	public void initListeners() {
		submitText.setOnClickListener(new SubmitClickListener(this));
		typeGroup.setOnCheckedChangeListener(new TypeCheckedListener(this));
	}

	@Override
	protected void onImagesSelected(ArrayList<String> requestList) {
		// A null or empty selection leaves the gallery unchanged.
		if (requestList != null && requestList.size() > 0) {
			imageGallery.addImages(requestList);
		}
	}

	@Override
	public void processHandlerMessage(Message msg) {
		DialogManager.getInstance().dismissProgressDialog();
		switch (msg.what) {
		case 0:
			// 100 means success: the page shows the server text and closes. -1 shows the generic
			// error. Any other code shows the server text and keeps the form open.
			switch (msg.arg1) {
			case -1:
				DialogManager.getInstance()
						.showToast(getPageContext(), R.string.error);
				break;
			case 100:// 提交成功
				DialogManager.getInstance()
						.showToast(getPageContext(), msg.obj.toString());
				finish();
				break;
			default:
				DialogManager.getInstance()
						.showToast(getPageContext(), msg.obj.toString());
				break;
			}
			break;
		}
	}

	private class GalleryListener implements GalleryUploadImageView.ImageListener {

		@Override
		public void onAddImage(int position) {
			// The tapped slot position is passed to the base class's image picker.
			SettingFeedbackActivity.this.chooseImages(position, false);
		}

		@Override
		public void onLoadImage(String data, ImageView imageView) {
			// Each thumbnail is loaded by the shared image loader, with default_pic as the
			// placeholder.
			ImageLoader.getInstance().loadBitmap(getPageContext(),
					R.drawable.default_pic, data, imageView);
		}

		@Override
		public void onImageChanged(int position, String newName) {

		}

		@Override
		public void onImagesUpdated(int size, List<GalleryImage> images) {

		}
	}

	/**
	 * 提交反馈
	 */
	final void submitFeedback() {
		String mContent = contentEdit.getText()
				.toString().trim();
		// The content is trimmed first, so input made only of whitespace counts as empty and the
		// submit stops.
		if (TextUtils.isEmpty(mContent)) {
			DialogManager.getInstance()
					.showToast(getPageContext(), R.string.input_content);
			return;
		}
		// contactInfo is stored in the field before it is checked. If it is non-empty, it must
		// pass ValidateUtils.isContactValid, and an empty contact is allowed.
		contactInfo = contactEdit.getText().toString().trim();
		if (!TextUtils.isEmpty(contactInfo)) {
			if (!ValidateUtils.isContactValid(contactInfo)) {
				DialogManager.getInstance()
						.showToast(getPageContext(),
								R.string.input_correct_contact_info);
				return;
			}
		}
		// The progress dialog opens before the thread starts, and processHandlerMessage closes it
		// when the result arrives.
		DialogManager.getInstance().showProgressDialog(getPageContext(),
				R.string.committing_wait);
		new Thread(new FeedbackSubmitTask(this,mContent)).start();
	}
}
