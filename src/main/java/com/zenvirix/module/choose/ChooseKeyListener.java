/*
 * Runs a search from the chooser's search box when the Enter key is released, hiding the soft
 * keyboard first.
 */
package com.zenvirix.module.choose;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ChooseKeyListener implements View.OnKeyListener{
    final CommonChooseListActivity activity;

    ChooseKeyListener(CommonChooseListActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onKey(View v, int keyCode,
                           KeyEvent event) {
        // Checking for ACTION_UP makes this fire once per key press rather than on both down and
        // up.
        if (keyCode == KeyEvent.KEYCODE_ENTER&&event.getAction()==KeyEvent.ACTION_UP) {//软键盘的回车键
            final String searchCotent = activity.searchEditText.getText().toString().trim();
            InputMethodManager imm = (InputMethodManager)
                    activity.getPageContext().getSystemService(Context.INPUT_METHOD_SERVICE);

            if (imm != null && imm.isActive()) {
                // Flag value 2 is InputMethodManager.HIDE_NOT_ALWAYS.
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 2); }
            activity.search(searchCotent);
        }
        // Returning false leaves the key event unconsumed, so the EditText still handles it.
        return false;
    }
}
