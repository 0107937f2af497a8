/*
 * Shows one editable row per GoodsItem, each with a title, two text fields and either a photo or
 * an add area, and writes what the user types back into that item. Tapping the photo or the add
 * area reports the row index through ItemChangeListener.onSelect. The first field goes through
 * DecimalTextWatcher and is capped at 10 characters. The second goes through SecondTextWatcher,
 * capped at 8, which stores "0" for blank input and strips leading zeros. Each bind also appends
 * the row's first field to editTexts, which getViews and getEditTexts both return.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.image.loader.ImageLoader;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.goods.GoodsItem;
import com.zenvirix.jiaotadian.listener.ItemChangeListener;

import java.util.ArrayList;
import java.util.List;

public class GoodsPickAdapter extends RecyclerView.Adapter<GoodsPickAdapter.GoodsEditHolder> {

    private Context context;
    /**
     * Grows by one on every bind and is never cleared, so a reused holder's field can appear more
     * than once.
     */
    private List<EditText> editTexts;
    private List<GoodsItem> items;
    ItemChangeListener listener;

    public GoodsPickAdapter(Context context, List<GoodsItem> items, ItemChangeListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.editTexts = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public GoodsEditHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_upload2, parent, false);
        return new GoodsEditHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final GoodsEditHolder holder, final int position) {
        GoodsItem item = items.get(position);
        // A null item leaves the holder showing whatever it was last bound to.
        if (item == null) return;
        // Empty values are skipped rather than cleared, so a recycled row keeps any text it
        // already had.
        if (!TextUtils.isEmpty(item.getTitle())) {
            holder.titleText.setText(item.getTitle());
        }
        if (!TextUtils.isEmpty(item.getFirstInput())) {
            holder.firstEdit.setText(item.getFirstInput());
        }
        if (!TextUtils.isEmpty(item.getSecondInput())) {
            holder.secondEdit.setText(item.getSecondInput());
        }
        // An image swaps the add area for the photo; both views fire the same select callback
        // below.
        if (!TextUtils.isEmpty(item.getImage())) {
            holder.photoView.setVisibility(View.VISIBLE);
            holder.addLayout.setVisibility(View.GONE);
            ImageLoader.getInstance().loadBitmap(context, R.drawable.default_good_f, item.getImage(), holder.photoView);
        } else {
            holder.photoView.setVisibility(View.GONE);
            holder.addLayout.setVisibility(View.VISIBLE);
        }
        final int index = position;
        holder.addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelect(index);
            }
        });
        holder.photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelect(index);
            }
        });
        // Added on every bind, not only when the holder is created.
        editTexts.add(holder.firstEdit);

        // addTextChangedListener adds rather than replaces, so each bind puts another pair of
        // watchers on the same fields, each writing into the item it was built with. The setText
        // calls above fire the watchers left by earlier binds of this holder.
        holder.firstEdit.addTextChangedListener(new DecimalTextWatcher(item));
        holder.secondEdit.addTextChangedListener(new SecondTextWatcher(item));
    }

    public static class GoodsEditHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private EditText firstEdit;
        private EditText secondEdit;
        private RelativeLayout addLayout;
        private ImageView photoView;

        public GoodsEditHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.item_goodsedit_upload_title);
            firstEdit = itemView.findViewById(R.id.item_goodsedit_upload_edit);
            secondEdit = itemView.findViewById(R.id.item_goodsedit_upload_second_edit);
            addLayout = itemView.findViewById(R.id.item_goodsedit_upload_add_layout);
            photoView = itemView.findViewById(R.id.item_goodsedit_upload_photo);
            // setFilters replaces any filters from the layout with these length limits: 10
            // characters for the first field, 8 for the second.
            firstEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            secondEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});

        }
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The input fields bound so far; the dialog hides the keyboard from the first one.
     */
    public List<EditText> getViews() {
        return editTexts;
    }

    /**
     * Stores the first field's text in the GoodsItem. beforeTextChanged may store a shortened
     * value, but afterTextChanged then stores the text after the same edit, so the value kept is
     * the one from afterTextChanged.
     */
    class DecimalTextWatcher implements android.text.TextWatcher {
        GoodsItem goodsItem;

        DecimalTextWatcher(GoodsItem goodsItem) {
            this.goodsItem = goodsItem;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (s.toString().contains(".")) {
                // Counts digits after the dot: for "3.14159" the dot is at index 1 and 7 - 1 - 1 =
                // 5 > 2, so "3.14" is stored and used for the check below.
                if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                    String trimmed = s.toString().substring(0, s.toString().indexOf(".") + 3);
                    goodsItem.setFirstInput(trimmed);
                    s = trimmed;
                }
            }
            if (s.length() > 0) {
                String withoutLast = s.toString().substring(0, s.length() - 1);
                // With six characters and an edit starting at index 0, the text minus its last
                // character is stored: "123456" gives "12345".
                if (start == 0 && s.length() == 6 && withoutLast.length() == 5) {
                    goodsItem.setFirstInput(withoutLast);
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }


        @Override
        public void afterTextChanged(Editable s) {
            // Clearing the field stores an empty string.
            if (!TextUtils.isEmpty(s.toString())) {
                String firstChar = s.toString().substring(0, 1);
                if (!TextUtils.isEmpty(firstChar)) {
                    if (".".equals(s.toString().substring(0, 1))) {
                        goodsItem.setFirstInput("");
                        return;
                    } else {
                        if (s.toString().startsWith("0.")) {
                            goodsItem.setFirstInput(s.toString());
                            return;
                        }
                    }
                }
                goodsItem.setFirstInput(s.toString());
            } else {
                goodsItem.setFirstInput("");
            }

        }
    }

        /**
         * Stores the second field on every change; whitespace is trimmed first, so " 12 " is
         * stored as "12" and blank input as "0".
         */
        class SecondTextWatcher implements android.text.TextWatcher {

            GoodsItem goodsItem;

            public SecondTextWatcher(GoodsItem item) {
                goodsItem = item;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString().trim();
                if (text.length() == 0) {
                    goodsItem.setSecondInput("0");
                } else {
                    // Drops leading zeros but keeps the last character: "007" is stored as "7", "0" as "0".
                    if (text.startsWith("0")) {
                        goodsItem.setSecondInput(text.replaceFirst("^0+(?!$)", ""));
                    } else {
                        goodsItem.setSecondInput(text);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        }
        /**
         * Returns the same list as getViews.
         */
        public List<EditText> getEditTexts () {
            return editTexts;
        }
    }
