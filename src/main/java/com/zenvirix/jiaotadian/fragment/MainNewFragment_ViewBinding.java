/*
 * A ButterKnife view binding for MainNewFragment. The constructor looks up nineteen views in the
 * inflated layout by id and stores each one in the matching fragment field, and unbind sets all of
 * them back to null. The views include a title view, a search view, a SmartRefreshLayout, a
 * collapsing app bar, two banner cards, three goods sections, and a tab strip with its pager.
 */
package com.zenvirix.jiaotadian.fragment;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.customview.banner.view.BannerView;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.view.home.ArcView;
import com.zenvirix.jiaotadian.view.home.GoodNewView;
import com.zenvirix.jiaotadian.view.home.GoodRankingsView;
import com.zenvirix.jiaotadian.view.home.GoodTimeSaleView;
import com.zenvirix.jiaotadian.view.home.HomeCategoryView;
import com.zenvirix.jiaotadian.view.home.HomeSearchView;
import com.zenvirix.jiaotadian.view.home.HomeTitleView;
import com.zenvirix.jiaotadian.view.viewpager.NoScrollViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MainNewFragment_ViewBinding implements Unbinder {
  private MainNewFragment target;

  @UiThread
  public MainNewFragment_ViewBinding(MainNewFragment target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type throws, and the quoted
    // field name appears in that error. The fragment fields are assigned from this class, so they
    // must not be private.
    target.homeTitleView = Utils.findRequiredViewAsType(source, R.id.hv_home_title, "field 'homeTitleView'", HomeTitleView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.sa_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.fragment_main_new_appbar, "field 'appBar'", AppBarLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.fragment_main_new_collapsing, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.arcView = Utils.findRequiredViewAsType(source, R.id.arc_view, "field 'arcView'", ArcView.class);
    target.mainLinear = Utils.findRequiredViewAsType(source, R.id.main_linear, "field 'mainLinear'", LinearLayout.class);
    target.homeCategoryView = Utils.findRequiredViewAsType(source, R.id.main_home_category_view, "field 'homeCategoryView'", HomeCategoryView.class);
    // Two banner pairs are bound: cardview with bv_main_advert, and cardview_new with
    // bv_main_advert_new. Each card is a CardView and each banner is a BannerView.
    target.bannerCardView = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'bannerCardView'", CardView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bv_main_advert, "field 'bannerView'", BannerView.class);
    // zdzbFrame takes the FrameLayout with id main_dzzb_frame.
    target.zdzbFrame = Utils.findRequiredViewAsType(source, R.id.main_dzzb_frame, "field 'zdzbFrame'", FrameLayout.class);
    target.bannerCardViewNew = Utils.findRequiredViewAsType(source, R.id.cardview_new, "field 'bannerCardViewNew'", CardView.class);
    target.bvMainAdvertNew = Utils.findRequiredViewAsType(source, R.id.bv_main_advert_new, "field 'bvMainAdvertNew'", BannerView.class);
    target.cardGoodNewView = Utils.findRequiredViewAsType(source, R.id.main_home_good_new_view, "field 'cardGoodNewView'", GoodNewView.class);
    target.goodTimeSaleView = Utils.findRequiredViewAsType(source, R.id.main_home_good_time_sale_view, "field 'goodTimeSaleView'", GoodTimeSaleView.class);
    target.goodsRankingView = Utils.findRequiredViewAsType(source, R.id.home_good_ranking_view, "field 'goodsRankingView'", GoodRankingsView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.fragment_main_new_tabs, "field 'tablayout'", TabLayout.class);
    // The field type is NoScrollViewPager, so the view at R.id.fragment_main_new_viewpager in the layout has to be
    // that class.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_main_new_viewpager, "field 'viewPager'", NoScrollViewPager.class);
    target.tablayoutRelative = Utils.findRequiredViewAsType(source, R.id.rl_tablayout, "field 'tablayoutRelative'", RelativeLayout.class);
    // homeSearchView is bound from fragment_main_new_view, so the view at that id must be a
    // HomeSearchView.
    target.homeSearchView = Utils.findRequiredViewAsType(source, R.id.fragment_main_new_view, "field 'homeSearchView'", HomeSearchView.class);
  }

  @Override
  public void unbind() {
    MainNewFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means this binding no longer holds the fragment.
    this.target = null;

    // Nulling each field drops the fragment's references to the views, so they can be
    // garbage-collected if nothing else holds them.
    target.homeTitleView = null;
    target.refreshLayout = null;
    target.appBar = null;
    target.toolbarLayout = null;
    target.arcView = null;
    target.mainLinear = null;
    target.homeCategoryView = null;
    target.bannerCardView = null;
    target.bannerView = null;
    target.zdzbFrame = null;
    target.bannerCardViewNew = null;
    target.bvMainAdvertNew = null;
    target.cardGoodNewView = null;
    target.goodTimeSaleView = null;
    target.goodsRankingView = null;
    target.tablayout = null;
    target.viewPager = null;
    target.tablayoutRelative = null;
    target.homeSearchView = null;
  }
}
