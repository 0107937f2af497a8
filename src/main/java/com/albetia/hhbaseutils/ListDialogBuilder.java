/*
 * Fluent builder for a dialog that lists strings as tappable rows. The setters only store values,
 * and create turns them into a new Dialog holding a vertical LinearLayout of TextViews. Each
 * create call builds a fresh dialog from the current settings, but click handlers read the
 * listener field only when tapped, so a later setOnItemClickListener also affects dialogs already
 * created.
 */
package com.albetia.hhbaseutils;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.callbacks.DialogIndexListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 选项列表对话框，点击某项回调其下标。样式2显示在屏幕底部并占满宽度，其他样式居中。
 */
public class ListDialogBuilder {

    /**
     * 底部样式
     */
    private static final int STYLE_BOTTOM = 2;

    private final Context context;
    private List<String> items = new ArrayList<>();
    /**
     * Any value other than STYLE_BOTTOM keeps the dialog's default centred window.
     */
    private int style = 1;
    private int paddingHorizontal = 15;
    private int paddingVertical = 10;
    private int textSize = 15;
    /**
     * backgroundColorRes and textColorRes hold color resource ids; 0 means not set, so the layout
     * or row keeps its default color.
     */
    private int backgroundColorRes = 0;
    private int textColorRes = 0;
    private DialogIndexListener listener;

    public ListDialogBuilder(Context context) {
        this.context = context;
    }

    public ListDialogBuilder setStyle(int style) {
        this.style = style;
        return this;
    }

    public ListDialogBuilder setItems(List<String> items) {
        // The list is stored as given and read only in create, so changes made to it before create
        // show up.
        this.items = items;
        return this;
    }

    /**
     * 每项左右内边距（dp）
     */
    public ListDialogBuilder setPaddingHorizontal(int padding) {
        this.paddingHorizontal = padding;
        return this;
    }

    /**
     * 每项上下内边距（dp）
     */
    public ListDialogBuilder setPaddingVertical(int padding) {
        this.paddingVertical = padding;
        return this;
    }

    /**
     * 文字大小（sp）
     */
    public ListDialogBuilder setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    /**
     * 背景颜色资源
     */
    public ListDialogBuilder setBackgroundColor(int colorRes) {
        this.backgroundColorRes = colorRes;
        return this;
    }

    /**
     * 文字颜色资源
     */
    public ListDialogBuilder setTextColor(int colorRes) {
        this.textColorRes = colorRes;
        return this;
    }

    public ListDialogBuilder setOnItemClickListener(DialogIndexListener listener) {
        this.listener = listener;
        return this;
    }

    public Dialog create() {
        // Themed with the library's hh_dialog_style.
        final Dialog dialog = new Dialog(context, R.style.hh_dialog_style);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        if (backgroundColorRes != 0) {
            layout.setBackgroundColor(ContextCompat.getColor(context, backgroundColorRes));
        }
        for (int i = 0; i < items.size(); i++) {
            // A final copy of the loop index for the click lambda, so row i reports i.
            final int index = i;
            TextView itemView = new TextView(context);
            itemView.setText(items.get(i));
            // setTextSize with a single argument uses sp.
            itemView.setTextSize(textSize);
            itemView.setGravity(Gravity.CENTER);
            if (textColorRes != 0) {
                itemView.setTextColor(ContextCompat.getColor(context, textColorRes));
            }
            // Padding is stored in dp and converted per row through DensityUtils.dpToPx; the
            // defaults give 15 dp left and right and 10 dp top and bottom.
            itemView.setPadding(DensityUtils.dpToPx(context, paddingHorizontal), DensityUtils.dpToPx(context, paddingVertical),
                    DensityUtils.dpToPx(context, paddingHorizontal), DensityUtils.dpToPx(context, paddingVertical));
            itemView.setOnClickListener(v -> {
                // The dialog is dismissed before the callback, so the listener receives a dialog
                // that is already closing, along with the row index.
                dialog.dismiss();
                if (listener != null) {
                    listener.onDialogItemSelected(dialog, index);
                }
            });
            layout.addView(itemView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        dialog.setContentView(layout);
        // Window changes come after setContentView; the bottom style pins the window to the screen
        // bottom at full width, with a height that fits the rows.
        if (style == STYLE_BOTTOM) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        return dialog;
    }
}
