/*
 * Popup showing a grid of integers for the user to pick from, with the column count chosen from
 * the digit count of a code. setData stores the list and the code, then rebuilds the adapter and
 * the item click listener. A grid tap sends the matching integer to
 * NumberGridListener.onItemSelected, and a title tap sends onDismissed. The root view consumes
 * clicks, so tapping inside the content does not close the popup.
 */
package com.zenvirix.jiaotadian.window;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.user.GridNumberAdapter;
import com.zenvirix.jiaotadian.view.NoScrollGridView;

import java.util.List;

public class NumberGridPopup extends PopupWindow {

    /**
     * Package-private because the grid and title click listeners read them; items must be the same
     * list the adapter shows.
     */
    NumberGridListener listener;
    List<Integer> items;
    private Context context;
    private NoScrollGridView grid;
    private GridNumberAdapter adapter;
    private int code;
    private TextView titleView;

    public NumberGridPopup(Context c) {
        super(c);
        context = c;

        View view = View.inflate(c, R.layout.popup_number_grid, null);
        setContentView(view);

        grid = view.findViewById(R.id.gv_sku_number);
        titleView = view.findViewById(R.id.tv_sku_select_tip);

        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(c, R.color.half_transparent)));

        view.setOnClickListener(v -> {
            // DO nth. This code is only for consuming click event.
        });
        titleView.setOnClickListener(new GridPopupBackClickListener(this));
    }

    public void setListener(NumberGridListener listener) {
        this.listener = listener;
    }

    public void setData(int code, List<Integer> s) {
        this.code = code;
        this.items = s;

        // Counts the decimal characters of code: 1234 gives four characters and so 4 columns,
        // while 12 or 123456 gives 6 columns.
        if (String.valueOf(code).length() == 4) {
            grid.setNumColumns(4);
        } else {
            grid.setNumColumns(6);
        }

        bindGrid();
    }

    public void setTitleVisibility(int visibility) {
        titleView.setVisibility(visibility);
    }

    /**
     * A new adapter is built on every setData call, and the item listener is reattached.
     */
    private void bindGrid() {
        adapter = new GridNumberAdapter(context, this.items, code);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new GridPopupItemClickListener(this));
    }

    public interface NumberGridListener {
        void onItemSelected(Integer n);

        void onDismissed();
    }
}
