/*
 * Horizontal strip of home-page module entries built in code: a RecyclerView with 18dp gaps is
 * added as this layout's child, and setData pushes ModuleItem lists into CategoryAdapter, which
 * shows each item's title. A tap is dispatched by the item's type and item code. Type "1" with a
 * known code opens a screen, checks login first for the welfare entry, or posts an EventMessage
 * with an empty string. An item with no code or a type other than "1" posts an EventMessage
 * carrying its class id.
 */
package com.zenvirix.jiaotadian.view.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.charge.BalanceActivity;
import com.zenvirix.jiaotadian.data.holder.EventMessage;
import com.zenvirix.jiaotadian.shop.ModuleItem;
import com.zenvirix.jiaotadian.ui.maingoods.MyDepartmentListActivity;
import com.zenvirix.jiaotadian.ui.market.MarketMainActivity;
import com.zenvirix.jiaotadian.ui.user.LoginActivity;
import com.zenvirix.jiaotadian.ui.user.NewsCentreActiivty;
import com.zenvirix.jiaotadian.ui.user.WelfareCentreActiivty;
import com.zenvirix.jiaotadian.ui.vin.CommonToolsActivity;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.view.ItemSpacingDecoration;

import com.albetia.hhbaseutils.DensityUtils;
import common.base.utils.IntentUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeCategoryView extends RelativeLayout {
    private RecyclerView recyclerView;
    private List<ModuleItem> categories;
    private CategoryAdapter categoryAdapter;

    public HomeCategoryView(Context context) {
        this(context, null);
    }

    public HomeCategoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The RecyclerView is created here rather than inflated and has no layout params until
        // addView at the end, which supplies the parent's defaults.
        recyclerView = new RecyclerView(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        HashMap<String, Integer> spacingMap = new HashMap<>();
        spacingMap.put(ItemSpacingDecoration.SPACING, DensityUtils.dip2px(getContext(), 18));
        recyclerView.addItemDecoration(new ItemSpacingDecoration(spacingMap));

        // 设置数据项目
        categories = new ArrayList<>();

        // 设置适配器
        categoryAdapter = new CategoryAdapter(categories);
        recyclerView.setAdapter(categoryAdapter);
        // adapter.getData() is read at tap time, so position refers to the list last passed to
        // setData.
        categoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            ModuleItem moduleItem = (ModuleItem) adapter.getData().get(position);
            // Guards against a null entry in the supplied list.
            if (moduleItem == null) {
                return;
            }
            // 点击分类事件
            if (!TextUtils.isEmpty(moduleItem.getItemCode()) && moduleItem.getType().equals("1") && moduleItem.getItemCode().equals("yzcj")) {
                // 车间列表
                Intent intent = new Intent(getContext(), MyDepartmentListActivity.class);
                getContext().startActivity(intent);
            } else if (!TextUtils.isEmpty(moduleItem.getItemCode()) && moduleItem.getType().equals("1") && moduleItem.getItemCode().equals("gxsc")) {
                IntentUtils.startActivity(getContext(), MarketMainActivity.class);
            } else if (!TextUtils.isEmpty(moduleItem.getItemCode()) && moduleItem.getType().equals("1") && moduleItem.getItemCode().equals("welfare")) {
               // 福利社
                if (UserUtils.isLoggedIn(getContext())) {
                    // Before the welfare centre opens, the first welfare entry found in categories
                    // has parse("0") applied and the list is redrawn.
                    for (int i = 0; i < categories.size(); i++) {
                        ModuleItem item = categories.get(i);
                        if (!TextUtils.isEmpty(item.getItemCode()) && item.getType().equals("1") && item.getItemCode().equals("welfare")) {
                            item.parse("0");
                            categoryAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    IntentUtils.startActivity(getContext(), WelfareCentreActiivty.class);
                }else {
                    IntentUtils.startActivity(getContext(), LoginActivity.class);
                }
            }else if (!TextUtils.isEmpty(moduleItem.getItemCode()) && moduleItem.getType().equals("1") && moduleItem.getItemCode().equals("news")) {
                // 资讯中心
                IntentUtils.startActivity(getContext(), NewsCentreActiivty.class);
            }else if (!TextUtils.isEmpty(moduleItem.getItemCode()) && moduleItem.getType().equals("1") && moduleItem.getItemCode().equals("xyqb")) {
                // 余额
                IntentUtils.startActivity(getContext(), BalanceActivity.class);
            }else if (!TextUtils.isEmpty(moduleItem.getItemCode()) && moduleItem.getType().equals("1") && moduleItem.getItemCode().equals("tools")) {
                // 常用工具
                IntentUtils.startActivity(getContext(), CommonToolsActivity.class);
            }else if (!TextUtils.isEmpty(moduleItem.getItemCode()) && moduleItem.getType().equals("1") && moduleItem.getItemCode().equals("spfl")) {
                //商品分类
                EventMessage message = new EventMessage("");
                EventBus.getDefault().post(message);
            }else if (TextUtils.isEmpty(moduleItem.getItemCode()) || !moduleItem.getType().equals("1")) {
                //分类商品
                EventMessage message = new EventMessage(moduleItem.getClassId());
                EventBus.getDefault().post(message);
            }

        });
        addView(recyclerView);
    }

    /**
     * Replaces the adapter's list with items and redraws the strip.
     */
    public void setData(List<ModuleItem> items) {
        // 设置数据项目
        categoryAdapter.setNewData(items);
    }

    private class CategoryAdapter extends BaseQuickAdapter<ModuleItem, BaseViewHolder> {

        public CategoryAdapter(List<ModuleItem> items) {
            super(R.layout.item_home_category_view, items);
        }

        @Override
        protected void convert(BaseViewHolder helper, ModuleItem item) {
            TextView nameView = helper.getView(R.id.tv_name);
            // Only the title is bound; the other ModuleItem fields affect click handling, not the
            // cell.
            nameView.setText(item.getTitle());
        }
    }
}
