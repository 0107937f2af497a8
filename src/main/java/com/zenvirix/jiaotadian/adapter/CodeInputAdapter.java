/*
 * Backs a RecyclerView row of single-character EditTexts used to enter a code, with one box per
 * entry of the codes list. Binding fills each box with its starting character, records it in
 * editTexts and attaches four helper listeners that share the adapter's package-private state.
 * OnCodeFocusChangeListener writes focusIndex, and CodeDigitWatcher and CodeBackspaceListener read
 * it to move focus between boxes and to send "1" or "0" to the DataCallback. The handler delays
 * the first-character selection made on focus.
 */
package com.zenvirix.jiaotadian.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.listener.DataCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Adapter for the single-character code input boxes.
 */
public class CodeInputAdapter extends RecyclerView.Adapter<CodeInputAdapter.CodeViewHolder> {

    private List<String> codes;
    private Context context;
    private Pattern codePattern;

    /**
     * The listeners look boxes up as editTexts.get(focusIndex), with focusIndex equal to the
     * adapter position, so each index here must hold the box bound at that position.
     */
    List<EditText> editTexts;
    /**
     * Matches one lowercase letter; CodeDigitWatcher uppercases any box content that matches it.
     */
    Pattern digitPattern;
    DataCallback listener;
    Handler handler;
    /**
     * Position of the box that last gained focus, written by OnCodeFocusChangeListener; starts at
     * 0.
     */
    int focusIndex;

    public CodeInputAdapter(Context context, List<String> codes, DataCallback listener, Handler handler) {
        this.context = context; this.codes = codes; this.listener = listener; editTexts = new ArrayList<>();
        digitPattern = Pattern.compile("[a-z]"); codePattern = Pattern.compile("[A-Za-z0-9]{17}$");
        this.handler = handler;
    }

    @Override public int getItemCount() { return (codes == null) ? 0 : codes.size(); }

    @Override public void onBindViewHolder(CodeViewHolder holder, int position) {
        holder.editText.setText(codes.get(position));
        editTexts.add(holder.editText);
        // The first box gets its own background, and when empty it takes focus so typing starts
        // there.
        if (position == 0) {
            holder.editText.setBackgroundResource(R.drawable.ring_checked_shape);
            if (TextUtils.isEmpty(holder.editText.getText())) {
                holder.editText.setFocusable(true);
                holder.editText.setFocusableInTouchMode(true);
                holder.editText.requestFocus();
            }
        } else {
            holder.editText.setBackgroundResource(R.drawable.random_shape);
        }
        holder.editText.setOnFocusChangeListener(new OnCodeFocusChangeListener(this, position, holder));
        holder.editText.addTextChangedListener(new CodeDigitWatcher(this));
        holder.editText.setOnClickListener(new CodeFocusClickListener(this, holder));
        holder.editText.setOnKeyListener(new CodeBackspaceListener(this));
    }

    @Override public CodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_input_code, parent, false);
        return new CodeViewHolder(view, context);
    }

    public List<EditText> getEditTexts() { return editTexts; }

    @Override public long getItemId(int position) { return position; }

    /**
     * Giving each position its own view type stops RecyclerView from reusing one box's holder at
     * another position.
     */
    @Override public int getItemViewType(int position) { return position; }

    public static class CodeViewHolder extends RecyclerView.ViewHolder {
        EditText editText;
        public CodeViewHolder(View itemView, Context context) {
            super(itemView);
            // The length filter caps each box at one character, which CodeDigitWatcher's
            // whole-string match relies on.
            editText = itemView.findViewById(R.id.edit_code); editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The soft keyboard is requested as each holder is created.
            manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
