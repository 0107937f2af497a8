/*
 * Shows user-centre entries as cells, each with a top icon from the item's drawable resource id, a
 * name, and a count badge hidden at zero. onCreateViewHolder sizes every cell to a quarter of the
 * screen width less padding. onBindViewHolder attaches a UserCenterClickListener that holds this
 * adapter and the holder. The OnItemClickListener given to setOnItemClickListener is kept in the
 * package-visible listener field.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.model.user.UserCenterItem;
import com.wildma.idcardcamera.utils.ScreenUtils;

import app.common.DensityUtil;

import java.util.List;

public class UserCenterCommonAdapter extends RecyclerView.Adapter<UserCenterCommonAdapter.ViewHolder> {
    private List<UserCenterItem> items;
    private Context context;

    public UserCenterCommonAdapter(Context context, List<UserCenterItem> data) {
        items = data;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The data list must not be null, because its size is read directly.
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        UserCenterItem item = items.get(position);
        // getItemId is used as a drawable resource id, so it must name a valid drawable or
        // getDrawable throws.
        Drawable drawable = context.getResources().getDrawable(item.getItemId());
        holder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        holder.tvTitle.setText(item.getName());
        // A count of 0 hides the badge with GONE; any other value, negatives included, is shown as
        // its number.
        if (item.getCount() == 0) {
            holder.tvCount.setVisibility(View.GONE);
        } else {
            holder.tvCount.setVisibility(View.VISIBLE);
            holder.tvCount.setText(String.valueOf(item.getCount()));
        }

        holder.itemView.setOnClickListener(new UserCenterClickListener(this, holder));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //加载布局
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_center_common, parent, false);

        // Four cells per row share the ScreenUtils.getScreenWidth value minus 20dp of padding; 1080 with 20dp as 60px
        // gives 255 each.
        int width = ScreenUtils.getScreenWidth(context) - DensityUtil.dpToPx(context, 20);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width / 4;
        view.setLayoutParams(params);

        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvCount;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
