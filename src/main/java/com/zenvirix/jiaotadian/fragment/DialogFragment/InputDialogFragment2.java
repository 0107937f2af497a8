/*
 * Asks the user for text and lets them choose one return reason. The choices come from a list
 * loaded over the network, or from a free-text custom reason. Callers must put arguments under
 * "content", "title", "hint", "input_type" and optionally "max_length", and must call init before
 * the view is created. onCreateView reads the arguments, and setupViews wires the views and starts
 * loadOptions. A background thread fetches the reasons and posts a message to LoadHandler, which
 * fills options on the UI thread. Selection is kept by three paths: a tap on a list option, a tap
 * on the custom row, and InputTextWatcher. Each one clears the other kind of choice.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.api.PlantApi;
import com.zenvirix.jiaotadian.goods.ReturnReason;

import app.common.DensityUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class InputDialogFragment2 extends BaseDialogFragment implements View.OnClickListener {
    private View rootView;
    private TextView hintTv, cancelTv, confirmTv;
    private String title, content, hint;
    private int inputType;
    private int maxLength;
    EditText inputEt;
    RecyclerView recyclerView;
    EditText customEt;

    ImageView checkIv;
    private Context context;

    private OnConfirmListener listener;
    private LinearLayout selectLayout;

    /**
     * Backs optionAdapter; this list is replaced with the loaded reasons whenever a load succeeds.
     */
    List<ReturnReason> options;
    OptionAdapter optionAdapter;

    /**
     * Created in setupViews on the UI thread, so messages sent from the loader thread are handled
     * on the UI thread.
     */
    private LoadHandler handler;

    private class LoadHandler extends Handler {
        private WeakReference<InputDialogFragment2> ownerRef;

        public LoadHandler(InputDialogFragment2 owner) {
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 refreshes the list; a message with what == 2 leaves the current
            // options untouched.
            if (msg.what == 1) {
                List<ReturnReason> reasons = result.parseList();
                // Existing options are cleared before adding, so a repeated load replaces the list
                // instead of appending to it.
                if (!options.isEmpty()) {
                    options.clear();
                    optionAdapter.notifyDataSetChanged();
                }
                options.addAll(reasons);
                optionAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Written by the loader thread before it sends the message, then parsed in handleMessage.
     */
    private ReturnReason result;

    private void loadOptions() {
        new Thread(() -> {
            String response = PlantApi.getGoodsChangeReason();
            result = new ReturnReason(response);
            Message message = Message.obtain();
            // A response code of 100 is the only value mapped to what = 1.
            if (result.getCode() == 100) {
                message.what = 1;
            } else {
                message.what = 2;
            }
            handler.sendMessage(message);
        }).start();
    }

    @Override
    public void onClick(View v) {
        // While the custom row is chosen, the reason holds only the custom text, and any list
        // option is ignored.
        if (customSelected) {
            ReturnReason reason = new ReturnReason();
            reason.setReason(customEt.getText().toString());
            listener.onConfirm(v, inputEt.getText().toString(), reason);
        } else {
            // Keeps the index of the last selected option, or -1 when none is selected, in which
            // case a null reason is passed.
            int selectedPos = -1;
            for (int i = 0; i < options.size(); i++) {
                if (options.get(i).isSelected()) {
                    selectedPos = i;
                }
            }
            if (selectedPos == -1) {
                listener.onConfirm(v, inputEt.getText().toString(), null);
            } else {
                listener.onConfirm(v, inputEt.getText().toString(), options.get(selectedPos));
            }
        }
    }

    public interface OnConfirmListener {
        void onConfirm(View v, String content, ReturnReason reason);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_input_layout02, null);

        // The arguments must be set, because they are read without a null check.
        Bundle args = getArguments();
        content = args.getString("content");
        title = args.getString("title");
        hint = args.getString("hint");
        inputType = args.getInt("input_type");
        // The default of 0 means no length limit; see the maxLength check below.
        maxLength = args.getInt("max_length", 0);
        setupViews();
        return rootView;
    }

    /**
     * True while the custom reason is the active choice; it is shared with InputTextWatcher and
     * the option rows.
     */
    boolean customSelected = false;

    private void setupViews() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));//背景透明
        getDialog().setCanceledOnTouchOutside(true);

        handler = new LoadHandler(this);

        selectLayout = rootView.findViewById(R.id.edit_select_layout);

        hintTv = rootView.findViewById(R.id.tv_bottom_hint);
        checkIv = rootView.findViewById(R.id.iv_check);
        inputEt = rootView.findViewById(R.id.et_content);
        recyclerView = rootView.findViewById(R.id.rv_list);
        customEt = rootView.findViewById(R.id.et_custom);
        confirmTv = rootView.findViewById(R.id.tv_confirm);
        cancelTv = rootView.findViewById(R.id.tv_dialog_cancel);

        inputEt.setText(content);
        inputEt.requestFocus();
        // The existing content also serves as the hint; the "hint" argument is used only when
        // content is empty.
        if (!TextUtils.isEmpty(content)) {
            inputEt.setHint(content);
        } else if (!TextUtils.isEmpty(hint)) {
            inputEt.setHint(hint);
        }

        hintTv.setText(hint);
        inputEt.setInputType(inputType);

        if (!TextUtils.isEmpty(content)) {
            // Places the cursor after the prefilled text, for example at index 5 for "hello".
            inputEt.setSelection(content.length());
        }

        if (maxLength != 0) {
            // LengthFilter caps typed or pasted text; with max_length 20, a 25-character paste is
            // cut to 20.
            InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
            inputEt.setFilters(filters);
        }

        options = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        optionAdapter = new OptionAdapter();
        recyclerView.setAdapter(optionAdapter);
        cancelTv.setOnClickListener(this);

        confirmTv.setOnClickListener(this);

        // Choosing the custom row clears every list option and moves focus to the custom text
        // field.
        selectLayout.setOnClickListener(v -> {
            for (int i = 0; i < options.size(); i++) {
                options.get(i).setSelected(false);
            }

            optionAdapter.notifyDataSetChanged();
            customSelected = true;
            checkIv.setImageResource(R.drawable.ic_check_blue01);
            customEt.requestFocus();
        });

        customEt.addTextChangedListener(new InputTextWatcher(this));

        // Shows the keyboard for the main input 100 ms after setup, using the context passed to
        // init.
        new Handler().postDelayed(() -> DensityUtil.showKeyboard(inputEt, context), 100);

        // The list stays empty until LoadHandler receives a what == 1 message.
        loadOptions();
    }

    /**
     * Sets the listener used by onClick and the context used to show the keyboard; it must be
     * called before the view is created.
     */
    public void init(Context context, OnConfirmListener listener) {
        this.listener = listener;
        this.context = context;
    }

    class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.OptionViewHolder> {

        @Override
        public void onBindViewHolder(OptionViewHolder viewHolder, int position) {
            ReturnReason reason = options.get(position);
            viewHolder.nameTv.setText(reason.getReason());

            if (reason.isSelected()) {
                viewHolder.checkIv.setImageResource(R.drawable.ic_check_blue01);
            } else {
                viewHolder.checkIv.setImageResource(R.drawable.ic_uncheck_gray01);
            }

            // A row tap makes this reason the only selected option; notifyDataSetChanged then
            // rebinds every row, so all check icons match the flags.
            viewHolder.itemView.setOnClickListener(v -> {
                for (int optionIndex = 0; optionIndex < options.size(); optionIndex++) {
                    options.get(optionIndex).setSelected(false);
                }

                reason.setSelected(true);

                customSelected = false;
                // This checkIv is the fragment's custom-row icon, not the holder's; the text in
                // the custom field is kept.
                checkIv.setImageResource(R.drawable.ic_uncheck_gray01);

                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return options.size();
        }

        @Override
        public OptionViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_input_layout02_option_layout, viewGroup, false);
            return new OptionViewHolder(v);
        }

        public class OptionViewHolder extends RecyclerView.ViewHolder {
            TextView nameTv;
            ImageView checkIv;

            public OptionViewHolder(final View v) {
                super(v);
                nameTv = v.findViewById(R.id.tv_option_name);
                checkIv = v.findViewById(R.id.iv_check);
            }
        }
    }
}
