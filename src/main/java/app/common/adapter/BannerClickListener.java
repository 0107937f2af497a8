/*
 * Click handler for a banner carousel that turns the tapped Advert into navigation. The advert
 * type picks the action. Type 1 opens a rich-text web page for the advert id, and type 2 opens the
 * advert's link URL. Type 3 dispatches on the advert's code2 string to app screens or EventBus
 * events. Types 4 and 5 open a store and a goods page, both keyed by keyId, while type 0 and any
 * unmatched number do nothing. Many targets check login first and open LoginActivity instead when
 * the user is signed out.
 */
package app.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zenvirix.customview.banner.view.BannerView;
import com.zenvirix.jiaotadian.base.BaseWebViewActivity;
import com.zenvirix.jiaotadian.base.RichTextWebViewActivity;
import com.zenvirix.jiaotadian.charge.ChargeActivity;
import com.zenvirix.jiaotadian.constant.ActivityStatus;
import com.zenvirix.jiaotadian.constant.GoodsCategoryType;
import com.zenvirix.jiaotadian.data.holder.EventMessage;
import com.zenvirix.jiaotadian.shop.Advert;
import com.zenvirix.jiaotadian.ui.NewFootPadVersionActivity;
import com.zenvirix.jiaotadian.ui.StoreActivity;
import com.zenvirix.jiaotadian.ui.carnival.CarnivalActivity;
import com.zenvirix.jiaotadian.ui.complaints.ComplaintsActivity;
import com.zenvirix.jiaotadian.ui.shops.ShopsGoodsInfoActivity;
import com.zenvirix.jiaotadian.ui.user.LoginActivity;
import com.zenvirix.jiaotadian.ui.user.MedalDetailsActivity;
import com.zenvirix.jiaotadian.ui.user.WelfareCentreActiivty;
import com.zenvirix.jiaotadian.ui.vin.VinActivity;
import com.zenvirix.jiaotadian.util.NumberUtils;
import com.zenvirix.jiaotadian.util.UserUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.common.ActivityNavigator;

public class BannerClickListener implements BannerView.OnBannerClickListener {

    /**
     * Held by reference and indexed by click position, so it must stay aligned with the adverts
     * the banner displays.
     */
    private List<Advert> items;
    private Context context;

    public BannerClickListener(Context context, List<Advert> advertList){
        this.items = advertList;
        this.context = context;
    }

