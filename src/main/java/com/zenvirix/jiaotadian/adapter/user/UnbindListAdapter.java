/*
 * Shows customer pool entries as rows with a nickname, a phone number and a status column whose
 * content depends on the type string passed in. Rows alternate background colors. Each row has
 * three click targets, and each gets a listener built from this adapter and either the entry or
 * the position; context and listener are package-visible. The same type also decides the layout
 * params each holder computes when it is created, so type must not be null.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.listener.ItemChangeListener;
import com.zenvirix.jiaotadian.model.user.CustomerPoolEntry;

import app.common.DensityUtil;

import java.util.List;

public class UnbindListAdapter extends RecyclerView.Adapter<UnbindListAdapter.UnbindViewHolder> {
    private List<CustomerPoolEntry> items;
    Context context;
    /**
     * Fixed for the adapter's lifetime: "1" selects the remaining-days status, and any other value
     * selects the registration time.
     */
    private String type;
    ItemChangeListener listener;

    public UnbindListAdapter(Context context, List<CustomerPoolEntry> data, String type, ItemChangeListener listener) {
        this.context = context;
        this.items = data;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(UnbindViewHolder holder, int position) {
        CustomerPoolEntry entry = items.get(position);
        holder.title.setText(entry.getNickName());
        holder.subtitle.setText(entry.getPhone());
        // Even rows get the offset background and odd rows white. Both branches set a color, so a
        // reused holder never keeps an old one.
        if (position % 2 == 0) {
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.bg_item_offset));
        } else {
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.bg_white));
        }

        // type "1" shows the days left before unbinding
        if (this.type.equals("1")) {
            // Example: a remaining-days value of 3 shows "3天", while a value of 0 or below shows
            // the fixed notice instead of a count.
            if (Integer.valueOf(entry.getRemainDays()) <= 0) {
                holder.status.setText("即将解绑");
            } else {
                holder.status.setText(entry.getRemainDays() + "天");
            }
        } else {
            holder.status.setText(entry.getRegTime());
        }
        // The remove button and the phone text get listeners that hold the entry; the whole row
        // gets one that holds the position at bind time.
        holder.removeButton.setOnClickListener(new ItemOpenClickListener(this, entry));
        holder.subtitle.setOnClickListener(new ItemDetailClickListener(this, entry));
        holder.itemView.setOnClickListener(new ItemSelectClickListener(this, position));
    }

    @Override
    public UnbindViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_customer, parent, false);
        // Passes the adapter's type and context so the holder can size its layout params once,
        // when it is created.
        return new UnbindViewHolder(v, type, context);
    }

    public static class UnbindViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout container;
        private TextView title;
        private TextView subtitle;
        private TextView status;
        private ImageView removeButton;
        private ImageView icon;
        LinearLayout.LayoutParams layoutParams;

        public UnbindViewHolder(View itemView, String type, Context context) {
            super(itemView);
            container = itemView.findViewById(R.id.my_customer_relative);
            title = itemView.findViewById(R.id.tv_title);
            subtitle = itemView.findViewById(R.id.tv_subtitle);
            status = itemView.findViewById(R.id.tv_value);
            removeButton = itemView.findViewById(R.id.iv_remove);
            icon = itemView.findViewById(R.id.iv_icon);
            // Type "1" gives full-width params 20dp high with a 35dp left margin; other types give
            // 30dp high with an 18dp left margin. Both add 10dp at top and bottom, and every value
            // is converted to pixels through DensityUtil.
            if (type.equals("1")) {
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 20));
                layoutParams.setMargins(DensityUtil.dpToPx(context, 35), DensityUtil.dpToPx(context, 10), 0, DensityUtil.dpToPx(context, 10));
            } else {
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 30));
                layoutParams.setMargins(DensityUtil.dpToPx(context, 18), DensityUtil.dpToPx(context, 10), 0, DensityUtil.dpToPx(context, 10));
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
