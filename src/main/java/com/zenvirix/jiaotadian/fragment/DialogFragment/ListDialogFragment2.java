/*
 * Generic bottom list dialog whose rows are filled by a caller-supplied listener. The context,
 * items and listener are held in fields set by the constructor, and the adapter reads them for
 * each row. A row tap reports the position to the listener and then closes the dialog.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.zenvirix.jiaotadian.R;
import com.wildma.idcardcamera.utils.ScreenUtils;

import java.util.List;

public class ListDialogFragment2<T> extends DialogFragment {

    /**
     * Used to inflate rows. It is null when the fragment comes from the no-argument constructor,
     * where items is also null, so no row is ever built.
     */
    private Context context;
    private List<T> items;
    private ItemSelectListener<T> listener;

    private ListView listView;

    /**
     * The constructor state is lost if the system re-creates the fragment through the
     * no-argument one.
     */
    public ListDialogFragment2() {
        this(null, null, null);
    }

    @SuppressLint("ValidFragment")
    public ListDialogFragment2(Context context, List<T> items, ItemSelectListener<T> listener) {
        super();
        this.context = context;
        this.items = items;
        this.listener = listener;
        // Applied in the constructor so the theme is in place before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.AppTheme_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
        // Width is the screen width and height follows the content, with the window anchored to
        // the bottom.
        getDialog().getWindow().setLayout(ScreenUtils.getScreenWidth(getContext()),
                WindowManager.LayoutParams.WRAP_CONTENT);
        // An empty ColorDrawable replaces the default window background.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable());
        getDialog().setCanceledOnTouchOutside(true);
        View rootView = inflater.inflate(R.layout.dialog_layout1, null);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        listView = rootView.findViewById(R.id.list_view_content);
        rootView.findViewById(R.id.text_view_cancel).setOnClickListener(view ->{
            if (getDialog().isShowing()) {
                dismiss();
            }
        });
        listView.setAdapter(new ListAdapter());
        listView.setOnItemClickListener((adapterView, view, position, id) -> {
            if (listener != null) {
                // The listener is called with the tapped position before the dialog is dismissed.
                listener.onItemSelected(ListDialogFragment2.this, position);
            }
            if (getDialog().isShowing()) {
                dismiss();
            }
        });
    }

    class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list counts as empty, giving zero rows.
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
            // Each call inflates a fresh row without reusing convertView. Its content is left
            // entirely to bindItem, so without a listener rows stay as inflated.
            View view = LayoutInflater.from(context).inflate(R.layout.item_list_dialog_layout1, null);
            if (listener != null) {
                listener.bindItem(position, items.get(position), view);
            }
            return view;
        }
    }

    /**
     * bindItem fills one row view for the item at position; onItemSelected receives the tapped
     * position before the dialog closes.
     */
    public interface ItemSelectListener<T> {
        void bindItem(int position, T data, View converView);
        void onItemSelected(ListDialogFragment2 fragment, int position);
    }
}
