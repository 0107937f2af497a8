/*
 * Drives a screen that publishes a new goods listing or edits an existing one, collecting cover
 * images, a name, a category, specs with price and stock, a minimum order quantity and detail
 * items, then posting them as one JSON object. initViews picks the mode from the goods id extra:
 * an empty or "0" id builds empty lists with a trailing add-image placeholder, while any other id
 * starts PublishGoodsInfoLoader on a thread, and showGoodsInfo later copies goodsInfo into the
 * views. Dialog fragments receive specs or detailList and report back through the listener
 * callbacks, which re-check the activity's own lists to set the status labels. Picked photos go
 * through compressImages, which hands each file to Luban, and uploadImages, which sends files on a
 * worker thread and posts CODE_4 to uploadHandler. checkAndPublish validates every field in a
 * fixed order before commit builds the payload and starts PublishGoodsPostTask.
 */
package com.zenvirix.jiaotadian.ui.maingoods;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.ui.HHSelectPhotoActivity;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.maingoods.PhotoGridAdapter;
import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.bean.GoodsCover;
import com.zenvirix.jiaotadian.bean.GoodsDetailItem;
import com.zenvirix.jiaotadian.goods.GoodsItem;
import com.zenvirix.jiaotadian.constant.ApiPath;
import com.zenvirix.jiaotadian.data.BaseResponse2;
import com.zenvirix.jiaotadian.shop.GoodsDetail;
import com.zenvirix.jiaotadian.fragment.DialogFragment.EditDialogFragment;
import com.zenvirix.jiaotadian.fragment.goods.CategoryDialogFragment;
import com.zenvirix.jiaotadian.fragment.goods.GoodsEditDialog;
import com.zenvirix.jiaotadian.fragment.goods.GoodsImageDialog;
import com.zenvirix.jiaotadian.fragment.goods.SpecInputDialogFragment;
import com.zenvirix.jiaotadian.listener.ViewIndexListener;
import com.zenvirix.jiaotadian.model.user.AuthInfoModel;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.window.PhotoSourcePopup;

import app.common.DensityUtil;
import app.common.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import com.zenvirix.jiaotadian.ui.shops.UsedImageActivity;

/**
 * Implements the photo grid, category, spec and detail dialog listener interfaces so those
 * components call straight back into this activity.
 */
