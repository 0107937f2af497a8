/*
 * Shows a stock-preparation list as one flat RecyclerView in which each OrderReadyResponse carries
 * a level that decides its row type. getItemViewType returns that level, and onCreateViewHolder
 * inflates the matching layout and holder. onBindViewHolder fills the holder and, for level-1 and
 * level-2 rows, sets the divider, title and arrow visibility from the level of the following item.
 * The list order therefore carries the nesting: a level-1 row followed by level-2 rows gets a
 * title header and an arrow.
 */
package com.zenvirix.jiaotadian.adapter.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.image.loader.ImageLoader;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.order.OrderReadyResponse;

import java.util.List;

/**
 * 备货console Adapter
 */

public class OrderReadyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The adapter reads this list directly on every call and does not copy it, so the list's owner
     * must follow any change to it with a notify call.
     */
    private List<OrderReadyResponse> items;

    public OrderReadyAdapter(Context context, List<OrderReadyResponse> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The level doubles as the view type. onCreateViewHolder treats 0 and 1 specially and
        // treats any other value as a level-2 record row.
        return items.get(position).getLevel();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OrderReadyResponse item = items.get(position);

        if (viewHolder instanceof ViewHolderLevel0) {
            // Only the first row hides its top divider; a level-0 row at position 4, for example,
            // shows it as a separator from the rows above.
            if (position == 0) {
                ((ViewHolderLevel0) viewHolder).vDivider.setVisibility(View.GONE);
            } else {
                ((ViewHolderLevel0) viewHolder).vDivider.setVisibility(View.VISIBLE);
            }

            ((ViewHolderLevel0) viewHolder).tvName.setText(item.getGoodsName());
            ImageLoader.getInstance().loadCenterCropped(context, R.drawable.ic_order_ready_adapter_4, item.getGoodsImg(), ((ViewHolderLevel0) viewHolder).ivHead);
        } else if (viewHolder instanceof ViewHolderLevel1) {
            // Looks at the next item's level. For items with levels [1, 2, 2], the level-1 row at
            // position 0 sees level 2 and shows its header and arrow with no bottom line. A
            // level-1 row that is last shows only the bottom line.
            if ((position + 1) < items.size()) {
                if (items.get(position+1).getLevel() == 2) { //下一条是2级：显示标题头和箭头，隐藏底线
                    ((ViewHolderLevel1) viewHolder).linearTitle.setVisibility(View.VISIBLE);
                    ((ViewHolderLevel1) viewHolder).ivReadyArrow.setVisibility(View.VISIBLE);
                    ((ViewHolderLevel1) viewHolder).vBottomDivider.setVisibility(View.GONE);
                } else if (items.get(position+1).getLevel() == 0) { //0级，单独做处理，没有标题头 ，底线正常
                    ((ViewHolderLevel1) viewHolder).linearTitle.setVisibility(View.GONE);
                    ((ViewHolderLevel1) viewHolder).ivReadyArrow.setVisibility(View.GONE);
                    ((ViewHolderLevel1) viewHolder).vBottomDivider.setVisibility(View.VISIBLE);
                } else {
                    ((ViewHolderLevel1) viewHolder).linearTitle.setVisibility(View.GONE);
                    ((ViewHolderLevel1) viewHolder).ivReadyArrow.setVisibility(View.GONE);
                    ((ViewHolderLevel1) viewHolder).vBottomDivider.setVisibility(View.GONE);
                }
            } else {
                ((ViewHolderLevel1) viewHolder).linearTitle.setVisibility(View.GONE);
                ((ViewHolderLevel1) viewHolder).ivReadyArrow.setVisibility(View.GONE);
                ((ViewHolderLevel1) viewHolder).vBottomDivider.setVisibility(View.VISIBLE);
            }

            ((ViewHolderLevel1) viewHolder).tvSkuName.setText(item.getSkuName());
            ((ViewHolderLevel1) viewHolder).tvSkuNum.setText(item.getBuyNum());

            ((ViewHolderLevel1) viewHolder).ivType.setVisibility(View.VISIBLE);
            // An empty or "0" ready count takes the first icon without parsing, so an empty string
            // never reaches Long.parseLong.
            if (TextUtils.isEmpty(item.getSkuReadyNum()) || "0".equals(item.getSkuReadyNum())) {
                ((ViewHolderLevel1) viewHolder).ivType.setImageResource(R.drawable.ic_order_ready_adapter);
            } else {
                // Both counts are parsed as longs. A ready count of "5" against a bought count of
                // "3" gives 5 >= 3 and the completed icon, while "2" against "3" gives the
                // in-progress icon. A non-numeric value makes parseLong throw a
                // NumberFormatException.
                if (Long.parseLong(item.getSkuReadyNum()) >= Long.parseLong(item.getBuyNum())) { //备货完成
                    ((ViewHolderLevel1) viewHolder).ivType.setImageResource(R.drawable.ic_order_ready_adapter_2);
                } else { //备货中
                    ((ViewHolderLevel1) viewHolder).ivType.setImageResource(R.drawable.ic_order_ready_adapter_3);
                }
            }
        } else {
            //下一条数据的Level是2时，隐藏本条数据底线，其他的显示
            if ((position + 1) < items.size()) {
                // getItemViewType returns the next item's level. Consecutive level-2 records
                // therefore have no line between them, and only the last row of a run gets its
                // bottom divider.
                if (getItemViewType(position + 1) == 2) {
                    ((ViewHolderLevel2) viewHolder).vBottomDivider.setVisibility(View.GONE);
                } else {
                    ((ViewHolderLevel2) viewHolder).vBottomDivider.setVisibility(View.VISIBLE);
                }
            } else {
                ((ViewHolderLevel2) viewHolder).vBottomDivider.setVisibility(View.VISIBLE);
            }

            ((ViewHolderLevel2) viewHolder).tvName.setText(item.getStoreUserName());
            ((ViewHolderLevel2) viewHolder).tvTime.setText(item.getAddTime());
            ((ViewHolderLevel2) viewHolder).tvNum.setText(item.getLogReadyNum());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Types 0 and 1 each get their own layout. Every other value, not only 2, falls through to
        // the level-2 layout and holder.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_order_ready_adapter, viewGroup, false);
            viewHolder = new ViewHolderLevel0(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_order_ready_adapter_2, viewGroup, false);
            viewHolder = new ViewHolderLevel1(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_order_ready_adapter_3, viewGroup, false);
            viewHolder = new ViewHolderLevel2(view);
        }
        return viewHolder;
    }

    //1级标题，商品
    public class ViewHolderLevel0 extends RecyclerView.ViewHolder {

        View vDivider;
        ImageView ivHead;
        TextView tvName;

        public ViewHolderLevel0(View itemView) {
            super(itemView);
            // ButterKnife.bind runs the generated binding, which fills the fields above from this
            // row's view before the adapter binds data into them.
            ButterKnife.bind(this, itemView);
        }
    }

    //2级标题，套餐
    public class ViewHolderLevel1 extends RecyclerView.ViewHolder {

        TextView tvSkuName;
        ImageView ivType;
        TextView tvSkuNum;
        ImageView ivReadyArrow;
        LinearLayout linearTitle;
        View vBottomDivider;

        public ViewHolderLevel1(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //2级标题的子选项，备货记录
    public class ViewHolderLevel2 extends RecyclerView.ViewHolder {

        TextView tvName;
        TextView tvTime;
        TextView tvNum;
        View vBottomDivider;

        public ViewHolderLevel2(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
