/*
 * Shows location entries as one-line text rows and highlights the entries whose selected flag is
 * set. A tap does not change selection: it only reports the row position to the registered
 * ItemChangeListener. To move the highlight, the caller must update the selected flags in the
 * shared list and refresh the adapter. The list is read on every count and bind, so it must stay
 * in step with the notifications the adapter receives.
 */
package com.zenvirix.jiaotadian.adapter.car;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.model.catalog.LocationListResult;
import com.zenvirix.jiaotadian.listener.ItemChangeListener;

import java.util.List;

/**
 * 地区选择适配器
 */


public class Car4sChooseAddressAdapter extends RecyclerView.Adapter<Car4sChooseAddressAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference, not copied; getItemCount throws while it is null.
     */
    private List<LocationListResult> mList;
    private ItemChangeListener listener;

    public Car4sChooseAddressAdapter(Context context, List<LocationListResult> mList) {
        this.mList = mList;
        this.mContext = context;
    }
    /**
     * Can be set at any time; until then, row taps do nothing.
     */
    public void setOnAddressSelectedListener(ItemChangeListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        LocationListResult result = mList.get(position);
        viewHolder.tvContent.setText(result.getName());
        // Both branches set the background and the text colour, so a recycled row never keeps the
        // highlight of the entry it showed before.
        if(result.isSelected()){
            viewHolder.itemView.setBackgroundResource(R.color.color_car4s_choose_address_adapter_3);
            viewHolder.tvContent.setTextColor(mContext.getResources().getColor(R.color.color_car4s_choose_address_adapter));
        }else{
            viewHolder.itemView.setBackground(null);
            viewHolder.tvContent.setTextColor(mContext.getResources().getColor(R.color.color_car4s_choose_address_adapter_2));
        }

        // The position is captured at bind time; after inserts or removes without a rebind, the
        // reported index can point at a different entry.
        viewHolder.itemView.setOnClickListener((v)->{
            if(listener != null){
                listener.onSelect(position);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(this.mContext).inflate(R.layout.layout_car4s_choose_address_adapter, parent, false);
        return new ViewHolder(mView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Filled by Car4sChooseAddressAdapter$ViewHolder_ViewBinding when ButterKnife.bind runs in
         * the constructor.
         */
        TextView tvContent;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
