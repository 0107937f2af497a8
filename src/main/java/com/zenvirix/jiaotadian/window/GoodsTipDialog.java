/*
 * Bottom-sheet dialog that lists the GoodsHint entries passed in its arguments. onCreateView first
 * styles the dialog window and stores the context, then inflates the layout and hands it to
 * initRecyclerView. initRecyclerView copies the list out of the arguments and attaches the
 * adapter. The inner adapter reads the same categories list and context fields, and picks each
 * title's background and text color from the entry's code.
 */
package com.zenvirix.jiaotadian.window;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.data.product.GoodsHint;
import com.zenvirix.jiaotadian.view.ColorDividerDecoration;
import com.wildma.idcardcamera.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsTipDialog extends com.zenvirix.jiaotadian.fragment.DialogFragment.BaseDialogFragment {
    private Context context;
    private List<GoodsHint> categories;
    private CategoryAdapter adapter;

    /**
     * The ActionSheet style is set in the constructor so it is already in place when the framework
     * builds the dialog.
     */
    public GoodsTipDialog() {
        setStyle(STYLE_NORMAL, R.style.ActionSheet);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The window is pinned to the bottom edge and sized to the full screen width and its
        // content height. It gets a plain ColorDrawable in place of the themed background, and a
        // tap outside cancels it.
        WindowManager.LayoutParams wlp = getDialog().getWindow().getAttributes();
        wlp.gravity = Gravity.BOTTOM;

        Window win = getDialog().getWindow();
        win.setAttributes(wlp);
        win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        win.setLayout(ScreenUtils.getScreenWidth(getContext()), WindowManager.LayoutParams.WRAP_CONTENT);
        win.setBackgroundDrawable(new ColorDrawable());
        getDialog().setCanceledOnTouchOutside(true);

        // Stored before initRecyclerView, which uses it for the height and the layout manager; the
        // adapter's inflater uses it as well.
        context = getContext();
        View view = inflater.inflate(R.layout.item_activity_list, null);
        initRecyclerView(view);

        return view;
    }

    private void initRecyclerView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.rv_class_list_grid);
        // The cast expects the list's parent in this layout to be a LinearLayout. The height is
        // half the screen, for example 960 pixels on a 1920-pixel-tall display.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        layoutParams.height = ScreenUtils.getScreenHeight(context) / 2;
        recyclerView.setLayoutParams(layoutParams);

        categories = new ArrayList<>();
        // With no arguments the list stays empty and the sheet shows no rows. When arguments
        // exist, they must carry an ArrayList of GoodsHint under "list".
        Bundle bundle = getArguments();
        if (bundle != null) {
            ArrayList<GoodsHint> list = (ArrayList<GoodsHint>) bundle.getSerializable("list");
            categories.addAll(list);
        }

        adapter = new CategoryAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ColorDividerDecoration());
    }

    class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

        @Override
        public void onBindViewHolder(CategoryViewHolder holder, final int position) {
            GoodsHint category = categories.get(position);
            // Six known codes each choose a matching background and text color. Any other code
            // falls to the last branch, which also makes the title bold.
            if ("xyyx".equals(category.getCode())) {
                holder.titleView.setBackgroundResource(R.drawable.selected_selection_bg);
                holder.titleView.setTextColor(Color.WHITE);
            } else if ("xyzy".equals(category.getCode())) {
                holder.titleView.setBackgroundResource(R.drawable.discount_selection_bg);
                holder.titleView.setTextColor(Color.WHITE);
            } else if ("zyck".equals(category.getCode())) {
                holder.titleView.setBackgroundResource(R.drawable.possession_selection_bg);
                holder.titleView.setTextColor(getResources().getColor(R.color.colorAccent));
            } else if ("yxck".equals(category.getCode())) {
                holder.titleView.setBackgroundResource(R.drawable.hiding_selection_bg);
                holder.titleView.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else if ("cjzf".equals(category.getCode())) {
                holder.titleView.setBackgroundResource(R.drawable.cashback_selection_bg);
                holder.titleView.setTextColor(getResources().getColor(R.color.gold));
            } else if ("xyyanxuan".equals(category.getCode())) {
                holder.titleView.setBackgroundResource(R.drawable.store_selection_bg);
                holder.titleView.setTextColor(getResources().getColor(R.color.store_accent_color));
            } else {
                holder.titleView.setBackgroundResource(R.drawable.single_selection_bg);
                holder.titleView.setTextColor(context.getResources().getColor(R.color.red_txt));
                holder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            // The name is trimmed for display, so it must not be null; the subtitle takes the text
            // as it is.
            holder.titleView.setText(category.getName().trim());
            holder.subtitleView.setText(category.getText());
        }

        @Override
        public int getItemCount() {
            // Returns 0 while the list is unset.
            return categories == null ? 0 : categories.size();
        }

        @Override
        public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Rows are inflated against the parent without attaching, so the RecyclerView adds
            // them itself.
            View view = LayoutInflater.from(context).inflate(R.layout.item_activity, viewGroup, false);
            return new CategoryViewHolder(view);
        }

        public class CategoryViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;
            TextView subtitleView;

            public CategoryViewHolder(View view) {
                super(view);
                titleView = view.findViewById(R.id.tv_title);
                subtitleView = view.findViewById(R.id.tv_subtitle);
            }
        }
    }
}
