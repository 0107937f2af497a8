/*
 * Shows a list of string options in a bottom, full-width dialog and reports the tapped index.
 * setupViews binds OptionAdapter to the list and wires up the cancel text and the item taps. An
 * item tap calls the listener with its position and then dismisses the dialog. Both dismiss calls
 * are guarded by isShowing.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

public class OptionDialogFragment extends BaseDialogFragment {
    private Context context;
    private ListView listView;
    private OptionSelectedListener listener;

    private List<String> options;

    /**
     * Constructor arguments are held in fields, not arguments, so they are lost if the system
     * recreates the fragment through the no-argument one.
     */
    public OptionDialogFragment() {
        // Passing nulls leaves context, options and listener null. getCount then returns 0, so
        // getView, which needs context, never runs.
        this(null, null, null);
    }

    @SuppressLint("ValidFragment")
    public OptionDialogFragment(Context context, List<String> options, OptionSelectedListener listener) {
        this.context = context;
        this.options = options;
        this.listener = listener;
        setStyle(STYLE_NORMAL, R.style.OptionDialogFragment);
    }

    private void setupViews(View view) {
        listView = view.findViewById(R.id.listView);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (getDialog().isShowing()) {
                dismiss();
            }
        });

        listView.setAdapter(new OptionAdapter());
        listView.setOnItemClickListener((parent, v, position, id) -> {
            // With a null listener, as after re-creation, a tap still dismisses the dialog.
            if (listener != null) {
                listener.onSelected(position);
            }
            if (getDialog().isShowing()) {
                dismiss();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().setLayout(ScreenUtils.getScreenWidth(getContext()), WindowManager.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable());
        // Tapping outside also closes the dialog, and no index is reported in that case.
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.fragment_option, null);
        setupViews(view);
        return view;
    }

    public interface OptionSelectedListener {
        void onSelected(int index);
    }

    /**
     * An inner class that reads the fragment's options and context directly, so it reflects the
     * list as it is at each call.
     */
    class OptionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null option list counts as an empty one.
            return options == null ? 0 : options.size();
        }

        @Override
        public Object getItem(int position) {
            return options.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = (LayoutInflater.from(context)).inflate(R.layout.item_single_text, null);

            TextView title = view.findViewById(R.id.tv_name);
            title.setText(options.get(position));
            // The first row uses the top-rounded white shape, and the other rows use plain white.
            if (position == 0) {
                title.setBackgroundResource(R.drawable.shape_white_white_top_round);
            } else {
                title.setBackgroundResource(R.color.white);
            }
            // Only an option whose text equals that literal gets color_477. Every other option,
            // including a null one, gets color_252.
            if ("删除".equals(options.get(position))) {
                title.setTextColor(context.getResources().getColor(R.color.color_477));
            } else {
                title.setTextColor(context.getResources().getColor(R.color.color_252));
            }
            return view;
        }
    }

}
