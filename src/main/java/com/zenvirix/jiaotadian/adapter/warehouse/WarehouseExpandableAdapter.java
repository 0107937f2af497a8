/*
 * Shows goods as expandable groups, one per OrderGoods, whose children are its StockRecord
 * entries, and draws both by a mode number matching RecordType values. Group rows carry a type tag
 * image, an expand arrow and, only in the two ADD modes, an add icon that reports the group
 * position to an OnGroupAddListener. Child rows show a spec name and a count whose text, color and
 * icon depend on mode, record state and, in RECORD_PRODUCE, an optional PlantOperationLog. Tapping
 * the count or the icon reports the group and the record to an OnChildClickListener.
 */
package com.zenvirix.jiaotadian.adapter.warehouse;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.goods.OrderGoods;
import com.zenvirix.jiaotadian.goods.PlantOperationLog;
import com.zenvirix.jiaotadian.goods.StockRecord;
import com.zenvirix.jiaotadian.view.CenteredImageSpan;

import app.image.loader.ImageLoader;

import java.util.List;

public class WarehouseExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<OrderGoods> groups;
    /**
     * Compared with RecordType values. Any mode other than 1, 3, 5 or 6 takes the last child
     * branch.
     */
    private int mode;
    /**
     * Only the four-argument constructor sets this. With the other constructor it stays null, and
     * getChildView skips the status check.
     */
    private PlantOperationLog config;
    private OnChildClickListener childListener;
    private OnGroupAddListener groupListener;
    private LayoutInflater inflater;

    /**
     * Callers pass the numeric values, not the enum constants, as the mode.
     */
    public enum RecordType {

        RECORD_PRODUCE(1),
        RECORD_WRITE(2),
        RECORD_LACK(3),
        RECORD_SEND_GOODS(4),
        ADD_PRODUCE(5),
        ADD_LACK(6);
        private int value;

        private RecordType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * groups is kept by reference and may be null, in which case getGroupCount reports zero
     * groups.
     */
    public WarehouseExpandableAdapter(Context context, List<OrderGoods> groups, int mode) {
        this.context = context;
        this.groups = groups;
        inflater = LayoutInflater.from(context);
        this.mode = mode;
    }

    public WarehouseExpandableAdapter(Context context, List<OrderGoods> groups, int mode, PlantOperationLog config) {
        this.context = context;
        this.groups = groups;
        inflater = LayoutInflater.from(context);
        this.mode = mode;
        this.config = config;
    }

    public void setChildListener(OnChildClickListener childListener) {
        this.childListener = childListener;
    }

    public void setGroupListener(OnGroupAddListener groupListener) {
        this.groupListener = groupListener;
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null sku list counts as zero children, so such a group shows no rows when expanded.
        return groups.get(groupPosition).getSkus() == null ? 0 : groups.get(groupPosition).getSkus().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getSkus().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, so hasStableIds returns false: the same id can point at a different
        // item after the list changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // New rows inflate the layout and cache their views in a GroupViewHolder on the tag.
        // Recycled rows read the holder back and skip the lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_warehouse_category, parent, false);
            holder = new GroupViewHolder();
            holder.photoIv = (ImageView) convertView.findViewById(R.id.iv_goods_img);
            holder.nameTv = (TextView) convertView.findViewById(R.id.tv_wcate_name);
            holder.arrowIv = (ImageView) convertView.findViewById(R.id.iv_wcate_arrow);
            holder.addIv = (ImageView) convertView.findViewById(R.id.iv_wcate_add);
            holder.editIv = (ImageView) convertView.findViewById(R.id.iv_wcate_edit);
            holder.divider = convertView.findViewById(R.id.view_wcate_divider);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        OrderGoods item = groups.get(groupPosition);
        ImageLoader.getInstance().loadCenterCropped(context, R.drawable.bg_logo_default, item.getGoodsImg(), holder.photoIv);

        //the leading "icon" text is replaced by the goods type tag image
        if ("0".equals(item.getGoodsType())) {
            // Type "0" gets the plant tag. Any other value, null included, gets the agriculture
            // tag, because calling equals on the literal handles null.
            Drawable drawable = context.getResources().getDrawable(R.drawable.prod_tag_plant);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            CenteredImageSpan span = new CenteredImageSpan(drawable);
            SpannableString spannableString = new SpannableString("icon " + item.getGoodsName());
            // The image replaces the first four characters. For a name "Rice" the text is "icon
            // Rice", the span covers indexes 0 to 3, and the space stays as a gap before the name.
            spannableString.setSpan(span, 0, "icon".length(), 1);
            holder.nameTv.setText(spannableString);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.prod_tag_agriculture);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            CenteredImageSpan span = new CenteredImageSpan(drawable);
            SpannableString spannableString = new SpannableString("icon " + item.getGoodsName());
            spannableString.setSpan(span, 0, "icon".length(), 1);
            holder.nameTv.setText(spannableString);
        }

        // The first group hides its divider, and every other group shows it.
        if (groupPosition == 0) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // Both arrow images are set on each call, because a recycled group view keeps its last
        // image.
        if (isExpanded) {
            holder.arrowIv.setImageResource(R.drawable.ic_arrow_down_green);
        } else {
            holder.arrowIv.setImageResource(R.drawable.ic_arrow_right_gray);
        }

        // Only modes 5 and 6 show the add icon. The click handler is set in every mode, but a view
        // that is gone receives no taps.
        if (mode == RecordType.ADD_PRODUCE.getValue() || mode == RecordType.ADD_LACK.getValue()) {
            holder.addIv.setVisibility(View.VISIBLE);
        } else {
            holder.addIv.setVisibility(View.GONE);
        }
        holder.addIv.setOnClickListener(v -> {
            if (groupListener != null) {
                groupListener.onGroupAddClick(groupPosition);
            }
        });

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            // Child rows use the same tag-based reuse as group rows, with a ChildViewHolder.
            convertView = inflater.inflate(R.layout.item_warehouse_category_child, parent, false);
            holder = new ChildViewHolder();
            holder.nameTv = (TextView) convertView.findViewById(R.id.tv_name);
            holder.countTv = (TextView) convertView.findViewById(R.id.tv_num);
            holder.iconIv = (ImageView) convertView.findViewById(R.id.iv_send);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        StockRecord goods = groups.get(groupPosition).getSkus().get(childPosition);
        holder.nameTv.setText(goods.getSpecName());

        // In both ADD modes the count is plain orange text with no status icon.
        if (mode == RecordType.ADD_PRODUCE.getValue() || mode == RecordType.ADD_LACK.getValue()) {
            //填充数量
            holder.countTv.setText(goods.getCount());
            holder.countTv.setTextColor(context.getResources().getColor(R.color.money_orange));

            holder.iconIv.setVisibility(View.GONE);
        } else if (mode == RecordType.RECORD_PRODUCE.getValue()) {
            // The icon is made visible first and hidden again only when config exists with status
            // 0. Every path sets visibility, so a recycled row never keeps another row's setting.
            holder.iconIv.setVisibility(View.VISIBLE);
            if (config != null && config.getStatus() == 0) {
                holder.countTv.setText(goods.getCount());
                holder.countTv.setTextColor(context.getResources().getColor(R.color.money_orange));

                holder.iconIv.setVisibility(View.GONE);
            } else if (goods.getRecordState() == 0) {
                String htmlStr = String.format("<font color=\"#15AD01\">%s</font><font color=\"#999999\">/</font><font color=\"#FC8A38\">%s</font>", goods.getRealCount(), goods.getCount());
                holder.countTv.setText(Html.fromHtml(htmlStr));
                holder.iconIv.setImageResource(R.drawable.ic_directrecord);
            } else if (goods.getRecordState() == 1) {
                //填充数量
                holder.countTv.setText(goods.getCount());
                // State 1 shows the count in red with the delay icon, and any other state shows it
                // in orange with the final icon.
                holder.countTv.setTextColor(context.getResources().getColor(R.color.bg_base_red));
                holder.iconIv.setImageResource(R.drawable.ic_delayrecord);
            } else {
                //填充数量
                holder.countTv.setText(goods.getCount());
                holder.countTv.setTextColor(context.getResources().getColor(R.color.money_orange));
                holder.iconIv.setImageResource(R.drawable.ic_finalrecord);
            }
        } else if (mode == RecordType.RECORD_LACK.getValue()) {
            // RECORD_LACK puts an x before the count, so a count of 3 reads x3. It picks the icon
            // from record state 0, 1 or other, the same way as RECORD_PRODUCE.
            holder.iconIv.setVisibility(View.VISIBLE);
            //填充数量
            holder.countTv.setText(String.format("x%s", goods.getCount()));
            holder.countTv.setTextColor(context.getResources().getColor(R.color.money_orange));

            //根据状态填充图标
            if (goods.getRecordState() == 0) {
                holder.iconIv.setImageResource(R.drawable.ic_directrecord);
            } else if (goods.getRecordState() == 1) {
                holder.iconIv.setImageResource(R.drawable.ic_delayrecord);
            } else {
                holder.iconIv.setImageResource(R.drawable.ic_finalrecord);
            }
        } else {
            // Every remaining mode, including RECORD_WRITE and RECORD_SEND_GOODS, shows the real
            // count with an x in front and always the delay icon.
            holder.iconIv.setVisibility(View.VISIBLE);
            //填充数量
            holder.countTv.setText(String.format("x%s", goods.getRealCount()));
            holder.countTv.setTextColor(context.getResources().getColor(R.color.money_orange));

            holder.iconIv.setImageResource(R.drawable.ic_delayrecord);
        }

        //数量点击
        holder.countTv.setOnClickListener(v -> {
            // Count and icon taps send the same callback. The group is fetched from groups at tap
            // time, while goods is the record bound here.
            if (childListener != null)
                childListener.onChildClick(groups.get(groupPosition), goods);
        });

        //图标点击
        holder.iconIv.setOnClickListener(v -> {
            if (childListener != null)
                childListener.onChildClick(groups.get(groupPosition), goods);
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false keeps the list's own child-click handling from firing, so child taps
        // reach callers only through the count and icon listeners.
        return false;
    }

    /**
     * Cached in a group view's tag so that recycled rows reuse these lookups.
     */
    public class GroupViewHolder {
        private ImageView photoIv;
        private TextView nameTv;
        private ImageView arrowIv;
        private ImageView addIv;
        private ImageView editIv;
        private View divider;
    }

    public class ChildViewHolder {
        private TextView nameTv;
        private TextView countTv;
        private ImageView iconIv;
    }

    /**
     * Receives the group's OrderGoods and the tapped child's StockRecord.
     */
    public interface OnChildClickListener {
        void onChildClick(OrderGoods orderGoods, StockRecord record);
    }

    /**
     * Receives the group position of the tapped add icon.
     */
    public interface OnGroupAddListener {
        void onGroupAddClick(int position);
    }
}
