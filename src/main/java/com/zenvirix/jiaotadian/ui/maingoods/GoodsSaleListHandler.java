/*
 * Applies the result of GoodsSaleListLoader to GoodsSaleListActivity. What 0 means
 * activity.category was loaded: the handler fills the title, the top-goods list and an optional
 * sub-category list, then adds a RelatedGoodsFragment. What 1 shows the error state and the server
 * message. Item clicks go to ShopGoodsClickListener and SaleListClickListener, which both receive
 * this handler.
 */
package com.zenvirix.jiaotadian.ui.maingoods;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.maingoods.GoodsSaleListCategoryAdapter;
import com.zenvirix.jiaotadian.adapter.maingoods.TopGoodsSaleListAdapter;
import com.zenvirix.jiaotadian.fragment.goods.RelatedGoodsFragment;
import com.zenvirix.jiaotadian.shop.CategoryDetail;
import com.zenvirix.jiaotadian.shop.GoodsInfo;

import app.common.ToastUtils;

class GoodsSaleListHandler extends Handler {
    final GoodsSaleListActivity activity;

    GoodsSaleListHandler(GoodsSaleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // The load runs asynchronously, so the result can arrive after the activity has
                // begun finishing; in that case its views and fragment manager are left alone.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                activity.hideLoading();
                // With no goods, the page shows only the empty view and builds nothing else.
                if (activity.category.getGoodsList() == null || activity.category.getGoodsList().size() == 0) {
                    activity.showEmptyView();
                    return;
                }

                // The title is the category name followed by a fixed suffix.
                activity.categoryTitleTv.setText(activity.category.getCategoryName() + "销量排行榜");

                BaseQuickAdapter<GoodsInfo, BaseViewHolder> topOfficialGoodsAdapter = new TopGoodsSaleListAdapter(activity, activity.category.getGoodsList());
                activity.topRecyclerView.setAdapter(topOfficialGoodsAdapter);
                topOfficialGoodsAdapter.setOnItemClickListener(new ShopGoodsClickListener(this));
                // The sub-category list is filled only when categories is non-null and non-empty;
                // otherwise categoryRecyclerView keeps whatever adapter it already had.
                if (activity.category.getCategories() != null && activity.category.getCategories().size() != 0) {
                    BaseQuickAdapter<CategoryDetail, BaseViewHolder> categoryAdapter = new GoodsSaleListCategoryAdapter(activity, activity.category.getCategories());
                    activity.categoryRecyclerView.setAdapter(categoryAdapter);
                    categoryAdapter.setOnItemClickListener(new SaleListClickListener(this));
                }
                FragmentManager mFragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
                Fragment mFragment = null;
                Bundle bundle = new Bundle();

                // The fragment receives load_type_tag 4 in its arguments.
                bundle.putInt("load_type_tag", 4);
                mFragment = Fragment.instantiate(activity, RelatedGoodsFragment.class.getName(), bundle);
                mFragmentTransaction.add(R.id.relate_goods_fragment, (RelatedGoodsFragment) mFragment);
                // commitAllowingStateLoss lets the transaction go through even after the
                // activity's state has been saved, where commit would throw.
                mFragmentTransaction.commitAllowingStateLoss();
                break;
            case 1:
                activity.hideLoading();
                activity.showLoadError();
                // The toast appears only when msg.obj holds non-empty text.
                if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
                    ToastUtils.showToast(activity, msg.obj.toString());
                }
                break;
        }
    }
}
