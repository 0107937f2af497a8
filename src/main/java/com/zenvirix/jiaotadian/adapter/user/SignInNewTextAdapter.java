/*
 * Shows share-word chips with the text of each ShareWordModel. Each chip gets a fixed width and a
 * newly built light background whose stroke colour marks the selected model. A tap only forwards
 * the position to the listener set by setOnItemClickListener; selection flags are not changed
 * here, so the caller must update the models and refresh. ViewHolder relies on ButterKnife and its
 * binding class to fill tvContent.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.listener.ItemChangeListener;
import com.zenvirix.jiaotadian.model.user.ShareWordModel;
import com.wildma.idcardcamera.utils.ScreenUtils;

import app.common.DensityUtil;

import java.util.List;

public class SignInNewTextAdapter extends RecyclerView.Adapter<SignInNewTextAdapter.ViewHolder> {

    private Context context;

    private List<ShareWordModel> items;

    private ItemChangeListener clickListener;

    public SignInNewTextAdapter(Context context, List<ShareWordModel> list) {
        this.context = context;
        items = list;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        ShareWordModel model = items.get(position);
        holder.tvContent.setText(model.getText());
        // The cast requires tvContent's parent in the row layout to be a LinearLayout; any other
        // parent type makes it throw ClassCastException.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.tvContent.getLayoutParams();
        // Each chip is fixed at two fifths of the value from ScreenUtils.getScreenWidth, so 1080 gives 432; integer
        // division rounds down.
        linearParams.width = ScreenUtils.getScreenWidth(context) * 2 / 5;
        holder.tvContent.setLayoutParams(linearParams);
        // A new drawable on each bind keeps rows from sharing one background's stroke state.
        GradientDrawable myGrad = new GradientDrawable();
        myGrad.setColor(Color.parseColor("#F5F5F5"));//背景
        if (model.getSelected()) {// 选中
            // Both branches draw a 2dp stroke, so selected and unselected chips keep the same
            // size. The unselected stroke matches the fill colour, so no border is visible.
            myGrad.setStroke(DensityUtil.dpToPx(context, 2), Color.parseColor("#FF993300"));
        } else {
            myGrad.setStroke(DensityUtil.dpToPx(context, 2), Color.parseColor("#F5F5F5"));
        }
        holder.tvContent.setBackground(myGrad);

        holder.itemView.setOnClickListener(view -> {
            // Taps before a listener is set are ignored.
            if (clickListener != null) {
                clickListener.onSelect(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null; there is no empty fallback.
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //加载布局
        View view = LayoutInflater.from(context).inflate(R.layout.item_sign_in_share_word, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public void setOnItemClickListener(ItemChangeListener clickListener) {
        this.clickListener = clickListener;
    }
}
