/*
 * Selects the first character of a code box, run through a delayed handler post so that it happens
 * after the box has taken focus.
 */
package com.zenvirix.jiaotadian.adapter;

/**
 * 延迟选中第一个字符
 */
class FirstCharSelector implements Runnable {
    final OnCodeFocusChangeListener listener;

    FirstCharSelector(OnCodeFocusChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // If the box is emptied before this runs, setSelection(0, 1) throws
        // IndexOutOfBoundsException, and the catch absorbs it.
        try {
            listener.holder.editText.setSelection(0, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
