/*
 * Shows an organization's plants in production, warehouse and delivery tabs. initData starts
 * OrgStructureLoadTask on a background thread, and its message reaches OrgStructureMessageHandler,
 * which leads to setupTabs. The first successful pass builds one WarehousePlantFragment per tab
 * from orgInfo's plant type, then dispatchToFragments attaches users to their plants and gives
 * each fragment its group. After a request-code-10 result, resultReceived skips the tab building,
 * so the reload only refreshes the existing fragments and moves to the returned plant type's tab.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.constant.LogisticsStage;
import com.zenvirix.jiaotadian.fragment.warehouse.WarehousePlantFragment;
import com.zenvirix.jiaotadian.goods.PlantInfo;
import com.zenvirix.jiaotadian.goods.PlantUserInfo;
import com.zenvirix.jiaotadian.view.MineWealthViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class OrgStructureMainActivity extends BaseActivity {
    /**
     * Extra key read from the returned Intent in onActivityResult to pick the tab shown after a
     * reload.
     */
    public static String PLANT_TYPE_KEY = "plant_type";
    public static String ORG_INFO_KEY = "org_info";

    Context context;

    ImageView backImage;
    LinearLayout contentLinear;
    LinearLayout addPersionLinear;
    TextView addPersionTv;
    TabLayout tablayout;
    MineWealthViewPager viewPager;

    private String[] titles;
    private String[] types;

    /**
     * Stays set once received, so every later dispatch also jumps to this plant type's tab.
     */
    private String returnedPlantType;

    WarehousePlantFragment[] fragments;

    PlantUserInfo orgInfo;
    String resultJson;
    /**
     * True once tabs exist and a result came back; it makes setupTabs skip rebuilding and only
     * redistribute data.
     */
    private boolean resultReceived;
    /**
     * Takes OrgStructureLoadTask's messages: it hides the loading view, then builds the tabs (1) or
     * shows the load error (2).
     */
    Handler handler = new OrgStructureMessageHandler(this);

    final void setupTabs() {
        if (!resultReceived) {
            if (orgInfo == null || orgInfo.getPlants() == null) {
                showEmptyView();
                return;
            }
            // Only role ids "1" and "2" keep the add-person bar; any other role hides it and
            // stretches contentLinear to fill the parent.
            if (!(orgInfo.getRoleId().equals("1") || orgInfo.getRoleId().equals("2"))) {
                addPersionLinear.setVisibility(View.GONE);
                RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                contentLinear.setLayoutParams(para);
            }

            // titles and types are parallel arrays indexed by tab position. Plant type "0" gets
            // all three tabs, and a type equal to one stage's value gets just that tab; for
            // example, the WAREHOUSE value gives titles {"仓库"} and one fragment.
            if (orgInfo.getPlantType().equals("0")) {
                titles = new String[]{"生产", "仓库", "发货"};
                types = new String[]{LogisticsStage.PRODUCTION.getValue(), LogisticsStage.WAREHOUSE.getValue(), LogisticsStage.DELIVERY.getValue()};
            } else if (orgInfo.getPlantType().equals(LogisticsStage.PRODUCTION.getValue())) {
                titles = new String[]{"生产"};
                types = new String[]{LogisticsStage.PRODUCTION.getValue()};
            } else if (orgInfo.getPlantType().equals(LogisticsStage.WAREHOUSE.getValue())) {
                titles = new String[]{"仓库"};
                types = new String[]{LogisticsStage.WAREHOUSE.getValue()};
            } else if (orgInfo.getPlantType().equals(LogisticsStage.DELIVERY.getValue())) {
                titles = new String[]{"发货"};
                types = new String[]{LogisticsStage.DELIVERY.getValue()};
            } else {
                // A plant type matching none of the branches shows the empty view, like missing
                // org info.
                showEmptyView();
                return;
            }
            fragments = new WarehousePlantFragment[titles.length];
            viewPager.setNoScroll(false);
            tablayout.setupWithViewPager(viewPager);
            for (int fi = 0; fi < titles.length; fi++) {
                Bundle bundle = new Bundle();
                // Each page gets its own stage under plantTypeTag plus the organization's overall
                // plant type, so in the "0" case the three pages share "0" but differ in stage.
                bundle.putString(WarehousePlantFragment.plantTypeTag, types[fi]);
                bundle.putString(EmployeesMangerActivity.PLAN_TYPE_KEY, orgInfo.getPlantType());
                fragments[fi] = (WarehousePlantFragment) Fragment.instantiate(context, WarehousePlantFragment.class.getName(), bundle);
            }
            // A limit equal to the tab count keeps every page retained instead of letting the
            // pager destroy off-screen ones.
            viewPager.setOffscreenPageLimit(titles.length);
            viewPager.setAdapter(new OrgStructurePagerAdapter(this, getSupportFragmentManager()));

            // The tabs come from setupWithViewPager once the adapter is set, so custom views can
            // only be attached after it; requireNonNull fails fast if a tab is missing.
            for (int i = 0; i < titles.length; i++) {
                Objects.requireNonNull(tablayout.getTabAt(i)).setCustomView(createTabView(i));
            }
            tablayout.addOnTabSelectedListener(new OrgStructureTabListener(this));
            // The first tab starts selected with an 18sp title, and its image is shown only when
            // there is more than one tab.
            tablayout.getTabAt(0).select();
            View v = tablayout.getTabAt(0).getCustomView();
            TextView tit = v.findViewById(R.id.tab_title);
            ImageView img = v.findViewById(R.id.img);
            tit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            if (titles.length != 1) {
                img.setVisibility(View.VISIBLE);
            } else {
                img.setVisibility(View.INVISIBLE);
            }
        }
        // Runs on both the first build and every refresh, so the fragments always receive the
        // groups of the latest orgInfo.
        dispatchToFragments();

    }

    private void loadData() {
        new Thread(new OrgStructureLoadTask(this)).start();
    }

    private void dispatchToFragments() {
        List<PlantInfo> production = new ArrayList<>();
        List<PlantInfo> warehouse = new ArrayList<>();
        List<PlantInfo> delivery = new ArrayList<>();

        List<PlantInfo> plants = orgInfo.getPlants();
        // With no plants the three lists stay empty and each fragment is still given an empty
        // group.
        if (plants == null || plants.size() == 0) {

        } else {
            for (int i = 0; i < plants.size(); i++) {
                PlantInfo info = plants.get(i);
                // A plant's stocks are replaced only when plantUsers is non-empty. Each user is
                // matched by plantId; for example, users with plant ids "7" and "9" put only the
                // first under plant "7".
                List<PlantUserInfo> plantUserInfos = orgInfo.getPlantUsers();
                if (plantUserInfos != null && plantUserInfos.size() != 0) {
                    List<PlantUserInfo> childern = new ArrayList<>();
                    info.setStocks(childern);
                    for (int ii = 0; ii < plantUserInfos.size(); ii++) {
                        PlantUserInfo userInfo = plantUserInfos.get(ii);
                        if (userInfo.getPlantId().equals(info.getPlantId())) {
                            childern.add(userInfo);
                        }
                    }
                }
                // A plant whose type matches no stage goes into no list and appears in no tab.
                if (info.getPlantType().equals(LogisticsStage.PRODUCTION.getValue())) {
                    production.add(info);
                } else if (info.getPlantType().equals(LogisticsStage.WAREHOUSE.getValue())) {
                    warehouse.add(info);
                } else if (info.getPlantType().equals(LogisticsStage.DELIVERY.getValue())) {
                    delivery.add(info);
                }
            }
        }

        // Fragments are matched by their own plant type, not by index, and resultReceived is
        // passed along with each group.
        for (int i = 0; i < fragments.length; i++) {
            WarehousePlantFragment fragment = fragments[i];
            if (fragment.getPlantType().equals(LogisticsStage.PRODUCTION.getValue())) {
                fragment.setGroups(production, resultReceived);
            } else if (fragment.getPlantType().equals(LogisticsStage.WAREHOUSE.getValue())) {
                fragment.setGroups(warehouse, resultReceived);
            } else if (fragment.getPlantType().equals(LogisticsStage.DELIVERY.getValue())) {
                fragment.setGroups(delivery, resultReceived);
            }
        }

        // Moves the pager to the index whose type equals the returned plant type; with no match
        // the current tab is kept.
        if (!TextUtils.isEmpty(returnedPlantType)) {
            for (int i = 0; i < types.length; i++) {
                if (returnedPlantType.equals(types[i])) {
                    viewPager.setCurrentItem(i);
                }
            }
        }

    }

    @Override
    protected void initData() {
        loadData();
    }

    /**
     * Inflates one tab's custom view with its title, and the image starts visible only at position
     * 0.
     */
    public View createTabView(final int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.tab_item_costlist, null);
        TextView tabTitle = view.findViewById(R.id.tab_title);
        ImageView img = view.findViewById(R.id.img);
        tabTitle.setText(titles[position]);
        if (position == 0) {
            img.setVisibility(View.VISIBLE);
        } else {
            img.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 with RESULT_OK reloads, and this branch reads extras from data, so
        // a result must carry an Intent.
        if (resultCode == RESULT_OK && requestCode == 10) {
            // If the tabs were never built, this stays false so the reload builds them instead of
            // dispatching to a null array.
            resultReceived = fragments != null;
            returnedPlantType = data.getStringExtra(PLANT_TYPE_KEY);
            data.getBooleanExtra("IS_ADD", false);
            loadData();
        }
    }

    @Override
    protected View createContentView() {
        // context is stored here because setupTabs later uses it for Fragment.instantiate and
        // OrgStructureLoadTask reaches the activity through it.
        context = this;
        contentView = LayoutInflater.from(context).inflate(R.layout.goods_category, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected void initViews() {
        anchorLayout.setVisibility(View.GONE);
        backImage.setOnClickListener(v -> finish());
        addPersionTv.setOnClickListener(new AddOrgMembersClickListener(this));
    }
}
