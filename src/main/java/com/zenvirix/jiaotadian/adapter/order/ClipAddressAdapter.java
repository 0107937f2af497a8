/*
 * Lists GoodsSpec entries as address cards, each with registrant, consignee, phone and
 * full-address lines and two tappable action areas. Both action areas report through one optional
 * OrderActionListener. Each passes the row position and the tapped view, so the listener must tell
 * the two areas apart by the view it receives.
 */
package com.zenvirix.jiaotadian.adapter.order;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.listener.OrderActionListener;
import com.zenvirix.jiaotadian.order.GoodsSpec;

import java.util.List;

public class ClipAddressAdapter extends RecyclerView.Adapter<ClipAddressAdapter.ViewHolder> {

    private Context context;
    private List<GoodsSpec> addresses;
    /**
     * Optional and set after construction through setListener. While it is null, taps on either
     * action area do nothing.
     */
    private OrderActionListener listener;

    public ClipAddressAdapter(Context context, List<GoodsSpec> addresses) {
        this.context = context;
        this.addresses = addresses;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvRegName;
        TextView tvName;
        TextView tvRegPhone;
        TextView tvAddress;
        RelativeLayout relativeSure;
        RelativeLayout relativeDelete;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind finds ClipAddressAdapter$ViewHolder_ViewBinding by this class's
            // name, and that class assigns the six package-private fields.
            ButterKnife.bind(this,itemView);
        }
    }

    @NonNull
    @Override
    public ClipAddressAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_activity_clip_address,parent,false);
        return new ViewHolder(view);
    }

    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because its size is read without a check.
        return addresses.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ClipAddressAdapter.ViewHolder holder, final int position) {
        final GoodsSpec bean = addresses.get(position);
        holder.tvRegName.setText("注册人: " + bean.getRegPhone());
        holder.tvName.setText("收货人: " + bean.getConsignee());
        holder.tvRegPhone.setText("手机号: " + bean.getTelphone());
        // The four address parts are joined with no separator. For example, province "P", city
        // "C", district "D" and address "12" show as "PCD12", and a null part shows as "null".
        holder.tvAddress.setText("地  址: " + bean.getProvinceName() + bean.getCityName() + bean.getDistrictName() + bean.getAddress());

        // position is fixed when the row is bound, but listener is read at click time, so a
        // listener set after binding still receives the taps.
        holder.relativeSure.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position,v);
            }
        });
        holder.relativeDelete.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position,v);
            }
        });
    }
}
