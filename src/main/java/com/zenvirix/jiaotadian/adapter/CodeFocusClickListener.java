/*
 * Gives a code box focus when it is tapped, first making it focusable again, because
 * CodeDigitWatcher and CodeBackspaceListener switch a box off as focus leaves it.
 */
package com.zenvirix.jiaotadian.adapter;

import android.view.View;

/**Click listener to transfer focus on click.*/
class CodeFocusClickListener implements View.OnClickListener {
    final CodeInputAdapter adapter; final CodeInputAdapter.CodeViewHolder holder;
    CodeFocusClickListener(CodeInputAdapter adapter, CodeInputAdapter.CodeViewHolder holder) {
        this.adapter = adapter; this.holder = holder;
    }
    @Override public void onClick(View v) {
        holder.editText.setFocusable(true);
        holder.editText.setFocusableInTouchMode(true);
        holder.editText.requestFocus();
    }
}
