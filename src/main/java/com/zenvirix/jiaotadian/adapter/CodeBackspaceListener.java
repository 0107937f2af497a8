/*
 * Handles the delete key in the row of one-character code boxes. It reports the code as
 * incomplete, and when the focused box is already empty it moves focus back to the previous box
 * and consumes the key. The focused box is found through the adapter's focusIndex, which
 * OnCodeFocusChangeListener keeps up to date.
 */
package com.zenvirix.jiaotadian.adapter;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

/**Handle backspace to move to previous row.*/
class CodeBackspaceListener implements View.OnKeyListener {
    final CodeInputAdapter adapter;
    CodeBackspaceListener(CodeInputAdapter adapter) { this.adapter = adapter; }

    @Override public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            try {
                // Every delete press sends "0" first, before it is known whether a character will
                // be removed.
                adapter.listener.onResult("0");
                // If the focused box still has a character, false is returned below so the
                // EditText deletes it itself; only an empty box causes the jump back.
                if (TextUtils.isEmpty(adapter.editTexts.get(adapter.focusIndex).getText().toString())) {
                    // Box 0 has no predecessor, so an empty first box just consumes the key.
                    if (adapter.focusIndex != 0) {
                        adapter.editTexts.get(adapter.focusIndex).setFocusable(false);
                        adapter.editTexts.get(adapter.focusIndex).setFocusableInTouchMode(false);
                        adapter.editTexts.get(adapter.focusIndex-1).setFocusable(true);
                        adapter.editTexts.get(adapter.focusIndex-1).setFocusableInTouchMode(true);
                        adapter.editTexts.get(adapter.focusIndex-1).requestFocus();
                    }
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
        return false;
    }
}