    @Override
    public void onBannerClick(View view, int position) {
        Advert advert = items.get(position);
        // The type string is parsed with 0 passed as the default, and case 0 is a no-op.
        switch (NumberUtils.parseIntOrDefault(advert.getAdvertType(), 0)) {
            case 0:
                break;
            case 1:
                Bundle bundle = new Bundle();
                bundle.putBoolean(BaseWebViewActivity.IS_SHOW_NAV_KEY,true);
                String title = advert.getAdvertTitle();
                // Titles longer than 10 characters keep only characters 0 to 9, so a 12-character
                // title loses its last two. Null or empty titles pass through unchanged.
                if(!TextUtils.isEmpty(title) && title.length() > 10){
                    title = title.substring(0,10);
                }
                bundle.putString(BaseWebViewActivity.TITLE_KEY, title);
                bundle.putString(BaseWebViewActivity.ID_KEY,advert.getAdvertId());
                // The page URL is a fixed share address with the advert id appended. The image URL
                // extra carries the advert's module name.
                bundle.putString(BaseWebViewActivity.URL_KEY, "http://web.mall.example/h5/index.html#/share?id=" + advert.getAdvertId());
                bundle.putString(BaseWebViewActivity.IMAGE_URL_KEY, advert.getModuleName());
                bundle.putBoolean(BaseWebViewActivity.IS_SHOW_TITLE_KEY, true);
                ActivityNavigator.start(context, RichTextWebViewActivity.class, bundle);
                break;
            case 2:
                String pageTitle = advert.getAdvertTitle();
                if(!TextUtils.isEmpty(pageTitle) && pageTitle.length() > 10){
                    pageTitle = pageTitle.substring(0,10);
                }
                bundle = new Bundle();
                // A null or empty title is replaced with an empty string, so the web activity
                // still receives a TITLE_KEY value.
                if(!TextUtils.isEmpty(pageTitle)){
                    bundle.putString(BaseWebViewActivity.TITLE_KEY,pageTitle);
                }else {
                    bundle.putString(BaseWebViewActivity.TITLE_KEY,"");
                }
                bundle.putString(BaseWebViewActivity.URL_KEY, advert.getLinkUrl());
                ActivityNavigator.start(context, BaseWebViewActivity.class, bundle);
                break;
            case 3:
                // Each code2 value is compared with equals on the literal, so a null code matches
                // nothing and the click does nothing.
                String code = advert.getCode2();
                if("pjfc".equals(code)){
                    if(!UserUtils.isLoggedIn(context)){
                        ActivityNavigator.start(context, LoginActivity.class);
                    }else {
                        ActivityNavigator.start(this.context,WelfareCentreActiivty.class);
                    }
                }else if("cjh".equals(code)){
                    // This code, like the EventBus-posting codes below, opens without a login
                    // check.
                    ActivityNavigator.start(context, VinActivity.class);
                }else if("qbcz".equals(code)){
                    if(UserUtils.isLoggedIn(context)){
                        ActivityNavigator.start(context, ChargeActivity.class);
                    }else {
                        ActivityNavigator.start(context, LoginActivity.class);
                    }
                }else if("ybx".equals(code)){
                    if(UserUtils.isLoggedIn(this.context)){
                        ActivityNavigator.start(this.context, NewFootPadVersionActivity.class);
                    }else {
                        ActivityNavigator.start(this.context, LoginActivity.class);
                    }
                }else if("xyzy".equals(code)){
                    // These codes don't navigate directly. They post an EventMessage on the
                    // default EventBus for its subscribers, and "tag" also passes the advert's
                    // keyId.
                    EventMessage eventMessage;
                    eventMessage = new EventMessage("3");
                    EventBus.getDefault().post(eventMessage);
                }else if("xyyx".equals(code)){
                    EventMessage eventMessage;
                    eventMessage = new EventMessage(GoodsCategoryType.CHECK_CATEGORY_AND_GOODS.getValue());
                    EventBus.getDefault().post(eventMessage);

                }else if("cjhd".equals(code)){
                    if(UserUtils.isLoggedIn(this.context)){
                        ActivityNavigator.start(this.context, CarnivalActivity.class);
                    }else {
                        Intent intent = new Intent(this.context, LoginActivity.class);
                        // Only this branch passes EXTRA_DISPATCHING_EVENTS, with the CARNIVAL
                        // status, so LoginActivity receives which event the user came from.
                        intent.putExtra(LoginActivity.EXTRA_DISPATCHING_EVENTS, ActivityStatus.CARNIVAL.getValue());
                        this.context.startActivity(intent);
                    }
                }else if("tag".equals(code)){
                    EventMessage eventMessage;
                    eventMessage = new EventMessage(GoodsCategoryType.CHECK_CATEGORY_AND_GOODS.getValue(), advert.getKeyId());
                    EventBus.getDefault().post(eventMessage);
                }else if("medal-2021".equals(code)){
                    if(UserUtils.isLoggedIn(this.context)){
                        Bundle medalBundle = new Bundle();
                        medalBundle.putString("year", "2021");
                        ActivityNavigator.start(this.context, MedalDetailsActivity.class,medalBundle);
                    }else{
                        ActivityNavigator.start(this.context,LoginActivity.class);
                    }
                }else if("complaints".equals(code)){
                    if (UserUtils.isLoggedIn(this.context)) {
                        // A stored isSelfSalesman value of "1" opens a fixed usage-guide web page
                        // instead of the complaints screen. Any other stored value opens
                        // complaints.
                        if(!"1".equals(UserUtils.getStoredValue(this.context,"isSelfSalesman"))){
                            ActivityNavigator.start(this.context, ComplaintsActivity.class);
                        }else {
                            Bundle guideBundle = new Bundle();
                            guideBundle.putString(BaseWebViewActivity.TITLE_KEY, "使用说明");
                            guideBundle.putString(BaseWebViewActivity.URL_KEY, "http://web.mall.example/h5/index.html#/share?id=52");
                            guideBundle.putBoolean(BaseWebViewActivity.IS_SHOW_NAV_KEY, false);
                            guideBundle.putBoolean(BaseWebViewActivity.IS_SHOW_TITLE_KEY, true);
                            ActivityNavigator.start(this.context,BaseWebViewActivity.class,guideBundle);
                        }
                    } else {
                        ActivityNavigator.start(this.context, LoginActivity.class);
                    }
                }
                break;
            case 4:
                // Types 4 and 5 build explicit Intents that carry the advert's keyId, as the store
                // id or as the "goodsId" extra, and start them on the stored context.
                Intent intent = new Intent(context, StoreActivity.class);
                intent.putExtra(StoreActivity.BUSINESS_ID_TAG, advert.getKeyId());
                context.startActivity(intent);
                break;
            case 5:
                intent = new Intent(context, ShopsGoodsInfoActivity.class);
                intent.putExtra("goodsId", advert.getKeyId());
                context.startActivity(intent);
                break;
        }
    }
}
