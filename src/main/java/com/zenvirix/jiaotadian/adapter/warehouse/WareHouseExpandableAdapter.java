/*
 * Feeds an expandable list from a list of Sku groups. A group with a non-empty category name
 * becomes a header row: it shows only the name and an arrow, and its nested getSkus() list
 * supplies the child rows. A group without a category name is a plain sku row. Plain rows and
 * children show store and plant stock, with each count colored by its sign. The operation button's
 * visibility comes from the user info read once in the constructor, and the manage button's from
 * mode. Clicks on both buttons go to the single ItemClickListener, so setListener has to be called
 * before rows can be tapped.
 */
package com.zenvirix.jiaotadian.adapter.warehouse;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvirix.jiaotadian.constant.AdminRole;
import com.zenvirix.jiaotadian.constant.LogisticsStage;
import com.zenvirix.jiaotadian.goods.PlantInfo;
import com.zenvirix.jiaotadian.goods.PlantUserInfo;
import com.zenvirix.jiaotadian.goods.Sku;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.R;

import java.math.BigDecimal;
import java.util.List;

public class WareHouseExpandableAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater;
    private List<Sku> groups;
    private Context context;

    /**
     * Shared by the group and child buttons, which call it without a null check.
     */
    private ItemClickListener listener;

    /**
     * Snapshot taken at construction, so a later change to the stored user needs a new adapter.
     * Null hides every operation button.
     */
    private PlantUserInfo currentUser;

    /**
     * Default 1 keeps the manage button INVISIBLE, so it still holds its space in the row.
     */
    private int mode = 1;

    // 定义接口
    public interface ItemClickListener {
        /**
         * groupOrChild is true for a group row and false for a child row. Group clicks always pass
         * childPosition 0. Both buttons send the same arguments, so the receiver tells them apart
         * by v.
         */
        void onItemClick(View v, boolean groupOrChild, int groupPosition, int childPosition);
    }

    public WareHouseExpandableAdapter(List<Sku> groups, Context context) {
        this.groups = groups;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        // Read once here and reused for every row built afterwards.
        currentUser = UserUtils.getPlantInfo(this.context);

    }

    /**
     * 1 时隐藏管理按钮，其他值时显示
     *
     * @param mode
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null sku list counts as zero children, which is how plain sku rows end up with nothing
        // to expand.
        return groups.get(groupPosition).getSkus() == null ? 0 : groups.get(groupPosition).getSkus().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Assumes the list is non-null, which holds when the position comes from a non-zero
        // getChildrenCount.
        return groups.get(groupPosition).getSkus().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, which matches hasStableIds returning false.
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
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // 加载分组布局
        convertView = inflater.inflate(R.layout.layout_ware_house_expandable_adapter, parent, false);

        // The layout above is inflated fresh on every call and convertView is never reused, so
        // every binding below starts from the layout's default state.
        TextView tvName = convertView.findViewById(R.id.name_tv);
        TextView tvStockStore = convertView.findViewById(R.id.num_tv);
        TextView tvStockPlant = convertView.findViewById(R.id.num_wait_tv);
        ImageView ivArrow = convertView.findViewById(R.id.open_or_close_image);
        RelativeLayout rlOperation = convertView.findViewById(R.id.menu_relative);
        RelativeLayout rlManage = convertView.findViewById(R.id.sku_relative);

        final Sku sku = groups.get(groupPosition);

        // An empty or null category name marks a plain sku row. Anything else is a category header
        // that only shows the name and the arrow.
        if (TextUtils.isEmpty(sku.getCategoryName())) {
            tvName.setText(sku.getName());

            rlOperation.setVisibility(View.VISIBLE);
            tvStockStore.setVisibility(View.VISIBLE);
            tvStockPlant.setVisibility(View.VISIBLE);

            if (mode == 1) {
                rlManage.setVisibility(View.INVISIBLE);
            } else {
                rlManage.setVisibility(View.VISIBLE);
            }

            // Operation button rules: a production plant type hides it. A system manager sees it
            // only if the selected plant id matches one of their plants whose type is warehouse.
            // If no plant matches, it stays VISIBLE from the line above. Any other user sees it.
            // Example: a manager whose selected plant has the warehouse type gets VISIBLE.
            if (this.currentUser != null) {
                if (LogisticsStage.PRODUCTION.getValue().equals(currentUser.getPlantType())) {
                    rlOperation.setVisibility(View.GONE);
                } else if (AdminRole.SYSTEM_MANGER.getValue().equals(currentUser.getRoleId())) {
                    // Compared with equals on plantId, so this expects a selected plant id to be
                    // stored whenever a system manager is logged in.
                    String plantId = UserUtils.getSelectedPlantId(context);
                    for (PlantInfo plantInfo : currentUser.getPlants()) {
                        if (plantId.equals(plantInfo.getPlantId())) {
                            if (plantInfo.getPlantType().equals(LogisticsStage.WAREHOUSE.getValue())) {
                                rlOperation.setVisibility(View.VISIBLE);
                            } else {
                                rlOperation.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    rlOperation.setVisibility(View.VISIBLE);
                }
            } else {
                rlOperation.setVisibility(View.GONE);
            }

            // The format string takes the stock value as its one argument. The plant stock on the
            // next line uses its own string.
            tvStockStore.setText(String.format(context.getResources().getString(R.string.inventory_sale_num_over), sku.getStoreStock()));
            tvStockPlant.setText(String.format(context.getResources().getString(R.string.inventory_sale_num_wait), sku.getPlantStock()));

            // Colors the counts by sign through BigDecimal.compareTo, which ignores scale: "0.00"
            // counts as zero and "-3" counts as negative. Any exception while building a
            // BigDecimal is swallowed, so that count keeps the layout's text color.
            try {
                BigDecimal bigDecimal = new BigDecimal(0);

                if (new BigDecimal(sku.getStoreStock()).compareTo(bigDecimal) > 0) {
                    tvStockStore.setTextColor(Color.parseColor("#15AD01"));
                } else if (new BigDecimal(sku.getStoreStock()).compareTo(bigDecimal) < 0) {
                    tvStockStore.setTextColor(Color.parseColor("#EC2021"));
                } else {
                    tvStockStore.setTextColor(Color.parseColor("#999999"));
                }

                if (new BigDecimal(sku.getPlantStock()).compareTo(bigDecimal) > 0) {
                    tvStockPlant.setTextColor(Color.parseColor("#15AD01"));
                } else if (new BigDecimal(sku.getPlantStock()).compareTo(bigDecimal) < 0) {
                    tvStockPlant.setTextColor(Color.parseColor("#EC2021"));
                } else {
                    tvStockPlant.setTextColor(Color.parseColor("#999999"));
                }
            } catch (Exception e) {

            }
            // Plain sku rows never expand, so the arrow is removed from the layout.
            ivArrow.setVisibility(View.GONE);
        } else {
            tvName.setText(sku.getCategoryName());

            rlOperation.setVisibility(View.GONE);
            tvStockStore.setVisibility(View.GONE);
            tvStockPlant.setVisibility(View.GONE);
            ivArrow.setVisibility(View.VISIBLE);
        }

        // The icon follows the expanded state even on plain rows, where the arrow is GONE and so
        // unseen.
        try {
            if (isExpanded) { // ture is Expanded or false is not isExpanded
                ivArrow.setBackgroundResource(R.drawable.ic_ware_house_expandable_adapter_2);
            } else {
                ivArrow.setBackgroundResource(R.drawable.ic_ware_house_expandable_adapter);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        // Group clicks carry true and childPosition 0. The final groupPosition is captured by the
        // anonymous class.
        rlOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, true, groupPosition, 0);
            }
        });

        rlManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, true, groupPosition, 0);
            }
        });

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // 加载子项布局
        convertView = inflater.inflate(R.layout.layout_ware_house_expandable_adapter_2, parent, false);

        // Same view ids as the group layout, so the stock and button logic below is the same as in
        // getGroupView.
        TextView tvName = convertView.findViewById(R.id.name_tv);
        TextView tvStockStore = convertView.findViewById(R.id.num_tv);
        TextView tvStockPlant = convertView.findViewById(R.id.num_wait_tv);

        RelativeLayout rlOperation = convertView.findViewById(R.id.menu_relative);
        RelativeLayout rlManage = convertView.findViewById(R.id.sku_relative);

        // Depends on getChildrenCount having reported this child, which means the group's sku list
        // is non-null.
        final Sku goodsUnit = groups.get(groupPosition).getSkus().get(childPosition);
        tvName.setText(goodsUnit.getName());
        tvStockStore.setText(String.format(context.getResources().getString(R.string.inventory_sale_num_over), goodsUnit.getStoreStock()));
        tvStockPlant.setText(String.format(context.getResources().getString(R.string.inventory_sale_num_wait), goodsUnit.getPlantStock()));

        // Same sign-based coloring as for plain group rows. Values that cannot be converted leave
        // the default color.
        try {
            BigDecimal bigDecimal = new BigDecimal(0);

            if (new BigDecimal(goodsUnit.getStoreStock()).compareTo(bigDecimal) > 0) {
                tvStockStore.setTextColor(Color.parseColor("#15AD01"));
            } else if (new BigDecimal(goodsUnit.getStoreStock()).compareTo(bigDecimal) < 0) {
                tvStockStore.setTextColor(Color.parseColor("#EC2021"));
            } else {
                tvStockStore.setTextColor(Color.parseColor("#999999"));
            }

            if (new BigDecimal(goodsUnit.getPlantStock()).compareTo(bigDecimal) > 0) {
                tvStockPlant.setTextColor(Color.parseColor("#15AD01"));
            } else if (new BigDecimal(goodsUnit.getPlantStock()).compareTo(bigDecimal) < 0) {
                tvStockPlant.setTextColor(Color.parseColor("#EC2021"));
            } else {
                tvStockPlant.setTextColor(Color.parseColor("#999999"));
            }
        } catch (Exception e) {

        }

        // The divider is shown for every child row, including the last one, because isLastChild is
        // not used.
        ImageView ivDivider = convertView.findViewById(R.id.divider);
        ivDivider.setVisibility(View.VISIBLE);

        // Follows the same mode rule as group rows, so the manage buttons of groups and children
        // show or hide together.
        if (mode == 1) {
            rlManage.setVisibility(View.INVISIBLE);
        } else {
            rlManage.setVisibility(View.VISIBLE);
        }

        // Repeats the group row's visibility rules for the operation button, so a child never
        // shows it when its plain-group counterpart would not.
        if (this.currentUser != null) {
            if (LogisticsStage.PRODUCTION.getValue().equals(currentUser.getPlantType())) {
                rlOperation.setVisibility(View.GONE);
            } else if (AdminRole.SYSTEM_MANGER.getValue().equals(currentUser.getRoleId())) {
                String plantId = UserUtils.getSelectedPlantId(context);
                for (PlantInfo plantInfo : currentUser.getPlants()) {
                    if (plantId.equals(plantInfo.getPlantId())) {
                        if (plantInfo.getPlantType().equals(LogisticsStage.WAREHOUSE.getValue())) {
                            rlOperation.setVisibility(View.VISIBLE);
                        } else {
                            rlOperation.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                rlOperation.setVisibility(View.VISIBLE);
            }
        } else {
            rlOperation.setVisibility(View.GONE);
        }

        // Child clicks carry false along with both positions, so the receiver can look up the
        // exact Sku through getChild.
        rlOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, false, groupPosition, childPosition);
            }
        });

        rlManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, false, groupPosition, childPosition);
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
