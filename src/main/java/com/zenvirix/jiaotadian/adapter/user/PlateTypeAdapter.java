/*
 * Shows order rows whose visible controls depend on the order state. State 4 reveals a
 * cancel-reason panel filled from the order's change remark rendered as HTML, and state 0 shows a
 * cancel button. Each bind creates new click listener objects for the copy image, the cancel
 * button and the chat button, each given this adapter and the bound position.
 * OnOrderActionListener is the callback type set through setListener, and ButterKnife fills the
 * holder's views.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.model.user.OrderDetailList;

import java.util.List;

public class PlateTypeAdapter extends RecyclerView.Adapter<PlateTypeAdapter.ViewHolder> {
    private List<OrderDetailList> items;
    private Context context;
    /**
     * Package-private, so the same-package click listener classes created in onBindViewHolder can
     * reach it through the adapter. It stays null until setListener is called.
     */
    OnOrderActionListener listener;

    public PlateTypeAdapter(Context context, List<OrderDetailList> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        OrderDetailList item = items.get(position);
        // The tvOrderNo view is filled with the order's add time.
        holder.tvOrderNo.setText(item.getAddTime());
        holder.tvCustomerType.setText(item.getOrderStateView());
        holder.tvContent.setText(item.getOrderDetail());

        if (item.getOrderState() == 4) {
            holder.linearCancel.setVisibility(View.VISIBLE);
            final String reason = item.getChangeRemark();
            // Html.fromHtml renders markup in the remark, so for example a <br> tag becomes a line
            // break.
            holder.tvCancelReason.setText(Html.fromHtml(reason));
        } else {
            holder.linearCancel.setVisibility(View.GONE);
            // Clearing the text keeps a recycled row from holding a previous order's reason while
            // the panel is hidden.
            holder.tvCancelReason.setText("");
        }
        if (item.getOrderState() == 0) {
            holder.tvBtnCancel.setVisibility(View.VISIBLE);
        } else {
            holder.tvBtnCancel.setVisibility(View.GONE);
        }
        // The copy image is hidden for every order state.
        holder.copyOrderNoImage.setVisibility(View.GONE);
        holder.copyOrderNoImage.setOnClickListener(new PlateTypeFirstClickListener(this, position));
        holder.tvBtnCancel.setOnClickListener(new PlateTypeSecondClickListener(this, position));
        holder.tvBtnChat.setOnClickListener(new PlateTypeThirdClickListener(this, position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = View.inflate(context, R.layout.layout_plate_type_adapter, null);
        return new ViewHolder(view);
    }

    public void setListener(OnOrderActionListener listener) {
        this.listener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvOrderNo;
        ImageView copyOrderNoImage;
        TextView tvCustomerType;
        TextView tvContent;
        TextView tvCancelReason;
        TextView tvBtnCancel;
        TextView tvBtnChat;
        LinearLayout linearCancel;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnOrderActionListener {
        void onCopyClick(int pos);

        void onCancelClick(int pos);

        void onChatClick(int pos);
    }

}
