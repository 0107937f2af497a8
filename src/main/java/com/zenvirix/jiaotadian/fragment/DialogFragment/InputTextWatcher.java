/*
 * Treats any custom text that is not blank as choosing the custom reason. It clears every list
 * option, sets customSelected and shows the custom row's checked icon. Text that is blank or only
 * whitespace leaves the current selection unchanged.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.zenvirix.jiaotadian.R;

class InputTextWatcher implements TextWatcher {
    final InputDialogFragment2 owner;

    InputTextWatcher(InputDialogFragment2 ownerIn) {
        owner = ownerIn;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Trimming means that, for example, "  " does not switch the choice to custom, while " a"
        // does.
        if (!TextUtils.isEmpty(editable.toString().trim())) {
            for (int i = 0; i < owner.options.size(); i++) {
                owner.options.get(i).setSelected(false);
            }

            owner.optionAdapter.notifyDataSetChanged();
            owner.customSelected = true;
            owner.checkIv.setImageResource(R.drawable.ic_check_blue01);
        }
    }
}
