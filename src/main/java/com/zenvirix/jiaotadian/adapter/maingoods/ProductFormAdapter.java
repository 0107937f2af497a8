/*
 * Renders form entries, each either text (type "1") shown in an EditText or an image (type "2")
 * loaded with Glide. An entry whose edit state is "1" shows its input toolbar and, after 100 ms,
 * takes focus with the cursor at the end. Other text entries are made non-focusable, so taps reach
 * click handlers instead of the keyboard. Each bind creates fresh click listeners and an
 * ItemTextWatcher that capture the entry, holder and position, and they report to the
 * ViewIndexListener. focusedEditText records the field last focused on bind or last tapped.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.bean.GoodsDetailItem;
import com.zenvirix.jiaotadian.listener.ViewIndexListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 表单商品
 */
public class ProductFormAdapter extends RecyclerView.Adapter<ProductFormAdapter.ProductFormViewHolder> {

    Context context;
    /**
     * Shared by reference with the caller and with the click listeners, which read it to check for
     * empty content; null counts as empty.
     */
    List<GoodsDetailItem> items;
    /**
     * Set on bind for the entry in edit state "1" and by the click listeners; read through
     * getFocusedEditText.
     */
    public EditText focusedEditText;

    /**
     * Receives the holder's EditText on every bind of a text entry, so one field can appear in it
     * more than once.
     */
    private List<EditText> editTexts;

    ViewIndexListener listener;

    public ProductFormAdapter(Context ctx, List<GoodsDetailItem> items, ViewIndexListener listener) {
        this.context = ctx;
        this.items = items;
        this.listener = listener;
        editTexts = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    /**
     * Each position gets its own view type, so a holder is only ever reused for the same position
     * and never carries another entry's layout.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Ids equal positions, so they follow the index rather than the entry.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(ProductFormViewHolder holder, int position) {

        // The old watcher must be removed before setText below, or filling the field would report
        // this bind's text to the previous entry.
        if (holder.textWatcher != null) {
            holder.etInput.removeTextChangedListener(holder.textWatcher);
            holder.textWatcher = null;
        }
        GoodsDetailItem item = items.get(position);
        if (item != null) {
            // Types other than "1" and "2" leave both views' visibility as the holder last had it.
            if (item.getType().equals("1")) {
                editTexts.add(holder.etInput);
                holder.rlEdit.setVisibility(View.VISIBLE);
                holder.ivImage.setVisibility(View.GONE);
                // Runs while no watcher is attached (the new one is added at the end), so loading
                // the content does not count as an edit.
                holder.etInput.setText(item.getContent());
                holder.bound = true;
                if (!TextUtils.isEmpty(item.getEditState()) && item.getEditState().equals("1")) {
                    focusedEditText = holder.etInput;
                    // The focus work runs 100 ms after binding, and the entry is marked focused
                    // only then; until it runs, isFocused still holds its old value.
                    focusedEditText.postDelayed(() -> {
                        holder.rlEdit.setBackgroundResource(R.drawable.ic_product_form_adapter);
                        holder.etInput.setFocusableInTouchMode(true);
                        holder.etInput.setFocusable(true);
                        holder.etInput.requestFocus();
                        holder.etInput.setSelection(holder.etInput.length());
                        // Once focused, the field and its container stop acting as click targets,
                        // so taps edit the text instead of going to the handlers.
                        holder.etInput.setClickable(false);
                        holder.rlEdit.setClickable(false);
                        item.setFocused(true);
                    }, 100);
                } else {
                    // A text entry not being edited has no background, cannot take focus and stays
                    // clickable, so a tap reaches ValidatedChoiceClickListener or
                    // SubmitAllClickListener.
                    holder.rlEdit.setBackground(null);
                    holder.etInput.setFocusable(false);
                    holder.rlEdit.setClickable(true);
                    holder.etInput.setClickable(true);
                    holder.etInput.setFocusableInTouchMode(false);
                    item.setFocused(false);
                }
            } else if (item.getType().equals("2")) {
                holder.rlEdit.setVisibility(View.GONE);
                holder.ivImage.setVisibility(View.VISIBLE);
                // If the URL fails to load, Glide shows the error drawable.
                Glide.with(context).load(item.getContent()).error(R.drawable.ic_image_loader).skipMemoryCache(false).into(holder.ivImage);
            }


            // The toolbar depends only on the edit state, so an image entry in edit state "1"
            // shows it too.
            if (!TextUtils.isEmpty(item.getEditState()) && item.getEditState().equals("1")) {
                holder.llInput.setVisibility(View.VISIBLE);
            } else {
                holder.llInput.setVisibility(View.GONE);
            }

            // New listeners are made on each bind so they capture this bind's entry, holder and
            // position.
            holder.tvFirst.setOnClickListener(new InputClickListener(this, item, holder, position));

            holder.tvSecond.setOnClickListener(new ContentCheckSecondClickListener(this, item, holder, position));

            holder.tvThird.setOnClickListener(new ContentCheckThirdClickListener(this, item, holder, position));

            holder.tvFourth.setOnClickListener(new ContentCheckFourthClickListener(this, item, holder, position));
            holder.tvFifth.setOnClickListener(new SubmitClickListener(this, holder, position));

            holder.rlEdit.setOnClickListener(new SubmitAllClickListener(this, holder, position));

            holder.ivImage.setOnClickListener(new ValidatedPriceClickListener(this, item, holder, position));

            holder.etInput.setOnClickListener(new ValidatedChoiceClickListener(this, item, holder, position));

            // A watcher is added on each bind; the one from the previous bind is removed first.
            holder.textWatcher = new ItemTextWatcher(this, item);
            holder.etInput.addTextChangedListener(holder.textWatcher);
        }
    }

    @Override
    public ProductFormViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_product_form_adapter, parent, false);
        return new ProductFormViewHolder(v);
    }

    public static class ProductFormViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llContainer;
        LinearLayout llInput;
        EditText etInput;
        TextView tvFirst, tvSecond, tvThird, tvFourth, tvFifth;
        ImageView ivImage;
        RelativeLayout rlEdit;
        boolean bound;
        ItemTextWatcher textWatcher;

        public ProductFormViewHolder(View itemView) {
            super(itemView);
            llContainer = itemView.findViewById(R.id.ll_container);
            rlEdit = itemView.findViewById(R.id.rl_edit);
            etInput = itemView.findViewById(R.id.et_input);

            // Caps text entries at 3000 characters; set once when the holder is created.
            etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3000)});
            ivImage = itemView.findViewById(R.id.iv_image);
            llInput = itemView.findViewById(R.id.ll_input);

            tvFirst = itemView.findViewById(R.id.tv_first);
            tvSecond = itemView.findViewById(R.id.tv_second);
            tvThird = itemView.findViewById(R.id.tv_third);
            tvFourth = itemView.findViewById(R.id.tv_fourth);
            tvFifth = itemView.findViewById(R.id.tv_fifth);

        }
    }

    /**
     * Returns null until an entry has been focused on bind or tapped.
     */
    public EditText getFocusedEditText() {
        return focusedEditText;
    }
}
