/*
 * Shows a list of strings as a sheet pinned to the bottom of the screen. Row 0 is a grey title
 * that does nothing when tapped. Tapping any other row reports its raw position to
 * OnSelectListener and then dismisses the dialog. The cancel view also dismisses it. The Context
 * and items given to the constructor drive the inner adapter, which needs a non-null context to
 * inflate rows and look up colours.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.wildma.idcardcamera.utils.ScreenUtils;

import java.util.List;

public class BottomListDialogFragment extends BaseDialogFragment {
    /**
     * Used by StringListAdapter to inflate each row and resolve the row colours.
     */
    private Context context;
    /**
     * Index 0 holds the title text; the choices start at index 1.
     */
    private List<String> items;

    /**
     * A system re-creation of this fragment goes through the no-argument one and cannot restore
     * context, items or listener.
     */
    public BottomListDialogFragment() {
        this(null, null, null);
    }

    /**
     * setStyle must run before the dialog is created, so it is applied here in the constructor
     * rather than in onCreateView.
     */
    @SuppressLint("ValidFragment")
    public BottomListDialogFragment(Context context, List<String> items, OnSelectListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        // 设置模式和主题
        setStyle(STYLE_NORMAL, R.style.dialog);
    }

    private ListView listView;

    private OnSelectListener listener;

    private void initViews(View root) {
        listView = root.findViewById(R.id.lv_list);

        root.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (getDialog().isShowing()) {
                //隐藏
                dismiss();
            }
        });

        listView.setAdapter(new StringListAdapter());
        // 第一项为标题，不可选择
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The title row is also the only row styled differently in StringListAdapter.getView.
            if (position == 0) {
                return;
            }
            if (listener != null) {
                // The position is not shifted for the title row: with items [title, A, B], tapping
                // B reports 2.
                listener.onItemSelected(position);
            }

            if (getDialog().isShowing()) {
                //隐藏
                dismiss();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Gravity BOTTOM anchors the window to the lower edge of the screen.
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(lp);
        // Width comes from ScreenUtils.getScreenWidth; height wraps the list so the sheet fits its rows.
        getDialog().getWindow().setLayout(ScreenUtils.getScreenWidth(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable());//背景透明
        getDialog().setCanceledOnTouchOutside(true);
        // Inflating with a null parent means the layout's root layout_* attributes are not
        // applied; the window size comes from setLayout above.
        View root = inflater.inflate(R.layout.dialog_bottom_list, null);
        initViews(root);
        return root;
    }

    class StringListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // With a null list the adapter reports zero rows, so getItem and getView are never
            // reached.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused, so no earlier
            // styling can leak between rows.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dialog_list, null);
            TextView item = convertView.findViewById(R.id.tv_list_item);
            item.setText(items.get(position));

            // Row 0 uses a top-rounded background with grey text; every other row is reset to
            // white with black text.
            if (position == 0) {
                item.setBackgroundResource(R.drawable.bg_top_white);
                item.setTextColor(context.getResources().getColor(R.color.bg_gray));
            } else {
                item.setBackgroundResource(R.color.white);
                item.setTextColor(context.getResources().getColor(R.color.black));
            }
            return convertView;
        }
    }

    public interface OnSelectListener {
        void onItemSelected(int position);
    }
}
