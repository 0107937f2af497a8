/*
 * Receives results from the category picker dialog and writes them into the publish activity. A
 * selection stores both category levels, shows them and resets the border. Closing the dialog
 * marks the category field as filled or missing.
 */
package com.zenvirix.jiaotadian.ui.market;

import android.text.TextUtils;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.SelectCategoryDialog;

class CategoryPickCallback implements SelectCategoryDialog.OnCategorySelectListener {
    final CompanyInfoPublishActivity activity;

    CategoryPickCallback(CompanyInfoPublishActivity publishActivity) {
        activity = publishActivity;
    }

    @Override
    public void onDialogDismiss() {
        // Both names must be set for the normal border. If either level is empty, including when
        // nothing was ever picked, the red border flags the field.
        if (!TextUtils.isEmpty(activity.firstCategoryName) && (!TextUtils.isEmpty(activity.secondCategoryName))) {
            activity.mCategoryRelative.setBackgroundResource(R.drawable.basic_input_bord_shape);
        } else {
            activity.mCategoryRelative.setBackgroundResource(R.drawable.basic_input_bord_red_shape);
        }
    }

    @Override
    public void onCategorySelected(String typeId_1, String first, String typeId_2, String second) {
        activity.firstCategoryId = typeId_1;
        activity.firstCategoryName = first;
        activity.secondCategoryId = typeId_2;
        activity.secondCategoryName = second;
        // The label joins the two names with a hyphen, e.g. first "Tools" and second "Drills"
        // shows "Tools-Drills".
        activity.mCategoryValueTv.setText(activity.firstCategoryName + "-" + activity.secondCategoryName);
        activity.mCategoryRelative.setBackgroundResource(R.drawable.basic_input_bord_shape);
    }
}
