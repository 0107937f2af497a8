/*
 * Warehouse home screen: user and plant info, goods search, a plant switcher, and navigation to
 * per-good records. loadData starts a thread running MainDataLoadRunnable, and uiHandler is a
 * MainInfoHandler built on this fragment. The info and plant tap handlers read the shared userInfo
 * field and do nothing while it is null. Picking a plant stores its id through UserUtils, updates
 * the label and tells categoryFragment, if present, to switch and reload. onGoodsSelected opens
 * the single-good screen with "good_id_tag", the key WareHouseLogsFragment reads from its
 * arguments.
 */
package com.zenvirix.jiaotadian.fragment.warehouse;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.constant.SearchMarkType;
import com.zenvirix.jiaotadian.goods.PlantInfo;
import com.zenvirix.jiaotadian.goods.PlantUserInfo;
import com.zenvirix.jiaotadian.fragment.BaseFragment;
import com.zenvirix.jiaotadian.ui.warehouse.EmployeesMangerActivity;
import com.zenvirix.jiaotadian.ui.warehouse.SearchWareHouseGoodsActivity;
import com.zenvirix.jiaotadian.ui.warehouse.SingleGoodsInventoryAndRecordActivity;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.window.MenuPopupWindow;

import java.util.ArrayList;
import java.util.List;

import app.common.ActivityNavigator;

public class WareHouseMainFragment extends BaseFragment implements GoodsSelectListener {
    ImageView backImage;
    LinearLayout searchLinear;
    TextView nickNameTv;
    TextView roleTv;
    TextView phoneTv;
    FrameLayout flLayout;
    RelativeLayout orgStructureRelative;
    LinearLayout userInfoLinear;
    TextView tvPlant;

    Context context;
    String selectedId;
    /**
     * May be null; the plant switcher checks before using it.
     */
    CategoryGoodsFragment categoryFragment;

    /**
     * Null until loaded; tap handlers that depend on it return early while it is null.
     */
    PlantUserInfo userInfo;
    private final int msgLoaded = 1;
    private final int msgFailed = 2;

    private void loadUserInfo() {
        // Each call starts a new thread, so repeated loadData calls run loads in parallel.
        Thread thread = new Thread(new MainDataLoadRunnable(this));
        thread.start();
    }

    @SuppressLint("HandlerLeak")
    Handler uiHandler = new MainInfoHandler(this);

    @Override
    public void loadData() {
        loadUserInfo();
    }

    @Override
    public void initViews() {
        headerLayout.setVisibility(View.GONE);
        hideLoading();
        backImage.setOnClickListener(new MainBackClickListener(this));
        orgStructureRelative.setOnClickListener(new OrgStructureClickListener(this));
        searchLinear.setOnClickListener(v -> {
            Intent intent = new Intent(context, SearchWareHouseGoodsActivity.class);
            intent.putExtra("mark", SearchMarkType.WARE_HOUSE_GOODS.getValue());
            context.startActivity(intent);
        });
        userInfoLinear.setOnClickListener(v -> {
            //个人信息
            if (userInfo == null || userInfo.getPlantType().equals("0")) {
                return;
            }
            // Copies eight fields into a fresh object, so the extra does not carry everything
            // userInfo holds. For example, the plants list is not set on it.
            PlantUserInfo userInfoBean = new PlantUserInfo();
            userInfoBean.setPlantName(userInfo.getPlantName());
            userInfoBean.setPlantType(userInfo.getPlantType());
            userInfoBean.setPlantId(userInfo.getPlantId());
            userInfoBean.setRoleName(userInfo.getRoleName());
            userInfoBean.setPhone(userInfo.getPhone());
            userInfoBean.setUserId(userInfo.getUserId());
            userInfoBean.setRoleId(userInfo.getRoleId());
            userInfoBean.setRealname(userInfo.getRealname());
            Intent intent = new Intent(context, EmployeesMangerActivity.class);
            intent.putExtra(EmployeesMangerActivity.USER_MODEL_KEY, userInfoBean);
            intent.putExtra(EmployeesMangerActivity.PLAN_TYPE_KEY, userInfo.getPlantType());
            // The employee screen is opened for the current user with deleting disabled.
            intent.putExtra(EmployeesMangerActivity.CAN_DELETE_KEY, false);
            context.startActivity(intent);
        });

        tvPlant.setOnClickListener(v -> {
            // Ignored if tapped before userInfo has been loaded.
            if (userInfo == null) {
                return;
            }
            List<PlantInfo> infoList = userInfo.getPlants();
            List<MenuPopupWindow.MenuItem> menuItemList = new ArrayList<>();
            // One menu item per plant, in list order, so a clicked menu position is also the index
            // into getPlants().
            for (int i = 0; i < infoList.size(); i++) {
                MenuPopupWindow.MenuItem item = new MenuPopupWindow.MenuItem(0, infoList.get(i).getPlantName());
                menuItemList.add(item);
            }
            MenuPopupWindow popupWindow = new MenuPopupWindow(context, menuItemList);
            int width = v.getMeasuredWidth();
            // measure(0, 0) measures with unspecified specs so the popup's width is known before
            // it is shown.
            popupWindow.getContentView().measure(0, 0);
            // Centres the popup under the label: with a 200 px label and a 300 px popup, startX =
            // -150 + 100 = -50.
            int startX = -popupWindow.getContentView().getMeasuredWidth() / 2 + width / 2;
            popupWindow.setFocusable(true);
            popupWindow.showAsDropDown(v, startX, 0);
            popupWindow.setItemClickListener(position -> {
                //重新加载数据
                PlantInfo selectedPlant = userInfo.getPlants().get(position);
                // Persists the choice; WareHouseLogsFragment reads this id as its userId.
                UserUtils.setSelectedPlantId(context, selectedPlant.getPlantId());

                //加载商品
                tvPlant.setText(userInfo.getPlants().get(position).getPlantName());
                // With no category fragment, only the label and the stored plant id change.
                if (null != categoryFragment) {
                    categoryFragment.changePlant(selectedPlant.getPlantId());
                    categoryFragment.loadGoods();
                }
            });

        });

    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        context = getContext();
        placeholderView = LayoutInflater.from(context).inflate(R.layout.fragment_wh_main, null);
        ButterKnife.bind(this, placeholderView);
        return placeholderView;
    }

    /**
     * Receives a good id and opens SingleGoodsInventoryAndRecordActivity with it in a bundle.
     */
    @Override
    public void onGoodsSelected(String goodId) {
        //转入单个产品进销存页面
        Bundle bundle = new Bundle();
        bundle.putString("good_id_tag", goodId);
        ActivityNavigator.startActivity(context, SingleGoodsInventoryAndRecordActivity.class, bundle);
    }
}
