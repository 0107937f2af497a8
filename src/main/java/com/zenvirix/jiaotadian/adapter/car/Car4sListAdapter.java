/*
 * Renders shop entries as RecyclerView rows, each with a logo loaded through the shared
 * ImageLoader, the shop name, an optional phone line and the address. The list is kept by
 * reference and read on every bind. The holder's views are filled through
 * Car4sListAdapter$ViewHolder_ViewBinding when ButterKnife.bind runs. No click handling is
 * attached here, and the bound flow layout is not given any data.
 */
package com.zenvirix.jiaotadian.adapter.car;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.model.catalog.CarListResult;
import com.zenvirix.jiaotadian.view.flowlayout.TagFlowLayout;

import app.image.loader.ImageLoader;

import java.util.List;

/**
 * 4s 店列表适配器
 */


public class Car4sListAdapter extends RecyclerView.Adapter<Car4sListAdapter.ViewHolder> {
    private Context mContext;
    private List<CarListResult> mList;

    public Car4sListAdapter(Context context, List<CarListResult> mList) {
        this.mList = mList;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        CarListResult result = mList.get(position);
        // Passes a fixed drawable resource together with the logo URL, so each bind loads this
        // row's image again into the recycled ImageView.
        ImageLoader.getInstance().loadBitmap(mContext,R.drawable.ic_found_goods_adapter,result.getLogo(),viewHolder.ivImg);

        viewHolder.tvName.setText(result.getShopName());
        // An empty or null tel hides the phone line; INVISIBLE keeps its space, so every row keeps
        // the same layout.
        if(!TextUtils.isEmpty(result.getTel())) {
            // For example, a tel of "5551234" is shown as "联系电话 : 5551234".
            viewHolder.tvPhone.setText(String.format("联系电话 : %s", result.getTel()));
            viewHolder.tvPhone.setVisibility(View.VISIBLE);
        }else{
            viewHolder.tvPhone.setVisibility(View.INVISIBLE);
        }
        viewHolder.tvLocation.setText(result.getAddress());

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(this.mContext).inflate(R.layout.layout_car4s_list_adapter, parent, false);
        return new ViewHolder(mView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivImg;
        TextView tvName;
        TextView tvPhone;
        TextView tvLocation;
        TagFlowLayout idFlowLayout;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
