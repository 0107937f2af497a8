/*
 * Tracks which code box has focus. When a box gains focus, its position is stored in the adapter's
 * focusIndex and the focused background is applied. If the box holds a character,
 * FirstCharSelector is also scheduled to select it. Losing focus resets backgrounds to the
 * unfocused shapes.
 */
package com.zenvirix.jiaotadian.adapter;

import android.text.TextUtils;
import android.view.View;

import com.zenvirix.jiaotadian.R;

/**Focus change listener for code input rows.*/
class OnCodeFocusChangeListener implements View.OnFocusChangeListener {
    final CodeInputAdapter adapter; final int position; final CodeInputAdapter.CodeViewHolder holder;

    OnCodeFocusChangeListener(CodeInputAdapter adapter, int position, CodeInputAdapter.CodeViewHolder holder) {
        this.adapter = adapter; this.position = position; this.holder = holder;
    }

    @Override public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            adapter.focusIndex = position;
            holder.editText.setBackgroundResource(R.drawable.checked_shape);
            if (!TextUtils.isEmpty(holder.editText.getText().toString())) {
                // The selection is posted 100 ms later through the adapter's handler instead of
                // being set now; with the one-character limit, typing over the selected character
                // replaces it.
                adapter.handler.postDelayed(new FirstCharSelector(this), 100);
            }
        } else {
            for (int i=0;i<adapter.editTexts.size();i++) {
                if (i == 0) {
                    adapter.editTexts.get(i).setBackgroundResource(R.drawable.ring_checked_shape);
                } else {
                    holder.editText.setBackgroundResource(R.drawable.random_shape);
                }
            }
        }
    }
}
