/*
 * Binds the publish-goods screen's views into fields of the activity and later releases them, in
 * the style of Butter Knife. The constructor must run after the layout is inflated, because every
 * lookup is required. unbind() clears the same fields once; calling it again is an error.
 */
package com.zenvirix.jiaotadian.ui.maingoods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

public class PublishGoodsActiivty_ViewBinding implements Unbinder {
	/**
	 * Holds the activity being bound. It is set to null on unbind, which marks the binding as
	 * released.
	 */
	private PublishGoodsActiivty target;

	/**
	 * The source is the inflated root view, and each field below is looked up beneath it by
	 * resource id.
	 */
	public PublishGoodsActiivty_ViewBinding(PublishGoodsActiivty target, View source) {
		this.target = target;

		// findRequiredViewAsType throws with the quoted field description if the id is absent or
		// its view is not of the given class. As a result, binding fails at once rather than
		// leaving a null field.
		target.noImageLinear = Utils.findRequiredViewAsType(source, R.id.ll_no_select_image, "field 'noImageLinear'", LinearLayout.class);
		target.noImageZq = Utils.findRequiredViewAsType(source, R.id.img_no_image_zq, "field 'noImageZq'", ImageView.class);
		target.uploadImageTips = Utils.findRequiredViewAsType(source, R.id.txt_header_prompt_value, "field 'uploadImageTips'", TextView.class);
		target.imageRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'imageRecyclerView'", RecyclerView.class);

		// Goods name input, plus the text view beside it that shows the name's length limit.
		target.goodsNameEdit = Utils.findRequiredViewAsType(source, R.id.edt_goods_name, "field 'goodsNameEdit'", EditText.class);
		target.goodsNameLimitTv = Utils.findRequiredViewAsType(source, R.id.txt_goods_name_length, "field 'goodsNameLimitTv'", TextView.class);

		// Category row and the text showing the chosen category name.
		target.categoryRelative = Utils.findRequiredViewAsType(source, R.id.rl_category, "field 'categoryRelative'", RelativeLayout.class);
		target.categoryNameTv = Utils.findRequiredViewAsType(source, R.id.txt_category_name, "field 'categoryNameTv'", TextView.class);

		// Row and text bound to the inventory input ids.
		target.inputSpecRelative = Utils.findRequiredViewAsType(source, R.id.rl_input_goods_inventory, "field 'inputSpecRelative'", RelativeLayout.class);
		target.inputSpecTv = Utils.findRequiredViewAsType(source, R.id.txt_input_inventory, "field 'inputSpecTv'", TextView.class);

		// Row and text bound to the product detail ids.
		target.editSpecRelative = Utils.findRequiredViewAsType(source, R.id.rl_product_detail, "field 'editSpecRelative'", RelativeLayout.class);
		target.editSpecTv = Utils.findRequiredViewAsType(source, R.id.txt_products_details_edit, "field 'editSpecTv'", TextView.class);

		// Row, input and tip icon bound to the lock value ids.
		target.lowBuyNumRelative = Utils.findRequiredViewAsType(source, R.id.rl_lock_value, "field 'lowBuyNumRelative'", RelativeLayout.class);
		target.lowBuyNumEdit = Utils.findRequiredViewAsType(source, R.id.edt_lock_value, "field 'lowBuyNumEdit'", EditText.class);
		target.lowBuyNumImageTip = Utils.findRequiredViewAsType(source, R.id.img_tip, "field 'lowBuyNumImageTip'", ImageView.class);


		// Row and text for editing the product details, followed by the publish button row and its
		// label.
		target.editDetailRelative = Utils.findRequiredViewAsType(source, R.id.rl_edit_product_detail, "field 'editDetailRelative'", RelativeLayout.class);
		target.editDetailTv = Utils.findRequiredViewAsType(source, R.id.txt_edit_products_details, "field 'editDetailTv'", TextView.class);
		target.publishRelative = Utils.findRequiredViewAsType(source, R.id.rl_publish_product_publish, "field 'publishRelative'", RelativeLayout.class);
		target.publishTv = Utils.findRequiredViewAsType(source, R.id.txt_publish_products_publish, "field 'publishTv'", TextView.class);

	}

	/**
	 * Releases every view reference the constructor set, so the activity no longer holds views
	 * after its layout is torn down.
	 */
	@Override
	public void unbind() {
		PublishGoodsActiivty target = this.target;
		// A second unbind finds target already null and throws rather than silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The binding's own reference is cleared before the fields, so the state counts as
		// released even while the nulling below is still running.
		this.target = null;

		target.noImageLinear = null;
		target.noImageZq = null;
		target.uploadImageTips = null;
		target.imageRecyclerView = null;

		target.goodsNameEdit = null;
		target.goodsNameLimitTv = null;

		target.categoryRelative = null;
		target.categoryNameTv = null;

		target.inputSpecRelative = null;
		target.inputSpecTv = null;

		target.editSpecRelative = null;
		target.editSpecTv = null;

		target.lowBuyNumRelative = null;
		target.lowBuyNumEdit = null;
		target.lowBuyNumImageTip = null;

		target.editDetailRelative = null;
		target.editDetailTv = null;

		target.publishRelative = null;
		target.publishTv = null;
	}
}
