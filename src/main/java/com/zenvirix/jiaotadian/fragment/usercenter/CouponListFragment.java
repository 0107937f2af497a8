/*
 * Shows a list of coupons for the signed-in user. When a goods id is passed in the arguments, it
 * shows that goods' coupons instead. BaseListFragment calls loadData with a page index and renders
 * the returned list through a StatusItemAdapter, and this fragment is the adapter's item action
 * listener. The fragment registers with EventBus in initRequest, unregisters in onDestroyView, and
 * reloads when a RefreshEvent arrives. Item actions either close a set of activities to go
 * shopping or open an order's detail screen.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;

import com.albetia.hhbaseutils.ActivityStack;
import com.albetia.hhbaseutils.model.LoadState;
import com.albetia.hhbaseutils.ui.BaseListFragment;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.user.StatusItemAdapter;
import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.data.holder.EventMessage;
import com.zenvirix.jiaotadian.data.holder.RefreshEvent;
import com.zenvirix.jiaotadian.model.user.CouponModel;
import com.zenvirix.jiaotadian.ui.order.CustomerBuyGoodsListActivity;
import com.zenvirix.jiaotadian.ui.order.OrderDetailActivity;
import com.zenvirix.jiaotadian.ui.user.CustomerCountActivity;
import com.zenvirix.jiaotadian.ui.user.CustomerInfoActivity;
import com.zenvirix.jiaotadian.ui.user.UserCouponActivity;
import com.zenvirix.jiaotadian.ui.user.WelfareCentreActiivty;
import com.zenvirix.jiaotadian.ui.user.YejitongjiActivity;
import com.zenvirix.jiaotadian.util.UserUtils;

import app.common.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class CouponListFragment extends BaseListFragment<CouponModel> implements StatusItemAdapter.OnItemActionListener {

    @Override
    protected BaseAdapter createAdapter(List<CouponModel> list) {
        // Passes the couponType field, which loadData fills from the "type" argument.
        return new StatusItemAdapter(getPageContext(), list, couponType, this);
    }

    @Override
    public void setupList() {
        super.setupList();
        getListView().setDividerHeight(0);
        getListView().setBackgroundColor(ContextCompat.getColor(getPageContext(), R.color.color_customer_list_adapter2));
    }

    /**
     * Coupon type read from the "type" argument on every load. It is sent to the list API and
     * given to the adapter.
     */
    private int couponType;

    @Override
    protected List<CouponModel> loadData(int pageIndex) {
        try {
            // getArguments() must be non-null here. Arguments without "type" give 0, the
            // Bundle.getInt default.
            couponType = getArguments().getInt("type");
            String goodsId = getArguments().getString(CustomerBuyGoodsListActivity.GOODS_ID);
            // pageIndex is not passed on the goods branch, so every page request sends the same
            // fixed arguments.
            if (!TextUtils.isEmpty(goodsId)) {
                //优惠券列表
                String json = ApiClient2.getGoodsCouponList(UserUtils.getUserId(getPageContext()), goodsId, "1000000", "0");
                CouponModel model = new CouponModel(json);
                String result = model.getResult();
                // The result string is parsed again to pull out coupon_list. If that key is
                // missing, optJSONArray gives null, and the null is handed to parseCouponList.
                JSONObject jObject = new JSONObject(result);
                JSONArray jsonArray = jObject.optJSONArray("coupon_list");
                return model.parseCouponList(jsonArray);
            } else {
                // Without a goods id, pages come from the user coupon list with a page size of 30.
                String json = ApiClient2.getCouponList(UserUtils.getUserId(getPageContext()), pageIndex, couponType, 30);
                CouponModel couponModel = new CouponModel(json);
                return couponModel.getCouponList();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    @Override
    protected int getPageSize() {
        // Kept equal to the 30 sent as the page size in loadData.
        return 30;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in initRequest, so events stop reaching this fragment once
        // its view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Any RefreshEvent posted on the default EventBus reloads the list through refreshList.
     */
    @Subscribe
    public void onRefreshNum(RefreshEvent event){
        //收到刷新指令
        refreshList();
    }

    @Override
    protected void initRequest() {
        // The isRegistered check avoids the exception EventBus throws when a subscriber registers
        // twice, since initRequest may run again.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // The no-data state gets a custom view whose clicks go to CouponRetryClickListener. The
        // top layout is then emptied.
        getLoadViewManager().setCustomView(LoadState.NODATA, new CouponRetryClickListener(this), false);
        getTopLayout().removeAllViews();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Id 1001 replaces the custom no-data view set in initRequest with a coupon image and
            // a no-coupons message, then switches to that state.
            case 1001:
                getLoadViewManager().setDefaultView(LoadState.NODATA, R.drawable.ic_coupon_list_fragment,
                        "暂时还没有优惠券喔");
                changeLoadState(LoadState.NODATA);
                break;
        }
    }

    @Override
    public void onItemAction(CouponModel rowData, int flag, View view) {
        // Flag 1 posts an EventMessage with empty text, asks ActivityStack to finish each listed
        // activity class, and then finishes the host activity. Flags other than 1 and 2 do
        // nothing.
        if(1 == flag){
            //去选购
            EventMessage event = new EventMessage("");
            EventBus.getDefault().post(event);
            ActivityStack.getInstance().finishActivity(WelfareCentreActiivty.class);
            ActivityStack.getInstance().finishActivity(UserCouponActivity.class);
            ActivityStack.getInstance().finishActivity(CustomerInfoActivity.class);
            ActivityStack.getInstance().finishActivity(YejitongjiActivity.class);
            ActivityStack.getInstance().finishActivity(CustomerCountActivity.class);
            getActivity().finish();
        }else if(flag == 2){
            //订单详情
            if(TextUtils.isEmpty(rowData.getOrderId()) || "0".equals(rowData.getOrderId())){
                ToastUtils.showToast(getPageContext(), "订单不存在");
            }else{
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("orderId", rowData.getOrderId());
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onItemClicked(int position) {
    }

}
