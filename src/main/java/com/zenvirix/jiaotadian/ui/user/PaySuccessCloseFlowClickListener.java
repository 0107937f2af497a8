/*
 * Backs a button on the payment success page. A tap finishes the order, order-detail, cart,
 * goods-detail, search and category-list pages through ActivityStack, then the success page
 * itself, and finally posts a SortOrder on the default EventBus.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

import com.albetia.hhbaseutils.ActivityStack;
import com.zenvirix.jiaotadian.data.holder.SortOrder;
import com.zenvirix.jiaotadian.ui.maingoods.CategoryGoodsListActivity;
import com.zenvirix.jiaotadian.ui.order.OrderActivity;
import com.zenvirix.jiaotadian.ui.order.OrderDetailActivity;
import com.zenvirix.jiaotadian.ui.shops.ShopCartIndexActivity01;
import com.zenvirix.jiaotadian.ui.shops.ShopsGoodsInfoActivity;
import com.zenvirix.module.search.ui.SearchNewActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付成功点击监听器
 */
class PaySuccessCloseFlowClickListener implements View.OnClickListener {
    final PaySuccessActivity activity;

    /**
     * Holds the paid page so that onClick can finish it last, after the other flow pages are
     * closed.
     */
    PaySuccessCloseFlowClickListener(PaySuccessActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes every page of the browse-to-pay flow that may still be on the stack, then this page,
     * and only after that posts a SortOrder of 0. Subscribers therefore see the event once those
     * pages are already finishing.
     */
    @Override
    public void onClick(View v) {

            //关闭订单页面
            ActivityStack.getInstance().finishActivity(OrderActivity.class);
            // 关闭订单详情页面
            ActivityStack.getInstance().finishActivity(OrderDetailActivity.class);
            // 关闭购物车页面
            ActivityStack.getInstance().finishActivity(ShopCartIndexActivity01.class);
            // 关闭商品详情
            ActivityStack.getInstance().finishActivity(ShopsGoodsInfoActivity.class);
            // 关闭搜索页面
            ActivityStack.getInstance().finishActivity(SearchNewActivity.class);
            // 关闭分类商品列表页
            ActivityStack.getInstance().finishActivity(CategoryGoodsListActivity.class);
            // finish only schedules the page's end, so the event below is still posted within this
            // same click.
            activity.finish();
            // The event always carries 0. The listener takes no input that could change this
            // value.
            SortOrder sortOrder = new SortOrder();
            sortOrder.setSortOrder(0);
            // Posted on EventBus.getDefault(), so only subscribers registered on the default bus
            // receive it.
            EventBus.getDefault().post(sortOrder);


    }
}
