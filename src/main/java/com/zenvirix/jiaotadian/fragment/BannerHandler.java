/*
 * Drives HomeFragment's timed UI on the main thread by message code. Code 1 advances a countdown,
 * redraws its hours, minutes and seconds, and hides the countdown once it reaches zero. Codes 8
 * and 15 each move a pair of cards one step through the featured or hot goods list, rebind both
 * cards and start their enter animations. All state lives in the owner's fields, so the lists and
 * index fields must be set before codes 8 or 15 arrive.
 */
package com.zenvirix.jiaotadian.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class BannerHandler extends Handler {
    final HomeFragment owner;

    BannerHandler(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                owner.countdownTick();
                // Hours and minutes carry a trailing colon, so the three text views read as one
                // clock.
                owner.hourText.setText(owner.formatTwoDigits(owner.countdownHours) + ":");
                owner.minuteText.setText(owner.formatTwoDigits(owner.countdownMinutes) + ":");
                owner.secondText.setText(owner.formatTwoDigits(owner.countdownSeconds));
                // The timer is cancelled and the layout hidden only when all three fields are
                // zero. Any nonzero field keeps the countdown running.
                if (owner.countdownSeconds == 0 && owner.countdownHours == 0 && owner.countdownMinutes == 0) {
                    owner.countdownTimer.cancel();
                    owner.countdownLayout.setVisibility(View.GONE);
                }
                break;
            case 8:
                //精选商品动画播放结束，刷新下一组精选商品
                //检查卡牌是否播放完毕
                if (owner.featuredIndex + 1 == owner.featuredGoods.size()) {
                    owner.featuredIndex = 0;
                    owner.featuredGoods1 = owner.featuredGoods.get(owner.featuredGoods.size() - 1);
                    owner.featuredGoods2 = owner.featuredGoods.get(0);
                } else if (owner.featuredIndex < owner.featuredGoods.size() - 1) {
                    owner.featuredGoods1 = owner.featuredGoods.get(owner.featuredIndex);
                    owner.featuredGoods2 = owner.featuredGoods.get(owner.featuredIndex + 1);
                    owner.featuredIndex = owner.featuredIndex + 1;
                }

                // Both cards are rebound with type "2" before the enter animations are started.
                owner.bindFeaturedGoods("2", owner.featuredImage1, owner.featuredGoods1, owner.featuredName1, owner.featuredPrice1);
                owner.bindFeaturedGoods("2", owner.featuredImage2, owner.featuredGoods2, owner.featuredName2, owner.featuredPrice2);

                //播放两个卡牌进入动画
                owner.featuredImage1.startAnimation(owner.featuredEnterAnim1);
                owner.featuredImage2.startAnimation(owner.featuredEnterAnim2);
                break;
            case 15:
                //轮播结束，刷新两个值
                //刷新hot两个卡牌
                if (owner.bannerIndex + 1 == owner.hotGoodsList.size()) {
                    owner.bannerIndex = 0;
                    owner.hotGoods1 = owner.hotGoodsList.get(owner.hotGoodsList.size() - 1);
                    owner.hotGoods2 = owner.hotGoodsList.get(0);
                } else if (owner.bannerIndex < owner.hotGoodsList.size() - 1) {
                    owner.hotGoods1 = owner.hotGoodsList.get(owner.bannerIndex);
                    owner.hotGoods2 = owner.hotGoodsList.get(owner.bannerIndex + 1);
                    owner.bannerIndex = owner.bannerIndex + 1;
                }

                // The hot cards are bound with type "1", while the featured cards above use "2".
                owner.bindHotGoods("1", owner.hotGoodsImage1, owner.hotGoods1, owner.hotName1, owner.hotPrice1);
                owner.bindHotGoods("1", owner.hotGoodsImage2, owner.hotGoods2, owner.hotName2, owner.hotPrice2);

                //播放两个卡牌进入动画
                owner.hotGoodsImage1.startAnimation(owner.hotEnterAnim1);
                owner.hotGoodsImage2.startAnimation(owner.hotEnterAnim2);
                break;
        }
    }

}