public class PublishGoodsActiivty extends BaseActivity implements View.OnClickListener, ViewIndexListener,
		CategoryDialogFragment.SelectionCallback,
		SpecInputDialogFragment.SpecsChangeListener,
		GoodsImageDialog.GoodsChangeListener,
		GoodsEditDialog.GoodsChangeListener {

	/**
	 * Intent extra key read in initViews; a missing, empty or "0" value selects publish mode, and
	 * any other value is loaded as an existing goods id.
	 */
	public static String EXTRA_GOODS_ID = "GOODS_ID_TAG";

	Context context;
	/**
	 * Message codes for uploadHandler; uploadImages sends CODE_4 when its last file has been
	 * processed.
	 */
	public final int CODE_0 = 0;
	public final int CODE_1 = 1;
	public final int CODE_2 = 2;
	public final int CODE_3 = 3;
	private final int CODE_4 = 4;
	private final int CODE_5 = 5;
	private final int CODE_6 = 6;
	/**
	 * Request codes matched in onActivityResult to tell the device photo picker apart from the
	 * used-image picker.
	 */
	public final int REQUEST_SELECT_PHOTO = 10000;
	public final int REQUEST_USED_IMAGE = 10001;

	/**
	 * Pickers are offered maxImageCount minus imageList.size(), and that size includes the
	 * add-image placeholder, e.g. three photos plus the placeholder make 4 entries, so 7 - 4 = 3
	 * more may be chosen.
	 */
	private int maxImageCount = 7;

	String goodsId;
	/**
	 * Set in onClick just before the spec-image or detail dialog opens; while set, onResume leaves
	 * that dialog visible, and the matching change callback clears it again.
	 */
	private boolean editSpecClicked = false;
	private boolean editDetailClicked = false;
	/**
	 * Written from the upload worker thread; it becomes true once any file in the batch returns
	 * code 100.
	 */
	boolean uploadSuccess = false;
	/**
	 * Set only at the end of showGoodsInfo, after every view has been filled from goodsInfo.
	 */
	boolean goodsLoaded = false;

	String userId;
	@BindView(R.id.img_no_image_zq)
	ImageView noImageZq;
	@BindView(R.id.rv_image)
	RecyclerView imageRecyclerView;
	@BindView(R.id.edt_goods_name)
	EditText goodsNameEdit;
	@BindView(R.id.txt_goods_name_length)
	TextView goodsNameLimitTv;
	@BindView(R.id.txt_category_name)
	TextView categoryNameTv;
	@BindView(R.id.rl_category)
	RelativeLayout categoryRelative;
	@BindView(R.id.txt_input_inventory)
	TextView inputSpecTv;
	@BindView(R.id.rl_input_goods_inventory)
	RelativeLayout inputSpecRelative;
	@BindView(R.id.edt_lock_value)
	EditText lowBuyNumEdit;
	@BindView(R.id.img_tip)
	ImageView lowBuyNumImageTip;
	@BindView(R.id.rl_product_detail)
	RelativeLayout editSpecRelative;
	@BindView(R.id.txt_products_details_edit)
	TextView editSpecTv;
	@BindView(R.id.rl_edit_product_detail)
	RelativeLayout editDetailRelative;
	@BindView(R.id.txt_edit_products_details)
	TextView editDetailTv;
	@BindView(R.id.rl_lock_value)
	RelativeLayout lowBuyNumRelative;
	@BindView(R.id.txt_publish_products_publish)
	TextView publishTv;
	@BindView(R.id.rl_publish_product_publish)
	RelativeLayout publishRelative;
	@BindView(R.id.ll_no_select_image)
	LinearLayout noImageLinear;
	@BindView(R.id.txt_header_prompt_value)
	TextView uploadImageTips;

	Random random;

	// goods info loaded when an existing goods is edited
	GoodsDetail goodsInfo;

	/**
	 * Cover entries shown in the grid; the list may end with a placeholder whose photo id is "-1",
	 * and commit skips that entry.
	 */
	List<GoodsCover> imageList;
	/**
	 * Null until initViews or showGoodsInfo assigns it; the spec dialogs and the callbacks all
	 * read this same list.
	 */
	private ArrayList<GoodsItem> specs;
	private ArrayList<GoodsDetailItem> detailList;
	// copies of the loaded lists of an edited goods
	private ArrayList<GoodsItem> originalSpecs;
	private ArrayList<GoodsDetailItem> originalDetails;
	private List<GoodsCover> originalImages;

	private PhotoSourcePopup bottomPopupWindow;
	private CategoryDialogFragment categoryFragment;
	private SpecInputDialogFragment inputSpecFragment;
	private PhotoGridAdapter imageAdapter;
	private GoodsImageDialog editSpecFragment;
	private GoodsEditDialog editDetailFragment;
	private FragmentTransaction fragmentTransaction;
	private String categoryId;

	/**
	 * Both lists are replaced at the start of each photo batch in onPhotosSelected; uploadResults
	 * collects the responses that came back with code 100.
	 */
	List<AuthInfoModel> uploadResults;
	List<String> pendingPaths;

	@SuppressLint("HandlerLeak")
	Handler uploadHandler = new PublishGoodsHandler(this);

	@Override
	protected View createContentView() {
		// context is assigned here and used by the helpers below; binding to contentView makes the
		// @BindView fields usable once this returns.
		context = this;
		contentView = View.inflate(context, R.layout.activity_subdistribution, null);
		ButterKnife.bind(this, contentView);
		return contentView;
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onDetailsChanged(ArrayList<GoodsDetailItem> list) {
		// Clearing the flag lets onResume hide the detail dialog again; the label is blanked as
		// soon as any detail item has an empty value, and set only when all of them are filled.
		editDetailClicked = false;
		for (GoodsDetailItem item : detailList) {
			if (TextUtils.isEmpty(item.getItemValue())) {
				editDetailTv.setText("");
				return;
			}
		}
		editDetailTv.setText("\u5df2\u8bbe\u7f6e");
	}

	@Override
	public void onViewPressed(View view, int pos) {
		switch (view.getId()) {
			case R.id.iv_remove_photo:
				// After the removal the tail is checked, and a trailing placeholder is dropped so
				// refreshImageList appends exactly one, e.g. [A, B, +] with pos 0 becomes [B, +],
				// then [B], then [B marked main, +].
				imageList.remove(pos);
				GoodsCover item = imageList.get(imageList.size() - 1);
				// "-1" marks the trailing add-image item
				if (item.getGoodsPhotoId().equals("-1")) {
					imageList.remove(item);
				}
				refreshImageList();
				break;
			case R.id.iv_photo:
				// Tapping a photo cell opens the same photo source popup as the empty-state views.
				showBottomPopup();
				break;
		}
	}

	final void openPhotoSelector() {
		Intent intent = new Intent(context, HHSelectPhotoActivity.class);
		// The remaining room is passed as the picker's selection limit; see maxImageCount for the
		// count.
		intent.putExtra("flag_select_count", maxImageCount - imageList.size());
		startActivityForResult(intent, REQUEST_SELECT_PHOTO);
	}

	final void openUsedImages() {
		Intent intent = new Intent(context, UsedImageActivity.class);
		intent.putExtra(UsedImageActivity.MAX_NUM_KEY, maxImageCount - imageList.size());
		startActivityForResult(intent, REQUEST_USED_IMAGE);
	}

	// marks the first image as main and appends the add-image item
	final void refreshImageList() {
		// Callers remove the trailing placeholder before calling, otherwise a second placeholder
		// would be appended.
		noImageLinear.setVisibility(View.GONE);
		imageRecyclerView.setVisibility(View.VISIBLE);
		// When the first entry has no isMain value or "0", it becomes the main image, so removing
		// the old main image promotes the next one.
		if (imageList.size() > 0
				&& (TextUtils.isEmpty(imageList.get(0).getIsMain()) || imageList.get(0).getIsMain().equals("0"))) {
			imageList.get(0).setIsMain("1");
		}
		// The placeholder is added only while there are fewer than 6 entries, e.g. five photos
		// grow to six entries with the placeholder, and six photos get none.
		if (imageList.size() < 6) {
			GoodsCover addItem = new GoodsCover();
			addItem.setGoodsPhotoId("-1");
			addItem.setThumbUrl(String.valueOf(R.drawable.img_add));
			imageList.add(addItem);
		}
		imageAdapter.notifyDataSetChanged();
	}

	// fills the views with the loaded goods info
	final void showGoodsInfo() {
		// The loaded cover list itself becomes imageList, so the placeholder added below is
		// appended to goodsInfo's list too.
		imageList = goodsInfo.getCoverList();
		if (imageList.size() < 6) {
			GoodsCover addItem = new GoodsCover();
			addItem.setGoodsPhotoId("-1");
			addItem.setThumbUrl(String.valueOf(R.drawable.img_add));
			imageList.add(addItem);
		}
		noImageLinear.setVisibility(View.GONE);
		imageRecyclerView.setVisibility(View.VISIBLE);
		imageAdapter = new PhotoGridAdapter(imageList, context, true, this);
		imageRecyclerView.setAdapter(imageAdapter);
		// The snapshot is taken after the placeholder is appended, so originalImages includes it;
		// it is a new list holding the same item objects.
		originalImages = new ArrayList<>();
		for (GoodsCover item : imageList) {
			originalImages.add(item);
		}
		goodsNameEdit.setText(goodsInfo.getGoodsName());
		categoryNameTv.setText("\u5df2\u8bbe\u7f6e");
		categoryId = goodsInfo.getCategoryId();
		specs = goodsInfo.getSkuList();
		originalSpecs = new ArrayList<>();
		for (GoodsItem item : specs) {
			originalSpecs.add(item);
		}
		inputSpecTv.setText("\u5df2\u8bbe\u7f6e");
		lowBuyNumEdit.setText(goodsInfo.getLowBuyNum());
		detailList = goodsInfo.getDetailList();
		// At least one detail item is kept: an empty loaded list gets a blank item with type "1",
		// id "0" and flag "1", and otherwise the last loaded item gets flag "1".
		if (detailList.size() == 0) {
			GoodsDetailItem detailItem = new GoodsDetailItem();
			detailItem.setItemType("1");
			detailItem.setItemId("0");
			detailItem.setFlag("1");
			detailList.add(detailItem);
		} else {
			detailList.get(detailList.size() - 1).setFlag("1");
		}
		originalDetails = new ArrayList<>();
		for (GoodsDetailItem item : detailList) {
			originalDetails.add(item);
		}
		editSpecTv.setText("\u5df2\u8bbe\u7f6e");
		editDetailTv.setText("\u5df2\u8bbe\u7f6e");
		// The publish button text is switched to its edit-mode wording, and the labels above are
		// all set because the loaded goods already has every section.
		publishTv.setText("\u786e\u5b9a");
		goodsLoaded = true;
	}

	@Override
	protected void initViews() {

		random = new Random();

		noImageZq.setOnClickListener(this);
		uploadImageTips.setOnClickListener(this);
		categoryRelative.setOnClickListener(this);
		inputSpecRelative.setOnClickListener(this);
		editSpecRelative.setOnClickListener(this);
		lowBuyNumImageTip.setOnClickListener(this);
		editDetailRelative.setOnClickListener(this);
		lowBuyNumRelative.setOnClickListener(this);
		publishRelative.setOnClickListener(this);
		// The minimum-order field cannot take focus, so taps reach onClick, which opens the number
		// dialog instead of the keyboard.
		lowBuyNumEdit.setFocusableInTouchMode(false);
		lowBuyNumEdit.setClickable(true);
		lowBuyNumEdit.setFocusable(false);
		lowBuyNumEdit.setOnClickListener(this);

		userId = UserUtils.getUserId(context);

		// A four-column grid for the cover images.
		LinearLayoutManager layoutManager = new GridLayoutManager(context, 4);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		imageRecyclerView.setLayoutManager(layoutManager);

		Intent intent = getIntent();
		// getStringExtra returns null when the extra is absent, and the isEmpty check below then
		// treats it like "0".
		if (intent != null) {
			goodsId = intent.getStringExtra(EXTRA_GOODS_ID);
		} else {
			goodsId = "0";
		}
		if (TextUtils.isEmpty(goodsId) || goodsId.equals("0")) {
			// Publish mode starts with only the placeholder image, no specs and one blank detail
			// item, matching what showGoodsInfo builds for an empty loaded list.
			hideLoading();
			titleText.setText("\u5546\u54c1\u53d1\u5e03");
			imageList = new ArrayList<GoodsCover>();
			GoodsCover addItem = new GoodsCover();
			addItem.setGoodsPhotoId("-1");
			addItem.setThumbUrl(String.valueOf(R.drawable.img_add));
			imageList.add(addItem);
			imageAdapter = new PhotoGridAdapter(imageList, context, true, this);
			imageRecyclerView.setAdapter(imageAdapter);
			specs = new ArrayList<GoodsItem>();
			detailList = new ArrayList<GoodsDetailItem>();
			GoodsDetailItem detailItem = new GoodsDetailItem();
			detailItem.setItemType("1");
			detailItem.setItemId("0");
			detailItem.setFlag("1");
			detailList.add(detailItem);

		} else {
			titleText.setText("\u5546\u54c1\u7f16\u8f91");
			// Edit mode fills the views only after the background loader finishes, so the lists
			// stay null until then.
			loadGoodsInfo();
		}

		// Goods names are capped at 30 characters; GoodsNameWatcher gets the activity to react to
		// each change.
		goodsNameEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(30) });
		goodsNameEdit.addTextChangedListener(new GoodsNameWatcher(this));
	}

	private void loadGoodsInfo() {
		new Thread(new PublishGoodsInfoLoader(this)).start();
	}

	/**
	 * A non-empty selection starts a fresh batch: both result lists and uploadSuccess are reset
	 * before compression begins.
	 */
	protected void onPhotosSelected(ArrayList<String> images) {
		if (images != null && images.size() > 0) {
			uploadResults = new ArrayList<>();
			pendingPaths = new ArrayList<>();
			uploadSuccess = false;
			compressImages(images);

		}
	}

	protected void onUsedImagesSelected(ArrayList<AuthInfoModel> images) {
		if (images != null && images.size() > 0) {
			// This drops the last entry when it is the add-image item;
			// refreshImageList appends a new one after the picked images.
			if (imageList.get(imageList.size() - 1).getGoodsPhotoId().equals("-1")) {
				imageList.remove(imageList.size() - 1);
			}
			// Picked images are already hosted, so they are added with photo id "0" and their
			// three URLs and need no upload.
			for (int i = 0; i < images.size(); i++) {
				GoodsCover item = new GoodsCover();
				item.setGoodsPhotoId("0");
				item.setThumbUrl(images.get(i).getThumbImageUrl());
				item.setBigUrl(images.get(i).getBigImageUrl());
				item.setSourceUrl(images.get(i).getSourceImageUrl());
				imageList.add(item);
			}
			refreshImageList();
		}
	}

	/**
	 * Checks run in a fixed order and the first failure shows its toast and returns, so commit is
	 * reached only when every check passes.
	 */
	private void checkAndPublish() {

		if (imageList.size() == 0) {
			ToastUtils.showToast(context, "\u8bf7\u9009\u62e9\u5546\u54c1\u56fe\u7247");
			return;
		}
		// A single entry that is the placeholder means no real image has been chosen.
		if (imageList.size() == 1) {
			if (imageList.get(0).getGoodsPhotoId().equals("-1")) {
				ToastUtils.showToast(context, "\u8bf7\u9009\u62e9\u5546\u54c1\u56fe\u7247");
				return;
			}
		}

		if (TextUtils.isEmpty(goodsNameEdit.getText())) {
			ToastUtils.showToast(context, "\u8bf7\u8f93\u5165\u4ea7\u54c1\u6807\u9898");
			return;
		}
		// The category check reads the label text, which onSelected or showGoodsInfo fill in.
		if (TextUtils.isEmpty(categoryNameTv.getText())) {
			ToastUtils.showToast(context, "\u8bf7\u9009\u62e9\u5546\u54c1\u5206\u7c7b");
			return;
		}

		if (specs.size() == 0) {
			ToastUtils.showToast(context, "\u8bf7\u8f93\u5165\u4ea7\u54c1\u89c4\u683c");
			return;
		}

		// Every spec needs a price that parses to a double greater than 0 and a stock that parses
		// to an int greater than 0.
		for (GoodsItem item : specs) {
			if (TextUtils.isEmpty(item.getPrice())) {
				ToastUtils.showToast(context, "\u4ef7\u683c\u4fe1\u606f\u4e0d\u5b8c\u6574");
				return;
			} else {
				// The price and stock strings are parsed. Text that is not a number is rejected
				// with the incomplete-info toast. Zero and negative values are rejected.
				double price;
				try {
					price = Double.valueOf(item.getPrice());
				} catch (NumberFormatException e) {
					ToastUtils.showToast(context, "\u4ef7\u683c\u4fe1\u606f\u4e0d\u5b8c\u6574");
					return;
				}
				if (price <= 0) {
					ToastUtils.showToast(context, "\u4ef7\u683c\u4e0d\u80fd\u5c0f\u4e8e0");
					return;
				}
			}
			if (TextUtils.isEmpty(item.getStock())) {
				ToastUtils.showToast(context, "\u5e93\u5b58\u4fe1\u606f\u4e0d\u5b8c\u6574");
				return;
			} else {
				int stock;
				try {
					stock = Integer.valueOf(item.getStock());
				} catch (NumberFormatException e) {
					ToastUtils.showToast(context, "\u5e93\u5b58\u4fe1\u606f\u4e0d\u5b8c\u6574");
					return;
				}
				if (stock <= 0) {
					ToastUtils.showToast(context, "\u5e93\u5b58\u4e0d\u80fd\u5c0f\u4e8e0");
					return;
				}
			}
		}
		// The minimum order quantity must be present and parse to a value greater than 0.
		if (TextUtils.isEmpty(lowBuyNumEdit.getText().toString())) {
			ToastUtils.showToast(context, "\u8bf7\u586b\u5199\u8d77\u8ba2\u91cf");
			return;
		} else {
			if (Integer.valueOf(lowBuyNumEdit.getText().toString()) <= 0) {
				ToastUtils.showToast(context, "\u8bf7\u586b\u5199\u8d77\u8ba2\u91cf");
				return;
			}
		}

		// Every detail item, including the blank one created at start, must have a value before
		// publishing.
		for (GoodsDetailItem item : detailList) {
			if (TextUtils.isEmpty(item.getItemValue())) {
				ToastUtils.showToast(context, "\u8bf7\u586b\u5199\u5546\u54c1\u8be6\u60c5");
				return;
			}
		}
		// At least one cover must carry isMain "1"; refreshImageList and the loaded data are what
		// set it.
		boolean hasMain = false;
		for (GoodsCover item : imageList) {
			if (!TextUtils.isEmpty(item.getIsMain())) {
				if (item.getIsMain().equals("1")) {
					hasMain = true;
					break;
				}
			}
		}
		if (!hasMain) {
			ToastUtils.showToast(context, "\u8bf7\u8bbe\u7f6e\u5546\u54c1\u4e3b\u56fe");
			return;
		}
		commit();
	}

	@Override
	public void onClick(View v) {

		// Each click first clears focus from the name field and hides the keyboard.
		goodsNameEdit.clearFocus();
		DensityUtil.hideKeyboardForView(context, goodsNameEdit);
		switch (v.getId()) {
			case R.id.img_no_image_zq:
				editSpecClicked = false;
				editDetailClicked = false;
				showBottomPopup();
				break;
			case R.id.txt_header_prompt_value:
				editSpecClicked = false;
				editDetailClicked = false;
				showBottomPopup();
				break;
			case R.id.rl_category:
				editSpecClicked = false;
				editDetailClicked = false;
				showCategoryDialog();
				break;
			case R.id.rl_input_goods_inventory:
				editSpecClicked = false;
				editDetailClicked = false;
				showInputSpecDialog();
				break;
			case R.id.rl_product_detail:
				editSpecClicked = true;
				editDetailClicked = false;
				showEditSpecDialog();
				break;
			case R.id.rl_edit_product_detail:
				editSpecClicked = false;
				editDetailClicked = true;
				showEditDetailDialog();
				break;
			case R.id.edt_lock_value:
			case R.id.rl_lock_value:
				editSpecClicked = false;
				editDetailClicked = false;
				showLowBuyNumDialog();
				break;
			case R.id.img_tip:
				editSpecClicked = false;
				editDetailClicked = false;
				DensityUtil.showConfirmDialog(getSupportFragmentManager(), context, "\u63d0\u793a",
						"\u5546\u54c1\u8d2d\u4e70\u7684\u6700\u5c0f\u5355\u4f4d(\u964d\u4f4e\u5546\u54c1\u7684\u8d77\u8ba2\u6570\u91cf\u6709\u52a9\u4e8e\u63d0\u9ad8\u5546\u54c1\u7684\u9500\u91cf)\u3002",
						"\u5173\u95ed");
				break;

			// Publishing leaves the dialog flags as they are.
			case R.id.rl_publish_product_publish:
				checkAndPublish();
				break;

		}
	}

	/**
	 * A fragment whose dialog still exists is re-shown; otherwise a new one is created and shown
	 * with this activity as its selection listener.
	 */
	private void showCategoryDialog() {
		if (categoryFragment == null || categoryFragment.getDialog() == null) {
			fragmentTransaction = getSupportFragmentManager().beginTransaction();
			categoryFragment = (CategoryDialogFragment) Fragment
					.instantiate(context, CategoryDialogFragment.class.getName());
			categoryFragment.show(fragmentTransaction, "categorySelectMainFragment");
			categoryFragment.setSelectionListener(this);

		} else {
			categoryFragment.getDialog().show();
		}
	}

	/**
	 * The popup is created on first use, and its menu listener is set again on every show.
	 */
	private void showBottomPopup() {
		editSpecClicked = false;
		editDetailClicked = false;
		if (bottomPopupWindow == null) {
			bottomPopupWindow = new PhotoSourcePopup(context);
		}
		bottomPopupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
		bottomPopupWindow.setListener(new PublishGoodsMenuListener(this));
	}

	@Override
	public void onSelected(String categoryId, String subcategoryId,
			String subcategoryName) {
		// Only the subcategory id is kept and sent as category_id; the top-level id argument is
		// not stored.
		this.categoryId = subcategoryId;
		categoryNameTv.setText(subcategoryName);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed picker results are ignored.
		if (RESULT_OK == resultCode) {
			switch (requestCode) {
				case REQUEST_SELECT_PHOTO:
					ArrayList<String> images = data.getStringArrayListExtra("flag_result");
					if (null != images) {
						onPhotosSelected(images);
					}
					break;
				case REQUEST_USED_IMAGE:
					// The used-image picker returns its selection as a serializable list of
					// AuthInfoModel.
					onUsedImagesSelected((ArrayList<AuthInfoModel>) data.getSerializableExtra("selected_list"));
					break;

				default:
					break;
			}
		}
	}

	/**
	 * Static entry point that lets code holding the activity start uploadImages, which is private.
	 */
	static void uploadCompressed(PublishGoodsActiivty activity, List<String> list) {
		activity.uploadImages(list);
	}

	private void compressImages(List<String> files) {
		// The progress dialog is shown before compression and is not dismissed here.
		DialogManager.getInstance().showDialog(context, R.string.zhengzaitijiao, false);
		String cachePath;
		// Compressed files go to a folder on external storage when it is mounted, otherwise to one
		// beside the app's cache directory; the folder is created if it is missing.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			cachePath = Environment.getExternalStorageDirectory().getPath() + "/jiaoxiangyue";
		} else {
			cachePath = getCacheDir().getParent() + "/jiaoxiangyue";
		}
		File dir = new File(cachePath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// One Luban job per file, each with its own CompressCallback that gets the file index and
		// the whole list; files under 200 KB are left uncompressed by ignoreBy.
		for (int i = 0; i < files.size(); i++) {
			Luban.Builder builder = Luban.with(context);
			builder.load(files.get(i));
			builder.ignoreBy(200);
			builder.setTargetDir(cachePath);
			// gif files are not compressed
			builder.filter(filename -> !TextUtils.isEmpty(filename) && !filename.toLowerCase().endsWith(".gif"));
			builder.setCompressListener(new CompressCallback(this, i, files));
			builder.setRenameListener(new ImageFileNameGenerator(this));
			builder.launch();
		}
	}

	// uploads the compressed files one by one and reports to the handler after the last one
	private void uploadImages(List<String> list) {
		// One Message is obtained and sent only at the last index: obj stays null if the last file
		// succeeds and carries the server message if it fails. For example, with three files where
		// only the third succeeds, CODE_4 arrives with null obj and uploadResults holds one
		// response. Earlier failures send nothing of their own, and an empty list sends no
		// message.
		uploadSuccess = false;
		new Thread(() -> {
			Message message = Message.obtain();
			for (int i = 0; i < list.size(); i++) {
				String result = ApiClient2.uploadImage(UserUtils.getUserId(context),
						ApiPath.YZCJ_IMAGE.getValue(), "", list.get(i));
				BaseResponse2 response = new AuthInfoModel(result).getResponse();
				// Code 100 marks a successful upload response.
				if (response.getCode() == 100) {
					((List) uploadResults).add((Object) response);
					uploadSuccess = true;
					if (i == list.size() - 1) {
						message.what = CODE_4;
						uploadHandler.sendMessage(message);
					}
				} else if (i == list.size() - 1) {
					message.what = CODE_4;
					message.obj = response.getMessage();
					uploadHandler.sendMessage(message);
				}
			}
		}).start();
	}

	@Override
	public void onSpecsChanged(ArrayList<GoodsItem> list) {
		DensityUtil.hideKeyboardForView(context, goodsNameEdit);
		// With no specs both labels are blanked, since the spec-image step depends on specs
		// existing.
		if (specs == null || specs.size() == 0) {
			inputSpecTv.setText("");
			editSpecTv.setText("");
		} else {
			inputSpecTv.setText("\u5df2\u8bbe\u7f6e");
		}
	}

	private void showInputSpecDialog() {
		Bundle b = new Bundle();
		// Both spec dialogs read the list under GoodsImageDialog.skuListKey; a reused dialog
		// instead receives the current list through setSpecs.
		b.putParcelableArrayList(GoodsImageDialog.skuListKey, specs);
		if (inputSpecFragment == null || inputSpecFragment.getDialog() == null) {
			fragmentTransaction = getSupportFragmentManager().beginTransaction();
			inputSpecFragment = (SpecInputDialogFragment) Fragment
					.instantiate(context, SpecInputDialogFragment.class.getName(), b);
			inputSpecFragment.show(fragmentTransaction, "inputGoodsSpecFragment");
			inputSpecFragment.setListener(this);

		} else {
			inputSpecFragment.getDialog().show();
			inputSpecFragment.setSpecs(specs);
		}
	}

	private void showEditSpecDialog() {

		Bundle b = new Bundle();
		b.putParcelableArrayList(GoodsImageDialog.skuListKey, specs);

		if (editSpecFragment == null || editSpecFragment.getDialog() == null) {
			fragmentTransaction = getSupportFragmentManager().beginTransaction();
			editSpecFragment = (GoodsImageDialog) Fragment
					.instantiate(context, GoodsImageDialog.class.getName(), b);
			editSpecFragment.show(fragmentTransaction, "editGoodsSpecFragment");
			editSpecFragment.setGoodsChangeListener(this);

		} else {
			editSpecFragment.getDialog().show();
			editSpecFragment.setGoods(specs);
		}
	}

	private void showEditDetailDialog() {

		Bundle b = new Bundle();
		b.putParcelableArrayList(GoodsEditDialog.EXTRA_DETAIL_LIST, detailList);
		// Same reuse rule as the other dialogs: the bundle is used only when a new fragment is
		// created, and a reused one gets detailList through setGoodsList.
		if (editDetailFragment == null || editDetailFragment.getDialog() == null) {
			fragmentTransaction = getSupportFragmentManager().beginTransaction();
			editDetailFragment = (GoodsEditDialog) Fragment
					.instantiate(context, GoodsEditDialog.class.getName(), b);
			editDetailFragment.show(fragmentTransaction, "editGoodsDetailFragment");
			editDetailFragment.setGoodsChangeListener(this);

		} else {
			editDetailFragment.getDialog().show();
			editDetailFragment.setGoodsList(detailList);
		}
	}

	@Override
	public void onGoodsChanged(ArrayList<GoodsItem> list) {
		DensityUtil.hideKeyboardForView(context, goodsNameEdit);
		editSpecClicked = false;
		// The label is set only when at least one spec exists and every spec has both a price and
		// a stock.
		if (specs.size() == 0) {
			editSpecTv.setText("");
		} else {
			// every spec needs a price and a stock
			for (GoodsItem item : specs) {
				if (TextUtils.isEmpty(item.getPrice())) {
					editSpecTv.setText("");
					return;
				}
				if (TextUtils.isEmpty(item.getStock())) {
					editSpecTv.setText("");
					return;
				}
			}
			editSpecTv.setText("\u5df2\u8bbe\u7f6e");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// On each resume the category and spec-input dialogs are hidden, and the detail and
		// spec-image dialogs are hidden only when their clicked flag is false.
		if (categoryFragment != null && categoryFragment.getDialog() != null) {
			categoryFragment.getDialog().hide();
		}
		if (inputSpecFragment != null && inputSpecFragment.getDialog() != null) {
			inputSpecFragment.getDialog().hide();
		}
		if (!editDetailClicked && editDetailFragment != null && editDetailFragment.getDialog() != null) {
			editDetailFragment.getDialog().hide();
		}
		if (!editSpecClicked && editSpecFragment != null && editSpecFragment.getDialog() != null) {
			editSpecFragment.getDialog().hide();
		}
	}

	private void showLowBuyNumDialog() {
		// A new dialog is built on every call, prefilled with the current value and limited to
		// numeric input; BuyNumDialogClickListener handles its result.
		Bundle b = new Bundle();
		b.putString("title", "\u8bf7\u586b\u5199\u8d77\u8ba2\u6570\u91cf");
		b.putString("content", lowBuyNumEdit.getText().toString());
		b.putString("hint", "\u8bf7\u586b\u5199\u8d77\u8ba2\u6570\u91cf");
		b.putInt("input_type", InputType.TYPE_CLASS_NUMBER);
		EditDialogFragment editDialogFragment = (EditDialogFragment)
				Fragment.instantiate(context,
						EditDialogFragment.class.getName(), b);
		editDialogFragment.init(context,
				new BuyNumDialogClickListener(this, editDialogFragment));
		editDialogFragment.show(getSupportFragmentManager(), "EditInfoFragmentDialog");
	}

	private void commit() {

		try {
			DialogManager.getInstance().showDialog(context, R.string.zhengzaitijiao, false);
			JSONObject object = new JSONObject();

			// A new goods is sent with id "0"; an edited goods keeps its loaded id.
			if (goodsInfo == null) {
				object.put("goods_id", "0");
			} else {
				object.put("goods_id", goodsInfo.getGoodsId());
			}
			object.put("goods_name", goodsNameEdit.getText().toString());
			object.put("category_id", categoryId);
			object.put("low_buy_num", lowBuyNumEdit.getText().toString());
			JSONArray cover_list = new JSONArray();
			// The placeholder is skipped, but sort_index comes from the position in imageList,
			// e.g. [A, B, placeholder] gives A index 1 and B index 2.
			for (int i = 0; i < imageList.size(); i++) {
				GoodsCover item = imageList.get(i);
				if (!item.getGoodsPhotoId().equals("-1")) {
					JSONObject coverJson = new JSONObject();
					coverJson.put("goods_photo_id", item.getGoodsPhotoId());
					coverJson.put("source_url", item.getSourceUrl());
					coverJson.put("big_url", item.getBigUrl());
					coverJson.put("thumb_url", item.getThumbUrl());
					coverJson.put("is_main", item.getIsMain());
					coverJson.put("sort_index", "" + (i + 1));
					cover_list.put(coverJson);
				}
			}
			object.put("cover_list", cover_list);

			JSONArray sku_list = new JSONArray();
			for (int i = 0; i < specs.size(); i++) {
				GoodsItem item = specs.get(i);
				JSONObject skuJson = new JSONObject();
				skuJson.put("sku_id", item.getSkuId());
				skuJson.put("first_specification_value_name", item.getSpecName());
				skuJson.put("sell_price", item.getPrice());
				skuJson.put("stock", item.getStock());
				// An empty sku cover is sent as an empty string.
				if (TextUtils.isEmpty(item.getCover())) {
					skuJson.put("cover", "");
				} else {
					skuJson.put("cover", item.getCover());
				}
				sku_list.put(skuJson);
			}
			object.put("sku_list", sku_list);

			JSONArray detail_list = new JSONArray();
			for (int i = 0; i < detailList.size(); i++) {
				GoodsDetailItem item = detailList.get(i);
				JSONObject detailJson = new JSONObject();
				detailJson.put("item_id", item.getItemId());
				// Detail sort_index is the 1-based position in detailList.
				detailJson.put("sort_index", "" + (i + 1));
				detailJson.put("item_type", item.getItemType());
				detailJson.put("item_value", item.getItemValue());
				detail_list.put(detailJson);
			}
			object.put("detail_list", detail_list);
			Log.e("array=", object.toString());
			// The request runs on a new thread; on a JSONException the trace is printed and no
			// request is started.
			new Thread(new PublishGoodsPostTask(this, object)).start();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
