/*
 * Option menu that adds three callback styles to OptionDialogFragment. Each style is an interface
 * whose default onSelected calls its own method with the index, so an implementation only supplies
 * that one method.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.List;

/**
 * 类描述：底部选项菜单（平台选择、供需信息操作等），同 OptionDialogFragment；
 * 各调用方的回调接口都是选中第几项。
 */
public class MarketMenuDialog extends OptionDialogFragment {

    /**
     * A public no-argument constructor lets the platform recreate the fragment.
     */
    public MarketMenuDialog() {
    }

    @SuppressLint("ValidFragment")
    public MarketMenuDialog(Context context, List<String> options, OptionSelectedListener listener) {
        super(context, options, listener);
    }

    /**
     * Passing an implementation of any of these three to the constructor works, since each is an
     * OptionSelectedListener.
     */
    public interface OnOptionSelectListener extends OptionSelectedListener {
        void onOptionSelected(int index);

        /**
         * The default routes the base callback to this interface's method with the same index.
         */
        @Override
        default void onSelected(int index) {
            onOptionSelected(index);
        }
    }

    public interface ItemSelectListener extends OptionSelectedListener {
        void onItemSelect(int position);

        @Override
        default void onSelected(int index) {
            onItemSelect(index);
        }
    }

    public interface MenuListener extends OptionSelectedListener {
        void onMenuClick(int position);

        @Override
        default void onSelected(int index) {
            onMenuClick(index);
        }
    }
}
