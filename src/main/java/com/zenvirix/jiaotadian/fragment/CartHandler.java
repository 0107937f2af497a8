/*
 * Turns result codes posted by cart work into UI updates on the owning NewShopCartFragment:
 * loading results, check-state refreshes, toasts for failures, the spec dialog, deletion outcomes,
 * a checkout check and a reload after a failure. It reads the fragment's shared fields (storeList,
 * cartAdapter, listResponse, selectedCartIds) directly, so whatever posts a code must have set
 * those fields before sending it. Codes 1 to 12 are handled, and any other value falls through to
 * default and is ignored.
 */
package com.zenvirix.jiaotadian.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.data.holder.AddToCartEvent;
import com.zenvirix.jiaotadian.data.holder.CartCountEvent;
import com.zenvirix.jiaotadian.shop.Business;
import com.zenvirix.jiaotadian.shop.Goods;
import com.zenvirix.jiaotadian.ui.shops.ConfirmOrderActivity;

import app.common.ToastUtils;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

class CartHandler extends Handler
{
    final NewShopCartFragment cartFragment;

    CartHandler(final NewShopCartFragment f)
    {
        this.cartFragment = f;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        // This early return drops every code, so a background result that arrives after the
        // fragment has lost its activity touches no views.
        if (this.cartFragment.isActivityUnavailable())
        {
            return;
        }

        switch (msg.what)
        {
            // 加载购物车数据
            case 1:
                this.cartFragment.hideLoading();
                this.cartFragment.refreshCartList();
                break;
            case 2:
                this.cartFragment.hideLoading();
                this.cartFragment.showLoadError();
                break;
            //更新UI购物车
            case 3:

                // Check states are recomputed from storeList before the adapter redraws, so the
                // checkboxes and the summary updated next both reflect the same data.
                this.cartFragment.cartManager.updateCheckStates(this.cartFragment.storeList);
                this.cartFragment.cartAdapter.notifyDataSetChanged();
                this.cartFragment.updateSummary();
                break;
            case 4:
                // A null or empty obj falls back to a fixed network-error text; otherwise the
                // server message is shown as given. Codes 6, 8, 10 and 12 follow the same pattern,
                // each with its own fallback text.
                if (msg.obj == null || TextUtils.isEmpty(msg.obj.toString()))
                {
                    ToastUtils.showToast(this.cartFragment.context, "网络链接异常");
                }
                else
                {
                    ToastUtils.showToast(this.cartFragment.context, msg.obj.toString());
                }
                break;
            case 5:
                // The progress dialog is closed before the spec dialog opens, so the two are never
                // shown together.
                DialogManager.getInstance().dismissDialog();
                this.cartFragment.showSpecDialog();
                break;
            case 6:
                DialogManager.getInstance().dismissDialog();
                if (msg.obj == null || TextUtils.isEmpty(msg.obj.toString()))
                {
                    ToastUtils.showToast(this.cartFragment.context, "没有获取到商品规格");
                }
                else
                {
                    ToastUtils.showToast(this.cartFragment.context, msg.obj.toString());
                }
                break;
            case 7:
                // After the cart contents change, the fragment state, the list and the totals are
                // refreshed first. Then two events are posted on the default bus so other
                // subscribers can update their cart views and counts.
                this.cartFragment.refreshCartState();
                this.cartFragment.cartAdapter.notifyDataSetChanged();
                this.cartFragment.updateSummary();

                EventBus.getDefault().post(new AddToCartEvent());

                CartCountEvent cartCountEvent = new CartCountEvent();
                EventBus.getDefault().post(cartCountEvent);

                // 购物车为空时重置管理按钮并显示空页面
                if (this.cartFragment.storeList.size() == 0)
                {
                    // With the cart empty, the manage toggle's tag, label and colour are reset and
                    // the bottom bar is shown, before the empty page replaces the list.
                    this.cartFragment.secondStatText.setTag("0");
                    this.cartFragment.secondStatText.setText("管理");
                    this.cartFragment.secondStatText.setTextColor(this.cartFragment.getResources().getColor(R.color.color_car4s_choose_address_adapter_2));
                    this.cartFragment.shopscartBottomManagerLinear.setVisibility(View.VISIBLE);

                    this.cartFragment.showCustomEmpty(R.drawable.empty_cart, "购物车空空的,快去逛逛吧", "去逛逛");
                    // The empty page's button is rewired each time the cart becomes empty, and
                    // EmptyCartClickListener reaches the fragment through this handler.
                    this.cartFragment.errorView.setOnClickListener(new EmptyCartClickListener(this));

                }
                break;
            case 8:
                if (msg.obj == null || TextUtils.isEmpty(msg.obj.toString()))
                {
                    ToastUtils.showToast(this.cartFragment.context, "删除商品失败");
                }
                else
                {
                    ToastUtils.showToast(this.cartFragment.context, msg.obj.toString());
                }
                break;
            case 9:
                this.cartFragment.cartAdapter.notifyDataSetChanged();
                ToastUtils.showToast(this.cartFragment.context, "删除成功");
                break;
            case 10:
                if (msg.obj == null || TextUtils.isEmpty(msg.obj.toString()))
                {
                    ToastUtils.showToast(this.cartFragment.context, "删除失败");
                }
                else
                {
                    ToastUtils.showToast(this.cartFragment.context, msg.obj.toString());
                }
                break;
            case 11:
                // listResponse must already hold the latest checkout check when code 11 is sent.
                // Its invalid goods ids decide whether checkout goes ahead.
                List<String> outOfRestrictStock = this.cartFragment.listResponse.getInvalidGoodsIds();
                if (outOfRestrictStock != null && outOfRestrictStock.size() != 0)
                {
                    String outOfRestrictStockGoodsNames = "";
                    Iterator iterator = this.cartFragment.storeList.iterator();
                    while (iterator.hasNext())
                    {
                        // Every goods item in every store is marked: true when its id is in the
                        // invalid list, false otherwise, so marks from an earlier check are
                        // overwritten. Matching names are joined with commas; for example, invalid
                        // items named Tea and Rice give "Tea,Rice" at the start of the toast.
                        for (Goods goods : ((Business) iterator.next()).getGoods())
                        {
                            if (outOfRestrictStock.contains(goods.getGoodsId()))
                            {
                                goods.setDeliverable(true);
                                if (TextUtils.isEmpty(outOfRestrictStockGoodsNames))
                                {
                                    outOfRestrictStockGoodsNames = goods.getGoodsName();
                                }
                                else
                                {
                                    outOfRestrictStockGoodsNames = outOfRestrictStockGoodsNames + "," + goods.getGoodsName();
                                }
                            }
                            else
                            {
                                goods.setDeliverable(false);
                            }
                        }
                    }
                    ToastUtils.showToast(this.cartFragment.context, outOfRestrictStockGoodsNames + "数量暂不符合混批要求，请修改后再结算");
                    this.cartFragment.cartAdapter.notifyDataSetChanged();
                }
                else
                {
                    // With no invalid goods, the selected cart ids go to the order confirmation
                    // screen under the key shopCartIds.
                    Intent intent = new Intent(this.cartFragment.context, ConfirmOrderActivity.class);
                    intent.putExtra("shopCartIds", this.cartFragment.selectedCartIds);
                    this.cartFragment.startActivity(intent);
                }

                break;
            case 12:
                if (msg.obj == null || TextUtils.isEmpty(msg.obj.toString()))
                {
                    ToastUtils.showToast(this.cartFragment.context, "加载失败");
                }
                else
                {
                    ToastUtils.showToast(this.cartFragment.context, msg.obj.toString());
                }

                // After this failure the cart count is re-broadcast, and the list is reset and
                // fetched again from the start.
                EventBus.getDefault().post(new CartCountEvent());

                this.cartFragment.cartRecyclerView.reset();
                this.cartFragment.loadCartList();
                break;
            default:
                break;
        }
    }
}
