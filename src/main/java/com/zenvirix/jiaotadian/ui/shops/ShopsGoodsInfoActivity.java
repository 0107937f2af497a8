/*
 * Displays one goods item: a banner of gallery images with an optional muted video page, SKU price
 * range, stock or sales count, tags, comments, a web detail page, optional salesman questions and
 * related goods, plus actions for the cart, favorites, chat, sharing and applying for sale.
 * loadData reads the intent extras and starts a background fetch, and each background task reports
 * back through handler messages that processHandlerMsg dispatches by their what code. A successful
 * goods load (what 0, arg1 100) binds the page through bindGoodsInfo, while the related-goods
 * results (what 3 or 4) build the tabs through initTabs. Most handlers read the shared
 * goodsDetail, so they assume a successful load has already stored it. EventBus registration in
 * initOnCreate is undone in onDestroy, together with releasing the video player and closing the
 * cart DAO.
 */
package com.zenvirix.jiaotadian.ui.shops;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.albetia.hhbaseutils.ActivityStack;
import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.ScreenUtils;
import com.albetia.hhbaseutils.model.ImageModel;
import com.albetia.hhbaseutils.model.LoadState;
import com.albetia.hhbaseutils.model.SaveModel;
import com.albetia.hhbaseutils.topbar.DefaultTopBar;
import com.albetia.hhbaseutils.ui.BaseDataActivity;
import com.albetia.hhbaseutils.view.HHAtMostListView;
import com.zenvirix.customview.banner.view.BannerView;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.GoodsTagAdapter;
import com.zenvirix.jiaotadian.adapter.counter.GoodsCommentAdapter;
import com.zenvirix.jiaotadian.adapter.maingoods.RelatedGoodsListAdapter;
import com.zenvirix.jiaotadian.a.ApiService;
import com.zenvirix.jiaotadian.a.RequestBuilder;
import com.zenvirix.jiaotadian.api.GoodsApi;
import com.zenvirix.jiaotadian.base.BaseShareActivity;
import com.zenvirix.jiaotadian.base.ImageBrowerActivity;
import com.zenvirix.jiaotadian.chatdb.CartDao;
import com.zenvirix.jiaotadian.constant.ChatRole;
import com.zenvirix.jiaotadian.fragment.DialogFragment.GoodsGiftDialog;
import com.zenvirix.jiaotadian.fragment.NewShopCartFragment;
import com.zenvirix.jiaotadian.fragment.delivery.OrderListFragment;
import com.zenvirix.jiaotadian.fragment.goods.SkuSelectDialog;
import com.zenvirix.jiaotadian.data.chat.CustomerServiceInfo;
import com.zenvirix.jiaotadian.data.holder.AddToCartEvent;
import com.zenvirix.jiaotadian.data.holder.CartChangedEvent;
import com.zenvirix.jiaotadian.data.holder.CartCountEvent;
import com.zenvirix.jiaotadian.data.product.GoodsDetail;
import com.zenvirix.jiaotadian.data.product.ImageItem;
import com.zenvirix.jiaotadian.data.product.RecommendGoodsResult;
import com.zenvirix.jiaotadian.data.product.SkuItem;
import com.zenvirix.jiaotadian.shop.Goods;
import com.zenvirix.jiaotadian.shop.GoodsInfo;
import com.zenvirix.jiaotadian.qa.QuestionItem;
import com.zenvirix.jiaotadian.network.ApiClient;
import com.zenvirix.jiaotadian.network.ApiRequest;
import com.zenvirix.jiaotadian.service.ConnectionService;
import com.zenvirix.jiaotadian.ui.ChatActivity;
import com.zenvirix.jiaotadian.ui.StoreActivity;
import com.zenvirix.jiaotadian.ui.order.GoodsCommentAddActivity;
import com.zenvirix.jiaotadian.ui.order.OrderActivity;
import com.zenvirix.jiaotadian.ui.question.QuestionGoodsActivity;
import com.zenvirix.jiaotadian.ui.user.LoginActivity;
import com.zenvirix.jiaotadian.util.LoginChecker;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.view.GridSpaceDecoration;
import com.zenvirix.jiaotadian.view.X5WebView;
import com.zenvirix.jiaotadian.view.flowlayout.TagFlowLayout;
import com.zenvirix.jiaotadian.window.GoodsTipDialog;
import com.zenvirix.jiaotadian.window.MoreMenuPopupWindow;
import com.zenvirix.jiaotadian.window.PromotionPopupWindow;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import app.common.ActivityNavigator;
import app.common.DensityUtil;
import app.common.NetworkUtils;
import app.common.ToastUtils;
import app.common.adapter.VideoHolder;
import app.image.loader.ImageLoader;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jivesoftware.smack.util.StringUtils;

/**
 * Besides handling clicks, the activity receives SKU dialog callbacks and, through
 * ConnectionService, volume changes that mute or unmute the banner video player.
 */
public class ShopsGoodsInfoActivity extends BaseDataActivity implements View.OnClickListener, SkuSelectDialog.SkuSelectListener, ConnectionService.ConnectionListener {
    /**
     * Intent extra keys read by loadData: the goods id to fetch, whether to show the page in
     * review (preview) mode, and whether that mode also offers the apply-for-sale action.
     */
    public static String GOODS_ID_KEY = "goodsId";
    public static String PREVIEW_KEY = "is_preview";
    public static String SHOW_APPLY_SALE_KEY = "is_show_apply_sale";
    /**
     * Handler message codes. relatedGoodsWhat and goodsListWhat can both trigger initTabs.
     * chatReadyWhat and chatFailWhat end the customer-service lookup. The three apply codes end
     * applyForSale with success, under-review or failure.
     */
    private final int relatedGoodsWhat = 3;
    private final int goodsListWhat = 4;
    private final int chatReadyWhat = 13;
    private final int chatFailWhat = 14;
    public final int applySuccessWhat = 102;
    public final int applyReviewWhat = 104;
    public final int applyFailWhat = 103;
    /**
     * Request code used when opening the comment editor; a RESULT_OK return with it makes
     * onActivityResult reload the comment section.
     */
    private final int commentRequestCode = 15;
    RelativeLayout cartLayout;
    ImageView cartAnimImage;
    SkuSelectDialog chooseGoodsDialog;
    private RelativeLayout titleBar;
    private RelativeLayout backButton;
    private Button cartCountButton;
    private ImageView titleIcon;
    AnimationDrawable loadingDrawable;
    ImageView loadingImage;
    private ImageView moreButton;
    private ImageView commentAddButton;
    private ImageView shareIcon;
    private ImageView headerIcon;
    ImageView coverImage;
    BannerView bannerView;
    private TextView goodsNameText;
    private TagFlowLayout tagLayout;
    private TextView saleTagText;
    private TextView priceText;
    private TextView soldCountText;
    private TextView addCartText;
    private LinearLayout salesLayout;
    private TextView deliveryText;
    private TextView orderText;
    private TextView descriptionText;
    private LinearLayout stockLayout;
    private TextView stockText;
    private TextView promotionText;
    private TextView limitedText;
    private RelativeLayout buyLayout;
    private LinearLayout actionLayout;
    private RelativeLayout priceLayout;
    private TextView priceSeparatorText;
    private TextView maxPriceUnitText;
    private TextView maxPriceText;
    private TextView priceRangeText;
    private RelativeLayout promotionLayout;
    private LinearLayout commentContent;
    private LinearLayout commentListLayout;
    private TextView commentCountText;
    private HHAtMostListView commentListView;
    private X5WebView webView;
    private TextView collectText;
    private TextView chatSalesmanText;
    private TextView chatText;
    private TextView storeEntryText;
    private LinearLayout storeEntryLayout;
    private TextView buyNowText;
    private LinearLayout bottomBar;
    private ImageView applyStatusIcon;
    private RelativeLayout bottomActionLayout;
    private RelativeLayout promoLayout;
    private TextView promoPriceText;
    private TextView marketPriceText;
    private Button leftButton, centerButton, rightButton;
    TextView hintText;
    RelativeLayout popupAnchor;
    private TextView recommendText;
    private NestedScrollView scrollView;
    private RelativeLayout detailLayout;
    private LinearLayout goodsContent;
    TabLayout tabLayout;
    LinearLayout questionLayout;
    private HHAtMostListView questionListView;
    LinearLayout questionEmptyLayout;
    private TextView questionText;
    LinearLayout recommendContent;
    RecyclerView relatedGoodsRecycler;
    RelatedGoodsListAdapter relatedGoodsAdapter;
    /**
     * Both popups are created on first use and then reused, so each later opening only refreshes
     * their content.
     */
    private PromotionPopupWindow promotionWindow;
    private MoreMenuPopupWindow moreMenuWindow;
    /**
     * Current goods data, parsed from the server response. Nearly every click handler and
     * bindGoodsInfo dereference it, so they rely on a successful load having stored it.
     */
    GoodsDetail goodsDetail;
    private CartDao productHelper;
    private String placeholderText = "";
    private RelativeLayout giftLayout;
    /**
     * Id opened when the recommendation tip is tapped. It is filled from message 12, and a null,
     * empty or "0" value makes that tap do nothing.
     */
    private String recommendGoodsId;
    FragmentTransaction dialogTransaction = null;
    /**
     * When true, onResume hides an existing SKU dialog. It is set before leaving for other screens
     * and changed by activity results 100 (false) and 101 (true), the latter coming back from the
     * banner image browser.
     */
    private boolean dialogVisible = true;
    /**
     * Review-mode flags copied from the intent. The apply results rewrite them before reloading:
     * success clears both, and under-review sets isReviewing and clears showApplySale.
     */
    private boolean isReviewing = false;
    private boolean showApplySale = false;
    /**
     * Cart item count shown on the badge. A value over 99 shows as "99+", and 0 hides the badge.
     */
    int cartCount;
    String[] tabTitles;
    View rootView;
    /**
     * Related-goods page requested by loadRelatedGoods; tabs are built only while it is 1, so
     * later pages only refresh the list.
     */
    int currentPage = 1;
    int pageSize;
    /**
     * List handed to RelatedGoodsListAdapter. Its size at tab-building time decides whether a "推荐"
     * tab and section exist.
     */
    ArrayList<GoodsInfo> relatedGoods = new ArrayList<>();
    String goodsId;
    String userRole;
    /**
     * Lowest and highest SKU prices rounded to two decimals, computed in bindGoodsInfo and used
     * for the chat price text.
     */
    private BigDecimal minPrice;
    private BigDecimal maxPrice;
    CustomerServiceInfo serviceInfo;
    RecommendGoodsResult recommendResult;
    boolean hasRecommend;
    int tabPosition;
    private ConnectionService connectionService;
    private CustomerServiceInfo salesmanTarget;
    private CustomerServiceInfo chatTarget;
    /**
     * Makes only the first successful goods load request related goods, so reloads after applying
     * or editing do not fetch them again.
     */
    private boolean firstLoad = true;
    /**
     * Height of the tab bar (50dp, set in initView), subtracted from each section's top so a
     * section scrolled to sits just below the bar.
     */
    int tabHeight;
    /**
     * Section views in the same order as the tab titles, so a tab index is also an index into this
     * list for scrollToTab.
     */
    List<View> tabViews = new ArrayList<>();
    /**
     * Pages actually given to the banner. The gallery images come first, with a video page
     * inserted at index 0 when the goods has a video URL.
     */
    private ArrayList<ImageItem> bannerImages;
    /**
     * Opens the full-screen image browser for the gallery. The gallery list excludes the video
     * page, so the clicked banner position is shifted back by one when such a page leads. Example:
     * with a video, tapping page 2 opens gallery image 1.
     */
    private BannerView.PageClickListener bannerClickListener = (view, position) -> {
        ArrayList<ImageItem> data = goodsDetail.getGoodsGalleryList();
        Intent intent = new Intent(ShopsGoodsInfoActivity.this, ImageBrowerActivity.class);
        intent.putExtra("flag_default_image_id", R.drawable.hh_header_shop);
        intent.putExtra("flag_image_list", data);
        intent.putExtra("flag_image_length", data.size());
        intent.putExtra("is_show_source", true);
        // Only the video page created in bindBanner is given a description, so a non-empty
        // description on the first page marks the offset.
        if (!bannerImages.isEmpty() && !TextUtils.isEmpty(bannerImages.get(0).getImageDesc())) {
            intent.putExtra("flag_image_position", position - 1);
        } else {
            intent.putExtra("flag_image_position", position);
        }
        // Request code 101 makes onActivityResult set dialogVisible back to true when the browser
        // returns RESULT_OK.
        startActivityForResult(intent, 101);
    };
    /**
     * Single player for the banner video, created on the first video page bind and reused
     * afterwards. onPause stops playback and onDestroy releases it.
     */
    SimpleExoPlayer player;


    /**
     * Toggles the favorite state on the server. The type sent is the opposite of the current flag:
     * "0" to remove when isCollect is "1", otherwise "1" to add. Without a login it opens the
     * login screen instead. The progress dialog shown here is dismissed by processHandlerMsg,
     * whose case 1 flips the local flag and icon.
     */
    final void toggleCollect() {
        if (UserUtils.isLogin(this)) {
            String uid = UserUtils.getUserId(getPageContext());
            String goodsId = goodsDetail.getGoodsId();
            final String type;
            if ("1".equals(goodsDetail.getIsCollect())) {
                type = "0";
            } else {
                type = "1";
            }
            DialogManager.getInstance().showProgressDialog(getPageContext(), R.string.hh_loading, false);
            new Thread(new ToggleCollectTask(this, uid, goodsId, type)).start();
        } else {
            ActivityNavigator.launch(this, LoginActivity.class);
        }
    }

    /**
     * Requests page currentPage of the goods related to goodsId, at 30 items per page, with
     * GoodsCommentCallback handling the reply.
     */
    final void loadRelatedGoods() {
        new ApiRequest().request(ApiClient.create(ApiService.class)
                        .getRelatedGoodsList(RequestBuilder.relatedGoodsParams(goodsId, currentPage, 30)),
                new GoodsCommentCallback(this));
    }

    /**
     * Background fetch of the recommendation tip, which message 12 displays.
     */
    private void loadRecommendTip() {
        new Thread(new RelatedGoodsTask(this)).start();
    }

    /**
     * Background fetch of the cart count for the current user; message 11 updates the badge.
     */
    private void loadCartCount() {
        String uid = UserUtils.getUserId(getPageContext());
        new Thread(new CartCountTask(this, uid)).start();
    }

    /**
     * Looks up the customer-service contact on a background thread. The reply arrives as
     * chatReadyWhat or chatFailWhat, and both close the progress dialog contactService opened.
     */
    private void loadCustomerService() {
        new Thread(new CustomerServiceTask(this)).start();
    }

    /**
     * Background fetch of the goods detail for the current user; its result comes back as message
     * 0.
     */
    private void loadGoodsInfo() {
        String uid = UserUtils.getUserId(getPageContext());
        new Thread(new GoodsInfoTask(this, uid)).start();
    }

    /**
     * Question list for salesmen only (userRole "1"). Everyone else, or a salesman when no goods
     * is loaded yet, gets both the question layout and its empty hint hidden. Success is shown by
     * bindQuestionList through SalesmanInfoCallback.
     */
    private void loadSalesmanQuestions() {
        if (!TextUtils.isEmpty(userRole) && "1".equals(userRole)) {
            if (goodsDetail == null) {
                questionLayout.setVisibility(View.GONE);
                questionEmptyLayout.setVisibility(View.GONE);
                return;
            }
            new ApiRequest().request(ApiClient.create(ApiService.class)
                            .getQuestionList(RequestBuilder.questionListParams(1, "", "-1", "-1", goodsDetail.getGoodsId())),
                    new SalesmanInfoCallback(this));
        } else {
            questionLayout.setVisibility(View.GONE);
            questionEmptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Registers this activity for volume callbacks, which onVolumeChanged turns into mute or
     * unmute. It is called when the banner player is first created; onPause unregisters.
     */
    private void initConnectionService() {
        connectionService = new ConnectionService(this);
        connectionService.setListener(this);
        connectionService.register();
    }

    /**
     * Add-to-cart feedback: the in animation runs on cartAnimImage, and its listener receives the
     * out animation to chain after it.
     */
    private void playCartAnimation() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.cart_anim_in);
        Animation endAnimation = AnimationUtils.loadAnimation(this, R.anim.cart_anim_out);
        cartAnimImage.startAnimation(animation);
        // The listeners are attached right after startAnimation; Android starts animations on the
        // next frame, so no callback is missed.
        animation.setAnimationListener(new CartAnimationListener(this, endAnimation));
        endAnimation.setAnimationListener(new CartAnimationEndListener(this));
    }

    /**
     * Submits the apply-for-sale request behind a blocking progress dialog. The outcome arrives as
     * applySuccessWhat, applyReviewWhat or applyFailWhat.
     */
    private void applyForSale() {
        DialogManager.getInstance().showProgressDialog(this, R.string.hh_loading, false);
        new Thread(new ApplyForSaleTask(this)).start();
    }

    /**
     * Refreshes only the comment section by fetching the whole goods detail again off the UI
     * thread. Only result code 100 is posted, as message 16 carrying the parsed detail; any other
     * result leaves the section unchanged and shows nothing.
     */
    private void loadComments() {
        new Thread(() -> {
            String result = GoodsApi.getGoodsDetail(UserUtils.getUserId(getPageContext()), goodsId);
            GoodsDetail commentDetail = new GoodsDetail(result);
            commentDetail.parse();
            if (commentDetail.getResultCode() == 100) {
                Message message = getNewMessage();
                message.what = 16;
                message.obj = commentDetail;
                sendHandlerMessage(message);
            }
        }).start();
    }

    /**
     * Lays out and fills the banner. For merchant id "0" (platform goods) the first gallery image
     * also loads into the cover view above the banner; without a usable image the banner gets
     * screen width by 216dp. Other goods get a square banner of screen width and no cover.
     */
    private void bindBanner() {
        if (!TextUtils.isEmpty(goodsDetail.getMerchantId()) && goodsDetail.getMerchantId().equals("0")) {
            if (goodsDetail.getGoodsGalleryList() != null && goodsDetail.getGoodsGalleryList().size() != 0
                    && !TextUtils.isEmpty(goodsDetail.getGoodsGalleryList().get(0).getBigImg())) {
                // Skipped when the activity is finishing or destroyed, since the load is tied to
                // this activity's lifecycle.
                if (!isFinishing() && !isDestroyed()) {
                    Glide.with(this).load(goodsDetail.getGoodsGalleryList().get(0).getBigImg()).asBitmap()
                            .listener(new ImageLoadListener(this)).into(coverImage);
                }
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ScreenUtils.getScreenWidth(getPageContext()), DensityUtil.dip2px((Context) this, 216));
                bannerView.setLayoutParams(params);
            }
        } else {
            int screenWidth = ScreenUtils.getScreenWidth(getPageContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
            bannerView.setLayoutParams(params);
            coverImage.setVisibility(View.GONE);
        }
        // Copies the gallery so the placeholder and video pages can be added without changing
        // goodsDetail's list, which the click listener and sharing still index directly.
        bannerImages = new ArrayList<>();
        bannerImages.addAll(goodsDetail.getGoodsGalleryList());
        if (bannerImages == null || bannerImages.size() == 0) {
            // An empty gallery becomes one placeholder page with an empty thumbnail, so the banner
            // always has at least one page.
            bannerImages = new ArrayList<>();
            ImageItem emptyItem = new ImageItem();
            emptyItem.setThumbImg("");
            bannerImages.add(emptyItem);
        }
        // the video, when present, is shown as the first banner page
        if (!TextUtils.isEmpty(goodsDetail.getVideoUrl())) {
            ImageItem videoItem = new ImageItem();
            videoItem.setThumbImg("");
            videoItem.setImageDesc(goodsDetail.getVideoUrl());
            bannerImages.add(0, videoItem);
        }
        bannerView.setBannerPageClickListener(bannerClickListener);
        bannerView.setIndicatorVisible(true);
        // VideoHolder is the page adapter config: rectangle images with hh_header_shop as the
        // default, and the player listener below runs when a video page is bound.
        VideoHolder bannerConfig = new VideoHolder(ImageLoader.ShapeType.RECTANGLE, R.drawable.hh_header_shop);
        bannerView.setPages(bannerImages, new BannerImageAdapter(bannerConfig));
        bannerConfig.setPlayerListener((playerView, imageItem) -> {
            // First bind creates the muted player, wires the volume button and starts loading the
            // video URL stored in the page's description. Playback starts by itself only on Wi-Fi,
            // and later binds just attach the existing player to the new view.
            if (player == null) {
                DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
                player = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector(trackSelectionFactory));
                player.setVolume(0.0F);
                playerView.setPlayer(player);
                initConnectionService();
                ImageButton volumeButton = playerView.findViewById(R.id.ib_video_volume);
                // Volume 0 means muted: a tap toggles between 0 and 1 and swaps the icon.
                // onVolumeChanged can change the volume from outside.
                volumeButton.setOnClickListener(v -> {
                    if (player != null) {
                        if (player.getVolume() == 0.0F) {
                            player.setVolume(1.0F);
                            volumeButton.setImageResource(R.drawable.video_volume_on);
                        } else {
                            player.setVolume(0.0F);
                            volumeButton.setImageResource(R.drawable.video_volume_off);
                        }
                    }
                });
                // PlayerEventListener gets the button, so it can reflect audio changes in the
                // icon.
                player.addAudioListener(new PlayerEventListener(this, volumeButton));
                DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this,
                        Util.getUserAgent(this, "app"));
                Uri uri = Uri.parse(imageItem.getImageDesc());
                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                ExtractorMediaSource.Factory mediaSourceFactory = new ExtractorMediaSource.Factory(dataSourceFactory);
                mediaSourceFactory.setExtractorsFactory(extractorsFactory);
                ExtractorMediaSource mediaSource = mediaSourceFactory.createMediaSource(uri);
                player.prepare(mediaSource);
                if (NetworkUtils.isWifiConnected(this)) {
                    player.setPlayWhenReady(true);
                }
            } else {
                playerView.setPlayer(player);
            }
        });
        bannerView.addPageChangeListener(new BannerPageChangeListener(this));
        // Keeps one page on each side alive, so the video page's player view is not rebuilt as
        // soon as the user swipes to the next image.
        bannerView.getViewPager().setOffscreenPageLimit(1);
    }

    /**
     * Binds the loaded goodsDetail to every section in turn: banner, cart badge, tags, delivery
     * and order row, description, review mode, SKU prices, price visibility, store entry, stock or
     * sales, price range, promotion, comments, web detail and favorite icon. It runs on the UI
     * thread for message 0 with arg1 100.
     */
    private void bindGoodsInfo() {
        List<SkuItem> skuList;
        DecimalFormat df;//格式化小数
        bindBanner();
        // Same badge rule as message 11: hidden at 0, "99+" above 99. Example: 150 shows "99+" and
        // 42 shows "42".
        if (cartCount == 0) {
            cartCountButton.setVisibility(View.INVISIBLE);
        } else {
            cartCountButton.setVisibility(View.VISIBLE);
            if (cartCount > 99) {
                cartCountButton.setText("99+");
            } else {
                cartCountButton.setText(String.valueOf(cartCount));
            }
        }
        // Tapping a single tag or the tag area opens the same bottom dialog listing all tags.
        final ArrayList tagArray = goodsDetail.getTagList();
        if (tagArray != null && !tagArray.isEmpty()) {
            tagLayout.setVisibility(View.VISIBLE);
            tagLayout.setTagMargins(2.0f, 4.0f, 2.0f, 4.0f);
            GoodsTagAdapter mAdapter = new GoodsTagAdapter(getPageContext(), tagArray);//初始化适配器
            tagLayout.setAdapter(mAdapter);
            tagLayout.setOnTagClickListener((view, position, parent) -> {
                if (tagArray != null && !tagArray.isEmpty()) {
                    Bundle bundle = new Bundle();

                    bundle.putSerializable("list", tagArray);
                    GoodsTipDialog dialog = (GoodsTipDialog) Fragment.instantiate(getPageContext(), GoodsTipDialog.class.getName(), bundle);
                    dialog.showDialog(getSupportFragmentManager(), "goodInfoBottomTipPopupWindow");
                }
                // Returning false reports the tag tap as not consumed.
                return false;
            });
            tagLayout.setOnClickListener(v -> {
                if (tagArray != null && !tagArray.isEmpty()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("list", tagArray);
                    GoodsTipDialog dialog = (GoodsTipDialog) Fragment.instantiate(getPageContext(), GoodsTipDialog.class.getName(), bundle);
                    dialog.showDialog(getSupportFragmentManager(), "goodInfoBottomTipPopupWindow");
                }
            });
        } else {
            tagLayout.setVisibility(View.GONE);
        }
        goodsNameText.setText(goodsDetail.getGoodsName());
        // The order row (orderView) is only for salesmen. With a delivery time the row shows
        // delivery text; without one a salesman still sees the row, with the delivery text kept
        // invisible so the layout keeps its space.
        if (!TextUtils.isEmpty(goodsDetail.getDeliveryTime())) {
            salesLayout.setVisibility(View.VISIBLE);
            deliveryText.setVisibility(View.VISIBLE);
            orderText.setVisibility(("1".equals(userRole)) ? View.VISIBLE : View.GONE);
            deliveryText.setText(getResources().getString(R.string.hh_delivery) + goodsDetail.getDeliveryTime());
        } else {
            if ("1".equals(userRole)) {
                salesLayout.setVisibility(View.VISIBLE);
                deliveryText.setVisibility(View.INVISIBLE);
                orderText.setVisibility(View.VISIBLE);
            } else {
                salesLayout.setVisibility(View.GONE);
                deliveryText.setVisibility(View.GONE);
                orderText.setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(goodsDetail.getGoodsDesc())) {
            descriptionText.setVisibility(View.VISIBLE);
            descriptionText.setText(goodsDetail.getGoodsDesc());
        } else {
            descriptionText.setVisibility(View.GONE);
        }


        // Review mode marks goodsDetail as preview, shows the status icon and hides sharing and
        // the normal bottom bar. The apply-for-sale action appears only when showApplySale is also
        // set.
        if (isReviewing) {
            applyStatusIcon.setVisibility(View.VISIBLE);
            shareIcon.setVisibility(View.GONE);
            goodsDetail.setPreview(true);
            bottomBar.setVisibility(View.GONE);
            if (showApplySale) {
                actionLayout.setVisibility(View.VISIBLE);
                bottomActionLayout.setVisibility(View.VISIBLE);
            } else {
                actionLayout.setVisibility(View.GONE);
            }
        } else {
            applyStatusIcon.setVisibility(View.GONE);
            actionLayout.setVisibility(View.VISIBLE);
            shareIcon.setVisibility(View.VISIBLE);
            goodsDetail.setPreview(false);
            bottomBar.setVisibility(View.VISIBLE);
            bottomActionLayout.setVisibility(View.GONE);
        }

        //sku
        skuList = goodsDetail.getSkuList();
        // With no SKUs the price views keep their layout text, and minPrice and maxPrice stay
        // unset.
        if (skuList == null || skuList.size() == 0) {

        } else {
            // Locale.US forces a dot as the decimal separator, so the formatted string always
            // parses back into a BigDecimal.
            df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            BigDecimal[] priceArrays = new BigDecimal[skuList.size()];
            final String[] localPriceArray = new String[skuList.size()];
            for (int i = 0; i < skuList.size(); i++) {
                SkuItem mSku = skuList.get(i);
                String price = mSku.getSellPrice();
                // When the goods is on promotion, a SKU's promotion price replaces its normal
                // price unless it is empty or one of the zero spellings "0.000", "0.00", "0.0" or
                // "0"; any other zero spelling is taken as a real price.
                if (!TextUtils.isEmpty(goodsDetail.getIsPromotion()) && goodsDetail.getIsPromotion().equals("1")) {
                    if (!TextUtils.isEmpty(mSku.getPromotionPrice()) && !mSku.getPromotionPrice().equals("0.000") && !mSku.getPromotionPrice().equals("0.00") && !mSku.getPromotionPrice().equals("0.0") && !mSku.getPromotionPrice().equals("0")) {
                        price = mSku.getPromotionPrice();
                    }
                }
                // Each price is parsed as a double and rounded to two decimals for comparing,
                // while the raw string is kept for display. Example: "12.5" compares as 12.50 but
                // is shown as "12.5". A null or non-numeric price throws NumberFormatException.
                priceArrays[i] = new BigDecimal(df.format(Double.parseDouble(price)));
                localPriceArray[i] = price;
            }
            String minLocalPrice = localPriceArray[0];
            String maxLocalPrice = localPriceArray[0];
            minPrice = maxPrice = priceArrays[0];
            // Single pass for both extremes. The else branch is enough, because a value at least
            // the current maximum cannot be below the minimum. Example: 5, 7, 3 gives max 7 at
            // index 1 and min 3 at index 2.
            for (int i = 0; i < priceArrays.length; i++) {
                if (priceArrays[i].compareTo(maxPrice) >= 0) {
                    maxPrice = priceArrays[i];
                    maxLocalPrice = localPriceArray[i];
                } else if (priceArrays[i].compareTo(minPrice) < 0) {
                    minPrice = priceArrays[i];
                    minLocalPrice = localPriceArray[i];
                }
            }
            // With equal extremes only one price is shown, and the separator, second unit and
            // maximum text are hidden.
            if (maxPrice.compareTo(minPrice) == 0) {
                priceSeparatorText.setVisibility(View.GONE);
                maxPriceUnitText.setVisibility(View.GONE);
                maxPriceText.setVisibility(View.GONE);
                priceText.setText(minLocalPrice);
            } else {
                priceText.setText(minLocalPrice);
                maxPriceText.setText(maxLocalPrice);
            }
        }

        // Three exclusive states for the price and buy area: prices hidden (stock and sold views
        // un-anchored from the right edge, "chat with salesman" shown instead of buy), sale state
        // "0" (limited notice instead of buy), or normal buying.
        if (!LoginChecker.isShowPrice(getPageContext())) {
            priceLayout.setVisibility(View.GONE);
            RelativeLayout.LayoutParams stockLp = (RelativeLayout.LayoutParams) stockLayout.getLayoutParams();
            stockLp.removeRule(RelativeLayout.ALIGN_PARENT_END);
            stockLayout.setLayoutParams(stockLp);
            RelativeLayout.LayoutParams soldCountLp = (RelativeLayout.LayoutParams) soldCountText.getLayoutParams();
            soldCountLp.removeRule(RelativeLayout.ALIGN_PARENT_END);
            soldCountText.setLayoutParams(soldCountLp);
            chatSalesmanText.setVisibility(View.VISIBLE);
            buyLayout.setVisibility(View.GONE);
            limitedText.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(goodsDetail.getSaleState()) && goodsDetail.getSaleState().equals("0")) {
            limitedText.setVisibility(View.VISIBLE);
            buyLayout.setVisibility(View.GONE);
            chatSalesmanText.setVisibility(View.GONE);
        } else {
            limitedText.setVisibility(View.GONE);
            buyLayout.setVisibility(View.VISIBLE);
            chatSalesmanText.setVisibility(View.GONE);
        }

        // The store entry appears only for goods with a non-empty merchant id other than "0".
        if (TextUtils.isEmpty(goodsDetail.getMerchantId()) || goodsDetail.getMerchantId().equals("0")) {
            storeEntryText.setVisibility(View.GONE);
            storeEntryLayout.setVisibility(View.GONE);
        } else {
            storeEntryText.setVisibility(View.VISIBLE);
            storeEntryLayout.setVisibility(View.VISIBLE);
        }
        // Merchant goods show stock and platform goods (merchant id "0") show the sold count,
        // never both.
        if (TextUtils.isEmpty(goodsDetail.getMerchantId()) || !goodsDetail.getMerchantId().equals("0")) {
            soldCountText.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(goodsDetail.getStockNum())) {
                stockLayout.setVisibility(View.VISIBLE);
                // Stock of 1000 or more is shown in thousands, truncated. Example: 2500 shows "2K"
                // and 999 shows "999". Non-numeric stock text makes Integer.valueOf throw
                // NumberFormatException.
                int stockCount = Integer.valueOf(goodsDetail.getStockNum());
                if (stockCount >= 1000) {
                    stockCount = stockCount / 1000;
                }


                if (Integer.valueOf(goodsDetail.getStockNum()) >= 1000) {
                    stockText.setText(stockCount + "K");
                } else {
                    stockText.setText(goodsDetail.getStockNum());
                }

            } else {
                stockLayout.setVisibility(View.GONE);
            }
        } else {
            stockLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(goodsDetail.getSaleNum())) {
                soldCountText.setVisibility(View.VISIBLE);
                int soldCount = Integer.valueOf(goodsDetail.getSaleNum());
                if (soldCount < 10) {
                    soldCountText.setText(String.format("已售出: %s 单", soldCount));
                } else if (soldCount >= 100000) {
                    soldCount = soldCount / 10000;
                    soldCountText.setText(String.format("已售出: %s 单", soldCount));
                } else {
                    soldCountText.setText(String.format("已售出: %s 单", goodsDetail.getSaleNum()));
                }
                soldCountText.setText(String.format("已售出: %s 单", soldCount));
            } else {
                // Without a sales number, zero sales are shown rather than hiding the line.
                soldCountText.setVisibility(View.VISIBLE);
                soldCountText.setText("已售出: 0 单");
            }
        }
        // The range text requires only an end price; the start price is read as is.
        if (!TextUtils.isEmpty(goodsDetail.getEndPrice())) {
            priceRangeText.setVisibility(View.VISIBLE);
            priceRangeText.setText(goodsDetail.getStartPrice() + "-" + goodsDetail.getEndPrice());
        } else {
            priceRangeText.setVisibility(View.GONE);
        }
        // The promotion block needs both a promoted goods and visible prices. The market price is
        // struck through, and the promotion price replaces it unless it is empty or one of
        // "0.000", "0.00", "0.0"; a promotion price of "0" is displayed as is.
        if (!TextUtils.isEmpty(goodsDetail.getIsPromotion()) && goodsDetail.getIsPromotion().equals("1") && LoginChecker.isShowPrice(getPageContext())) {
            promoLayout.setVisibility(View.VISIBLE);
            marketPriceText.setText(getString(R.string.hh_original_price) + goodsDetail.getMarketPrice());

            if (!TextUtils.isEmpty(goodsDetail.getPromotionPrice()) && !goodsDetail.getPromotionPrice().equals("0.000") && !goodsDetail.getPromotionPrice().equals("0.00") && !goodsDetail.getPromotionPrice().equals("0.0")) {
                promoPriceText.setText(goodsDetail.getPromotionPrice());
            } else {
                promoPriceText.setText(goodsDetail.getMarketPrice());
            }

            marketPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            promoLayout.setVisibility(View.GONE);
        }
        if (goodsDetail.getPromotionList() != null && !goodsDetail.getPromotionList().isEmpty()) {
            promotionLayout.setVisibility(View.VISIBLE);
        } else {
            promotionLayout.setVisibility(View.GONE);
        }
        // Comment section
        bindCommentSection(goodsDetail);
        // WebView
        initWebSettings(webView);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.loadUrl(goodsDetail.getDetailUrl());
        webView.setWebChromeClient(new GoodsWebChromeClient(this));
        webView.setWebViewClient(new GoodsWebViewClient(this));
        // Favorite icon and color follow isCollect; message 1 later flips them in place after a
        // toggle.
        if ("1".equals(goodsDetail.getIsCollect())) {
            collectText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.global_collection_selected, 0, 0);
            collectText.setTextColor(ContextCompat.getColor(getPageContext(), R.color.collectColorSelected));
        } else {
            collectText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.global_collection_unselected, 0, 0);
            collectText.setTextColor(ContextCompat.getColor(getPageContext(), R.color.textColorHightLight));
        }
    }

    /**
     * Builds the section tabs from what exists: "评价" only when there are comments and "推荐" only
     * when related goods are loaded, giving two to four tabs. Each title is appended to tabViews
     * with its section, which keeps tab index and section index aligned for scrollToTab. It runs
     * from messages 3 or 4 while currentPage is 1 and needs goodsDetail loaded.
     */
    final void initTabs() {
        if (goodsDetail.getCommentList() != null && goodsDetail.getCommentList().size() != 0) {
            // 商品 评价 详情 推荐
            if (relatedGoods.size() == 0) {
                tabTitles = new String[]{
                        "商品", "评价", "详情"
                };
                tabViews.add(goodsContent);
                tabViews.add(commentContent);
                tabViews.add(detailLayout);

            } else {
                tabTitles = new String[]{
                        "商品", "评价", "详情", "推荐"
                };
                tabViews.add(goodsContent);
                tabViews.add(commentContent);
                tabViews.add(detailLayout);
                tabViews.add(recommendContent);
            }

        } else {
            if (relatedGoods.size() == 0) {
                // 商品 详情
                tabTitles = new String[]{
                        "商品", "详情"
                };
                tabViews.add(goodsContent);
                tabViews.add(detailLayout);


            } else {
                tabTitles = new String[]{
                        "商品", "详情", "推荐"
                };
                tabViews.add(goodsContent);
                tabViews.add(detailLayout);
                tabViews.add(recommendContent);
            }
        }
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tabLayout.addTab(tab.setText(tabTitles[i]));
            tabLayout.getTabAt(i).setCustomView(createTabView(i));
            // The tag and click listener sit on the custom view's parent (the tab's own view), so
            // a tap anywhere on the tab reaches TabClickListener with its index.
            View parent = (View) tabLayout.getTabAt(i).getCustomView().getParent();
            parent.setTag(i);
            parent.setOnClickListener(new TabClickListener(this, i));
        }
        // The first tab is selected before TabSelectedListener is added, so its selected look (red
        // text, visible underline) is applied by hand here.
        tabLayout.getTabAt(0).select();
        View view = tabLayout.getTabAt(0).getCustomView();
        TextView tvTabName = view.findViewById(R.id.textviewTabName);
        tvTabName.setTextColor(getResources().getColor(R.color.bgColorRed));
        ImageView ivTabNameLine = view.findViewById(R.id.imageviewLine);
        ivTabNameLine.setVisibility(View.VISIBLE);
        tabLayout.addOnTabSelectedListener(new TabSelectedListener(this));
    }

    /**
     * Opens the gift dialog with an empty argument bundle.
     */
    private void showGiftDialog() {
        Bundle bundle = new Bundle();
        GoodsGiftDialog dialog = (GoodsGiftDialog) Fragment.instantiate(this, GoodsGiftDialog.class.getName(), bundle);
        dialog.show(getSupportFragmentManager(), "goodsGiftDialog");
    }

    /**
     * The favorite state is pushed on every opening, because toggles made since the last opening
     * changed goodsDetail.
     */
    private void showMoreMenu() {
        if (moreMenuWindow == null) {
            moreMenuWindow = new MoreMenuPopupWindow(getPageContext());
        }
        moreMenuWindow.setFavorite(goodsDetail.getIsCollect());
        moreMenuWindow.showAtLocation(popupAnchor, Gravity.TOP | Gravity.RIGHT, 0, 0);
        moreMenuWindow.setListener(new MoreMenuListener(this));
    }

    /**
     * Builds the share model from the goods' share fields and opens the share screen. The
     * mini-program flag is off, with a fixed path. SaveModel carries "2" and the goods id.
     */
    final void shareGoods() {
        ImageModel shareModel = new ImageModel();
        shareModel.setTitle(goodsDetail.getShareTitle());
        shareModel.setContent(goodsDetail.getShareContent());
        shareModel.setLinkUrl(goodsDetail.getShareUrl());
        shareModel.setIsMiniProgram(false);
        shareModel.setMiniProgramPath("/pagesDetail/pages/index/index?id=");
        // Sharing uses the first gallery image, or the goods image when the gallery list is empty.
        if (goodsDetail.getGoodsGalleryList() != null && !goodsDetail.getGoodsGalleryList().isEmpty()) {
            shareModel.setImageUrl(goodsDetail.getGoodsGalleryList().get(0).getBigImg());
        } else {
            shareModel.setImageUrl(goodsDetail.getGoodsImg());
        }
        shareModel.setCommodityId(goodsDetail.getGoodsId());

        Intent intent = new Intent(getPageContext(), BaseShareActivity.class);
        intent.putExtra("model", shareModel);
        intent.putExtra("save_model", new SaveModel("2", "", goodsDetail.getGoodsId(), ""));
        startActivity(intent);
    }

    /**
     * Chat entry for both the chat and "chat with salesman" buttons. Logged-in users get a
     * progress dialog and the service lookup; others go to login.
     */
    private void contactService() {
        dialogVisible = true;
        if (UserUtils.isLogin(getPageContext())) {
            DialogManager.getInstance().showProgressDialog(this, R.string.hh_loading, false);
            loadCustomerService();
        } else {
            startActivity(new Intent(getPageContext(), LoginActivity.class));
        }
    }

    /**
     * EventBus subscriber for add-to-cart results. Only type "1" plays the cart animation, but
     * every event refreshes the cart count.
     */
    @Subscribe
    public void addShopCartSuccess(AddToCartEvent response) {
        if (!TextUtils.isEmpty(response.getType())) {
            if (response.getType().equals("1")) {
                // 实现购物车的动画
                playCartAnimation();
            }
        }
        loadCartCount();
    }

    /**
     * Acts only on RESULT_OK. 10 reloads everything, 100 and 101 set dialogVisible to false and
     * true, and commentRequestCode reloads comments only.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 10) {
                loadData();
            }
            if (requestCode == 100) {
                dialogVisible = false;
            }
            if (requestCode == 101) {
                dialogVisible = true;
            }
            if (requestCode == commentRequestCode) {
                loadComments();
            }
        }
    }

    /**
     * Click dispatch for the views registered in initListeners. Several actions check login first
     * and otherwise open the login screen. Most branches dereference goodsDetail, so they assume
     * the goods has loaded.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_activity_shop_good_back:// back
                finish();
                break;
            // bottomActionLayout carries this id; it is visible only in review mode with
            // showApplySale.
            case R.id.rl_activity_shop_good_buy_button:
                applyForSale();
                break;
            // Opens the cart screen with its bottom buttons enabled.
            case R.id.rl_activity_shop_good_cart:
                dialogVisible = true;
                if (UserUtils.isLogin(getPageContext())) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(NewShopCartFragment.IS_SHOW_BOTTOM_BTN_KEY, true);
                    ActivityNavigator.launchWithBundle(this, ShopCartIndexActivity01.class, bundle);
                } else {
                    startActivity(new Intent(getPageContext(), LoginActivity.class));
                }
                break;
            case R.id.rl_activity_shop_good_more:// more
                showMoreMenu();
                break;
            // Opens the comment editor with this goods as the single list item, for result
            // commentRequestCode. The button appears only for salesmen allowed to comment who have
            // not commented yet.
            case R.id.ib_activity_shop_good_info_comment:
                Intent commentAddIntent = new Intent(this, GoodsCommentAddActivity.class);
                commentAddIntent.putExtra(GoodsCommentAddActivity.isFromGoodsDetail, true);
                Goods commentGoods = new Goods();
                commentGoods.setGoodsName(goodsDetail.getGoodsName());
                commentGoods.setGoodsImage(goodsDetail.getGoodsImg());
                commentGoods.setGoodsId(goodsDetail.getGoodsId());
                ArrayList<Goods> goods = new ArrayList<>();
                goods.add(commentGoods);
                commentAddIntent.putExtra("list", goods);
                startActivityForResult(commentAddIntent, commentRequestCode);
                break;
            case R.id.iv_activity_shop_good_share:// shareGoods
                shareGoods();
                // Dismisses an open SKU dialog, because the share screen opens on top of this
                // activity.
                if (chooseGoodsDialog != null && chooseGoodsDialog.getDialog() != null) {
                    chooseGoodsDialog.getDialog().dismiss();
                }
                break;
            case R.id.tv_activity_shops_good_sendDraft://chat
                contactService();
                break;
            case R.id.tv_activity_shops_good_chatSalesman:
                contactService();
                break;
            // The promotion text opens a bottom popup of promotions, or shows a toast when the
            // list is empty.
            case R.id.tv_activity_shops_good_price:
                if (goodsDetail.getPromotionList() == null || goodsDetail.getPromotionList().size() == 0) {
                    DialogManager.getInstance().showToast(getPageContext(), R.string.hh_no_promotion);
                } else {
                    if (promotionWindow == null) {
                        promotionWindow = new PromotionPopupWindow(getPageContext());
                    }
                    promotionWindow.setItems(getPageContext(), goodsDetail.getPromotionList());
                    promotionWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.gift_layout:
                showGiftDialog();
                break;
            case R.id.rl_activity_shop_good_info_store_layout:
                dialogVisible = true;
                Intent mIntent = new Intent(this, StoreActivity.class);
                mIntent.putExtra(StoreActivity.BUSINESS_ID_TAG, goodsDetail.getMerchantId());
                startActivity(mIntent);
                break;
            case R.id.ll_activity_shops_good_comment// comment
                    :
                dialogVisible = true;
                Intent commentListIntent = new Intent(getPageContext(), ShopsCommentListActivity.class);
                commentListIntent.putExtra("goodsId", goodsDetail.getGoodsId());
                startActivity(commentListIntent);
                break;
            // The question area and the question text both open the goods question screen, passing
            // the whole goodsDetail.
            case R.id.ll_show_nodata:
            case R.id.tv_question:
                //商品问答
                Intent intent = new Intent(this, QuestionGoodsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable(SkuSelectDialog.modelKey, goodsDetail);
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            case R.id.ll_activity_shops_good_collection// collect
                    :
                dialogVisible = true;
                if (UserUtils.isLogin(getPageContext())) {
                    toggleCollect();
                } else {
                    startActivity(new Intent(getPageContext(), LoginActivity.class));
                }
                break;
            // Opens another instance of this activity for the recommended goods; "0" and empty ids
            // are ignored.
            case R.id.tv_activity_shops_good_recommend:
                if (!StringUtils.isNullOrEmpty(recommendGoodsId)) {
                    if (!"0".equals(recommendGoodsId)) {
                        Intent recommendIntent = new Intent(this, ShopsGoodsInfoActivity.class);
                        recommendIntent.putExtra("goodsId", recommendGoodsId);
                        startActivity(recommendIntent);
                    }
                }
                break;
            // Buy now and add to cart both open the SKU dialog with type "1"; any difference
            // between them must come from the dialog.
            case R.id.fl_activity_shops_good_info_buynow:
                dialogVisible = true;
                if (UserUtils.isLogin(getPageContext())) {
                    showSkuDialog("1");
                } else {
                    startActivity(new Intent(getPageContext(), LoginActivity.class));
                }
                break;
            case R.id.fl_activity_shops_good_info_addshopcart:
                dialogVisible = true;
                if (UserUtils.isLogin(getPageContext())) {
                    showSkuDialog("1");
                } else {
                    startActivity(new Intent(getPageContext(), LoginActivity.class));
                }
                break;
            // Opens the order list filtered to this goods, with position 0, check value 4 and the
            // agent flag off.
            case R.id.orderView:
                Intent orderIntent = new Intent(getPageContext(), OrderActivity.class);
                orderIntent.putExtra("position", 0);
                orderIntent.putExtra(OrderListFragment.GOOD_ID_KEY, goodsId);
                orderIntent.putExtra(OrderListFragment.GOOD_CHECK_KEY, 4);
                orderIntent.putExtra(OrderListFragment.IS_AGENT_KEY, false);
                startActivity(orderIntent);
                break;
            default:
                break;
        }

    }

    /**
     * Cleanup: closes the cart DAO, dismisses the SKU dialog and any progress dialog, unregisters
     * from EventBus and releases the video player. Each step checks first, so it is harmless when
     * that part was never set up.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (productHelper != null) {
            productHelper.close();
        }
        if (chooseGoodsDialog != null && chooseGoodsDialog.getDialog() != null) {
            chooseGoodsDialog.getDialog().dismiss();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        DialogManager.getInstance().dismissProgressDialog();
        if (player != null) {
            player.release();
        }
    }

    /**
     * Pauses video playback without releasing it and stops volume callbacks while the activity is
     * hidden.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        if (connectionService != null) {
            connectionService.unregister();
        }
    }

    /**
     * When dialogVisible is set, an existing SKU dialog is hidden (not dismissed) on return, so
     * showSkuDialog can show it again with its earlier state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (dialogVisible) {
            if (chooseGoodsDialog != null && chooseGoodsDialog.getDialog() != null) {
                chooseGoodsDialog.getDialog().hide();
            }
        }
    }

    /**
     * Scrolls the page to the section for a tab index. fling(0) first stops any ongoing fling that
     * would override the jump. Index 0 goes to the top; others go to their section top minus
     * tabHeight. Example: a section at 1200px with a 150px tab bar scrolls to 1050.
     */
    final void scrollToTab(int position) {
        scrollView.fling(0);
        switch (position) {
            case 0:
                scrollView.scrollTo(0, 0);
                break;
            case 1:
                scrollView.scrollTo(0, tabViews.get(1).getTop() - tabHeight);
                break;
            case 2:
                scrollView.scrollTo(0, tabViews.get(2).getTop() - tabHeight);
                break;
            case 3:
                scrollView.scrollTo(0, tabViews.get(3).getTop() - tabHeight);
                break;
            default:
                break;
        }
    }

    /**
     * Routes every action view to onClick. The cart entry in the default top bar is registered
     * separately in initOnCreate.
     */
    @Override
    public void initListeners() {
        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        addCartText.setOnClickListener(this);
        promotionText.setOnClickListener(this);
        commentListLayout.setOnClickListener(this);
        chatText.setOnClickListener(this);
        collectText.setOnClickListener(this);
        storeEntryText.setOnClickListener(this);
        buyNowText.setOnClickListener(this);
        cartLayout.setOnClickListener(this);
        bottomActionLayout.setOnClickListener(this);
        recommendText.setOnClickListener(this);
        commentAddButton.setOnClickListener(this);
        questionLayout.setOnClickListener(this);
        questionText.setOnClickListener(this);
        orderText.setOnClickListener(this);
        giftLayout.setOnClickListener(this);
        chatSalesmanText.setOnClickListener(this);

    }


    /**
     * Hides the base top layout and restyles its "more" view as a 20x18dp cart icon with a 10dp
     * right margin. It also opens the cart DAO, registers for EventBus (guarded so a second call
     * does not throw) and records the activity in ActivityStack.
     */
    @Override
    public boolean initOnCreate() {
        setPageTitle(R.string.hh_activity_shop_good_info);
        getTopManager();
        getBaseTopLayout().setVisibility(View.GONE);
        productHelper = new CartDao(this);
        LinearLayout.LayoutParams cart = new LinearLayout.LayoutParams(DensityUtil.dip2px((Context) this, 20),
                DensityUtil.dip2px((Context) this, 18));
        DefaultTopBar mBar = (DefaultTopBar) getTopManager().getTopBar();
        DensityUtils.dip2px(getPageContext(), 10.0F);
        cart.rightMargin = DensityUtil.dip2px((Context) this, 10);
        mBar.getMoreView().setLayoutParams(cart);
        mBar.getMoreView().setBackgroundResource(R.drawable.hh_cart);
        mBar.getMoreLayout().setOnClickListener(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        ActivityStack.getInstance().addActivity(this);
        return false;
    }

    /**
     * Inflates the page layout and looks up all views. It also sets up the two-column
     * related-goods grid and starts the loading animation. The scroll listener that drives the
     * title style is attached only on API 23 and later, where View.setOnScrollChangeListener
     * exists.
     */
    @Override
    public View initView() {
        rootView = View.inflate(getPageContext(), R.layout.activity_shop_goods_info, null);
        //title bar
        titleBar = (RelativeLayout) getViewByID(rootView, R.id.rl_title_bar_info);
        popupAnchor = (RelativeLayout) getViewByID(rootView, R.id.ll_more_menu_anchor);
        backButton = (RelativeLayout) getViewByID(rootView, R.id.rl_activity_shop_good_back);
        titleIcon = (ImageView) getViewByID(rootView, R.id.iv_activity_shops_good_logo);
        cartCountButton = (Button) getViewByID(rootView, R.id.btn_activity_shop_good_info_cart_number);
        moreButton = (ImageView) getViewByID(rootView, R.id.rl_activity_shop_good_more);
        commentAddButton = (ImageView) getViewByID(rootView, R.id.ib_activity_shop_good_info_comment);
        shareIcon = (ImageView) getViewByID(rootView, R.id.iv_activity_shop_good_share);

        // main
        headerIcon = (ImageView) getViewByID(rootView, R.id.iv_activity_shop_good_return_toCartCount);
        coverImage = (ImageView) getViewByID(rootView, R.id.iv_activity_goods_info_cover_image);
        bannerView = (BannerView) getViewByID(rootView, R.id.banner_header_view);
        goodsNameText = (TextView) getViewByID(rootView, R.id.tv_activity_shops_good_attrs);
        tagLayout = (TagFlowLayout) getViewByID(rootView, R.id.tag_layout);
        saleTagText = (TextView) getViewByID(rootView, R.id.tv_activity_shops_good_tip);
        priceText = (TextView) getViewByID(rootView, R.id.tv_activity_shops_good_info_price);
        soldCountText = (TextView) getViewByID(rootView, R.id.tv_activity_shops_good_name);
        addCartText = (TextView) getViewByID(rootView, R.id.fl_activity_shops_good_info_addshopcart);
        salesLayout = (LinearLayout) getViewByID(rootView, R.id.ll_delivery_time_layout);
        deliveryText = (TextView) getViewByID(rootView, R.id.tv_delivery_time);
        orderText = (TextView) getViewByID(rootView, R.id.orderView);
        descriptionText = (TextView) getViewByID(rootView, R.id.tv_welcome_text);
        priceRangeText = (TextView) getViewByID(rootView, R.id.tv_price_range);
        limitedText = (TextView) getViewByID(rootView, R.id.tv_activity_shops_good_info_receive);
        buyLayout = (RelativeLayout) getViewByID(rootView, R.id.fl_activity_shop_good_buy);
        buyLayout.setBackgroundColor(getResources().getColor(R.color.bgColorRed));
        actionLayout = (LinearLayout) getViewByID(rootView, R.id.ll_purchasing_layout);
        stockLayout = (LinearLayout) getViewByID(rootView, R.id.group_stock);
        stockText = (TextView) getViewByID(rootView, R.id.tv_stock);
        priceLayout = (RelativeLayout) getViewByID(rootView, R.id.group_price);
        priceSeparatorText = (TextView) getViewByID(rootView, R.id.tv_activity_shops_good_info_count);
        maxPriceUnitText = (TextView) getViewByID(rootView, R.id.tv_strike);
        maxPriceText = (TextView) getViewByID(rootView, R.id.tv_price_range_label);
        promotionText = (TextView) getViewByID(rootView, R.id.tv_activity_shops_good_price);
        promotionLayout = (RelativeLayout) getViewByID(rootView, R.id.promotion_layout);
        commentContent = (LinearLayout) getViewByID(rootView, R.id.ll_activity_shops_good_comment_layout);
        commentCountText = (TextView) getViewByID(rootView, R.id.tv_activity_shops_good_Factory);
        commentListLayout = (LinearLayout) getViewByID(rootView, R.id.ll_activity_shops_good_comment);
        commentListView = (HHAtMostListView) getViewByID(rootView, R.id.lv_activity_shops_good_comment_list);
        loadingImage = rootView.findViewById(R.id.iv_activity_good_title_icon);
        webView = (X5WebView) getViewByID(rootView, R.id.web_view_activity_shop_good_web_url);
        chatText = (TextView) getViewByID(rootView, R.id.tv_activity_shops_good_sendDraft);
        collectText = (TextView) getViewByID(rootView, R.id.ll_activity_shops_good_collection);
        storeEntryText = (TextView) getViewByID(rootView, R.id.rl_activity_shop_good_info_store_layout);
        cartLayout = (RelativeLayout) getViewByID(rootView, R.id.rl_activity_shop_good_cart);
        cartAnimImage = (ImageView) getViewByID(rootView, R.id.iv_add_shopCart_animation);
        buyNowText = (TextView) getViewByID(rootView, R.id.fl_activity_shops_good_info_buynow);
        chatSalesmanText = (TextView) getViewByID(rootView, R.id.tv_activity_shops_good_chatSalesman);
        applyStatusIcon = (ImageView) getViewByID(rootView, R.id.iv_apply_status);
        bottomActionLayout = (RelativeLayout) getViewByID(rootView, R.id.rl_activity_shop_good_buy_button);
        bottomBar = (LinearLayout) getViewByID(rootView, R.id.ll_activity_shop_good_bottom);
        promoLayout = (RelativeLayout) getViewByID(rootView, R.id.promo_layout);
        promoPriceText = (TextView) getViewByID(rootView, R.id.promo_price);
        marketPriceText = (TextView) getViewByID(rootView, R.id.market_price);
        leftButton = (Button) getViewByID(rootView, R.id.tv_left_button);
        centerButton = (Button) getViewByID(rootView, R.id.tv_center_button);
        rightButton = (Button) getViewByID(rootView, R.id.tv_right_button);
        // The loading animation starts through a posted task, because an AnimationDrawable started
        // before the view is attached may not run.
        if (loadingImage.getBackground() instanceof AnimationDrawable) {
            loadingDrawable = (AnimationDrawable) loadingImage.getBackground();
            loadingImage.post(new LoadingAnimationTask(this));
        }
        storeEntryLayout = (LinearLayout) getViewByID(rootView, R.id.ll_activity_shops_good_info_storeEntry);

        recommendText = (TextView) getViewByID(rootView, R.id.tv_activity_shops_good_recommend);

        hintText = (TextView) getViewByID(rootView, R.id.tv_no_goods_hint);
        scrollView = (NestedScrollView) getViewByID(rootView, R.id.nested_scroll_view);
        detailLayout = (RelativeLayout) getViewByID(rootView, R.id.rl_pic_goods_detail);
        goodsContent = (LinearLayout) getViewByID(rootView, R.id.ll_goods_content);
        tabLayout = (TabLayout) getViewByID(rootView, R.id.tl_commodity);
        questionLayout = (LinearLayout) getViewByID(rootView, R.id.ll_show_nodata);
        questionListView = (HHAtMostListView) getViewByID(rootView, R.id.lv_question_list);
        questionEmptyLayout = (LinearLayout) getViewByID(rootView, R.id.ll_question_empty_hint);
        questionText = (TextView) getViewByID(rootView, R.id.tv_question);
        recommendContent = (LinearLayout) getViewByID(rootView, R.id.ll_index_four);
        relatedGoodsRecycler = (RecyclerView) getViewByID(rootView, R.id.rv_activity_shops_goods_info_recommend);
        LinearLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        relatedGoodsRecycler.setLayoutManager(mLayoutManager);
        int spacingInPixels = DensityUtil.dip2px((Context) this, 10);
        int space = DensityUtil.dip2px((Context) this, 0);
        // Grid spacing of 10dp between items, with 0 for the other spacing argument.
        relatedGoodsRecycler.addItemDecoration(new GridSpaceDecoration(spacingInPixels, space));
        relatedGoodsRecycler.setNestedScrollingEnabled(true);

        //giftLayout
        giftLayout = (RelativeLayout) getViewByID(rootView, R.id.gift_layout);
        //titlebar nav icon
        titleIcon.setImageResource(R.drawable.hh_goodsinfo_back);
        // 计算tab的高度
        tabHeight = DensityUtil.dip2px(getPageContext(), 50);
        //滚动监听
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new ScrollChangeListener(this));
        }


        return rootView;
    }

    /**
     * Reads the user role and intent extras, then starts the goods fetch. The cart count is
     * fetched only for a logged-in user. Activity result 10 calls this again for a full reload.
     */
    @Override
    public void loadData() {
        Intent data = this.getIntent();
        userRole = UserUtils.getUserInfo(ShopsGoodsInfoActivity.this, "isSalesman");
        goodsId = data.getStringExtra(GOODS_ID_KEY);
        isReviewing = data.getBooleanExtra(PREVIEW_KEY, false);
        showApplySale = data.getBooleanExtra(SHOW_APPLY_SALE_KEY, false);
        loadGoodsInfo();
        if (UserUtils.isLogin(getPageContext())) {
            loadCartCount();
        }
    }

    /**
     * ConnectionService callback: state 0 mutes the banner video and any other value sets full
     * volume. It does nothing before a player exists.
     */
    @Override
    public void onVolumeChanged(int state) {
        if (player != null) {
            player.setVolume(state == 0 ? 0.f : 1.0f);
        }
    }

    /**
     * Shows the SKU selector, or a toast when the goods has no specs. An existing dialog, possibly
     * hidden by onResume, is shown again; a new fragment is created only when none exists, so the
     * type argument applies only to a fresh dialog.
     */
    private void showSkuDialog(String type) {
        if (goodsDetail.getSpecList() == null || goodsDetail.getSpecList().size() == 0) {
            ToastUtils.showToast(ShopsGoodsInfoActivity.this, "暂无规格");
        } else {
            if (chooseGoodsDialog == null || chooseGoodsDialog.getDialog() == null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable(SkuSelectDialog.modelKey, goodsDetail);
                bundle.putString(SkuSelectDialog.typeKey, type);
                dialogTransaction = getSupportFragmentManager().beginTransaction();
                chooseGoodsDialog = (SkuSelectDialog) Fragment.instantiate(this, SkuSelectDialog.class.getName(), bundle);
                chooseGoodsDialog.setListener(this);
                chooseGoodsDialog.show(getSupportFragmentManager(), "ShowChooseGoodsFragment");
            } else {
                chooseGoodsDialog.getDialog().show();
            }
        }
    }

    /**
     * Switches the title bar between its two scroll states. Type 1 hides the tabs and uses the
     * plain back, share and comment icons; type 2 shows the tabs with the blue icon set. Alpha
     * fades both. The comment button follows the same eligibility rule as bindCommentSection.
     */
    final void changeTitleStyle(int type, float alpha) {
        if (type == 1) {
            tabLayout.setVisibility(View.GONE);
            titleIcon.setImageResource(R.drawable.hh_goodsinfo_back);
            titleIcon.setAlpha(alpha);
            shareIcon.setImageResource(R.drawable.hh_goodsinfo_share);
            shareIcon.setAlpha(alpha);
            if (!TextUtils.isEmpty(userRole) && "1".equals(userRole) && goodsDetail != null && goodsDetail.getCommentPermission() == 1 && !goodsDetail.isCommented()) {
                commentAddButton.setVisibility(View.VISIBLE);
                commentAddButton.setImageResource(R.drawable.hh_goodsinfo_more);
                commentAddButton.setAlpha(alpha);
            } else {
                commentAddButton.setVisibility(View.GONE);
            }

        } else if (type == 2) {
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.setAlpha(alpha);
            titleIcon.setImageResource(R.drawable.hh_goodsinfo_backblue);
            titleIcon.setAlpha(alpha);

            shareIcon.setImageResource(R.drawable.hh_goodsinfo_shareblue);
            shareIcon.setAlpha(alpha);

            if (!TextUtils.isEmpty(userRole) && "1".equals(userRole) && goodsDetail != null && goodsDetail.getCommentPermission() == 1 && !goodsDetail.isCommented()) {
                commentAddButton.setVisibility(View.VISIBLE);
                commentAddButton.setImageResource(R.drawable.hh_goodsinfo_moreblue);
                commentAddButton.setAlpha(alpha);
            } else {
                commentAddButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 得到自定义的tabView
     */
    public View createTabView(int currentPosition) {
        // Inflates one custom tab view showing tabTitles[currentPosition], so tabTitles must be
        // filled first.
        View view = LayoutInflater.from(this).inflate(R.layout.tablayout_tab_item, null);
        TextView textViewTabName = view.findViewById(R.id.textviewTabName);
        textViewTabName.setText(tabTitles[currentPosition]);
        return view;
    }

    /**
     * Settings for the detail web view: caching and the database API off, JavaScript and DOM
     * storage on. The page is fitted to the screen width through a wide viewport with overview
     * mode, and text zoom is fixed at 100% with zoom disabled, so the system font scale does not
     * resize the page.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebSettings(WebView web) {
        WebSettings settings = web.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDatabaseEnabled(false);

        //支持javascript
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setBlockNetworkImage(false);
        settings.setTextZoom(100);
        web.getSettings().setSupportZoom(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    /**
     * Fills the comment section from the given detail, which is either the full load or the
     * refreshed copy from loadComments. A comment count longer than four characters shows as
     * "999+". Example: "12345" becomes "商品评价(999+)", while "1000" is shown in full.
     */
    private void bindCommentSection(GoodsDetail goodsDetail) {
        if (!TextUtils.isEmpty(userRole) && "1".equals(userRole) && goodsDetail.getCommentPermission() == 1 && !goodsDetail.isCommented()) {
            commentAddButton.setVisibility(View.VISIBLE);
        } else {
            commentAddButton.setVisibility(View.GONE);
        }
        if (goodsDetail.getCommentList() != null && goodsDetail.getCommentList().size() > 0) {
            String commentCount;
            if (TextUtils.isEmpty(goodsDetail.getCommentCount())) {
                commentCount = "商品评价";
            } else {
                if (goodsDetail.getCommentCount().length() > 4) {
                    commentCount = String.format("商品评价(%s)", "999+");
                } else {
                    commentCount = String.format("商品评价(%s)", goodsDetail.getCommentCount());
                }
            }
            commentCountText.setText(commentCount);
            commentContent.setVisibility(View.VISIBLE);
            commentListView.setDividerHeight(DensityUtil.dip2px(getPageContext(), 1));
            commentListView.setAdapter(new GoodsCommentAdapter(getPageContext(), goodsDetail.getCommentList(), "1"));
        } else {
            commentContent.setVisibility(View.GONE);
        }
    }

    /**
     * Called with the salesman question results; the list is shown and the empty hint hidden.
     */
    final void bindQuestionList(List<QuestionItem> items) {
        questionListView.setAdapter(new QuestionAdapter(this, getPageContext(), items, items));
        questionLayout.setVisibility(View.VISIBLE);
        questionEmptyLayout.setVisibility(View.GONE);
    }

    /**
     * Handler处理数据
     */
    @Override
    public void processHandlerMsg(Message msg) {
        // Any progress dialog is dismissed before dispatch, so every reply ends the loading state
        // its request started.
        if (!isFinishing() && !isDestroyed()) {
            DialogManager.getInstance().dismissProgressDialog();
        }
        switch (msg.what) {
            // Goods load result in arg1: 100 binds the page and starts the follow-up loads; -1 and
            // 100001 mark the load failed; any other code shows the no-data state.
            case 0:
                int arg = msg.arg1;
                if (arg != -1) {
                    if (arg == 100) {
                        // Related goods are requested once; other follow-ups run on every
                        // successful load.
                        if (firstLoad) {
                            loadRelatedGoods();
                            firstLoad = false;
                        }
                        changeLoadState(LoadState.SUCCESS);
                        loadRecommendTip();
                        bindGoodsInfo();
                        loadSalesmanQuestions();
                        break;
                    } else if (arg != 100001) {
                        changeLoadState(LoadState.NODATA);
                        break;
                    }
                }
                changeLoadState(LoadState.FAILED);
                break;
            // Favorite toggle result: shows the server text, then flips the local flag and icon
            // with a confirmation toast. RESULT_OK tells the opener that the favorite state may
            // have changed.
            case 1:
                DialogManager.getInstance().showToastText(getPageContext(), (String) msg.obj);
                if ("1".equals(goodsDetail.getIsCollect())) {
                    goodsDetail.setIsCollect("0");
                    collectText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.global_collection_unselected, 0, 0);
                    collectText.setTextColor(ContextCompat.getColor(getPageContext(), R.color.textColorHightLight));
                    ToastUtils.showToast(ShopsGoodsInfoActivity.this, "取消收藏");
                } else {
                    goodsDetail.setIsCollect("1");
                    collectText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.global_collection_selected, 0, 0);
                    collectText.setTextColor(ContextCompat.getColor(getPageContext(), R.color.bgColorRed));
                    ToastUtils.showToast(ShopsGoodsInfoActivity.this, "收藏成功");
                }
                setResult(RESULT_OK);
                break;
            // Cart change: notifies other screens through CartChangedEvent and reloads the count.
            case 2:
                CartChangedEvent response = new CartChangedEvent();
                EventBus.getDefault().post(response);
                loadCartCount();
                break;
            // Related goods arrived: the adapter is created on first use and refreshed afterwards.
            // Tabs are built only for page 1.
            case relatedGoodsWhat:
                if (relatedGoodsAdapter != null) {
                    relatedGoodsAdapter.notifyDataSetChanged();
                } else {
                    if (relatedGoodsRecycler != null) {
                        relatedGoodsAdapter = new RelatedGoodsListAdapter(ShopsGoodsInfoActivity.this, relatedGoods);
                        relatedGoodsRecycler.setAdapter(relatedGoodsAdapter);
                    }
                }
                if (currentPage == 1) {
                    initTabs();
                }
                break;
            // Cart count arrived: updates the badge with the "99+" rule and posts the count as
            // text for other screens.
            case 11:
                if (cartCountButton != null) {
                    if (cartCount == 0) {
                        cartCountButton.setVisibility(View.INVISIBLE);
                    } else {
                        cartCountButton.setVisibility(View.VISIBLE);
                        if (cartCount > 99) {
                            cartCountButton.setText("99+");
                        } else {
                            cartCountButton.setText(String.valueOf(cartCount));
                        }
                    }
                    CartCountEvent cartCountEvent = new CartCountEvent();
                    cartCountEvent.setCount(String.valueOf(cartCount));
                    EventBus.getDefault().post(cartCountEvent);
                }
                break;
            case goodsListWhat:
                if (currentPage == 1) {
                    initTabs();
                }
                break;
            // Recommendation tip: shown only for code 100 with non-empty text. A non-zero goods id
            // is preferred over a non-zero activity goods id. When both are 0, recommendGoodsId
            // keeps its previous value.
            case 12:
                if (recommendResult != null && recommendResult.getCode() == 100) {
                    if (!StringUtils.isEmpty(recommendResult.getTipText())) {
                        recommendText.setVisibility(View.VISIBLE);
                        recommendText.setText(recommendResult.getTipText());
                        if (recommendResult.getGoodsId() != 0) {
                            recommendGoodsId = String.valueOf(recommendResult.getGoodsId());
                        } else if (recommendResult.getActivityGoodsId() != 0) {
                            recommendGoodsId = String.valueOf(recommendResult.getActivityGoodsId());
                        }
                    } else {
                        recommendText.setVisibility(View.GONE);
                    }
                } else {
                    recommendText.setVisibility(View.GONE);
                }
                break;
            // Customer service found. The chat opens only when the service user id is neither "0"
            // nor the current user; otherwise a toast says one cannot chat with oneself.
            case chatReadyWhat:
                DialogManager.getInstance().dismissProgressDialog();
                chatTarget = serviceInfo.getService();
                salesmanTarget = serviceInfo.getTarget();
                if (chatTarget != null && !chatTarget.getUserId().equals("0") && !chatTarget.getUserId().equals(UserUtils.getUserId(this))) {
                    Intent intent = new Intent(this, ChatActivity.class);
                    intent.putExtra(ChatActivity.EXTRA_STORE_USER_ID, chatTarget.getUserId());
                    intent.putExtra(ChatActivity.EXTRA_CHAT_ROOM_RECEIVE_NAME, chatTarget.getNickname());
                    intent.putExtra(ChatActivity.EXTRA_CHAT_ROOM_RECEIVE_PORTRAIT, chatTarget.getPortrait());
                    intent.putExtra(ChatActivity.EXTRA_GOODS_IMAGE_URL, goodsDetail.getGoodsImg());
                    intent.putExtra(ChatActivity.EXTRA_GOODS_NAME, goodsDetail.getGoodsName());
                    intent.putExtra(ChatActivity.EXTRA_GOODS_ID, goodsDetail.getGoodsId());
                    // A non-empty parent id other than "0" marks a sub-account: its own account id
                    // goes as the sub id and the parent account id as the target.
                    if (!TextUtils.isEmpty(chatTarget.getParentId()) && !chatTarget.getParentId().equals("0")) {
                        //  子账户id
                        intent.putExtra(ChatActivity.EXTRA_SUB_ID, chatTarget.getAccountId());
                        intent.putExtra(ChatActivity.EXTRA_TARGET_ID, chatTarget.getParentAccountId());
                    } else {
                        //  主账户id
                        intent.putExtra(ChatActivity.EXTRA_TARGET_ID, chatTarget.getAccountId());
                    }
                    // minPrice and maxPrice are set only in bindGoodsInfo when the goods has at
                    // least one SKU; they stay null otherwise, and then an empty price is sent.
                    if (minPrice == null || maxPrice == null) {
                        intent.putExtra(ChatActivity.EXTRA_GOODS_PRICE, "");
                    } else if (maxPrice.compareTo(minPrice) == 0) {
                        intent.putExtra(ChatActivity.EXTRA_GOODS_PRICE, minPrice.toString() + "~" + minPrice.toString());
                    } else {
                        intent.putExtra(ChatActivity.EXTRA_GOODS_PRICE, minPrice.toString() + "~" + maxPrice.toString());
                    }
                    // Salesmen (userRole "1") enter the chat with the salesman role, everyone else
                    // as a customer.
                    if (!TextUtils.isEmpty(userRole) && userRole.equals("1")) {
                        intent.putExtra(ChatActivity.EXTRA_ROLE, ChatRole.SALEMAN.getValue());
                    } else {
                        intent.putExtra(ChatActivity.EXTRA_ROLE, ChatRole.CUSTOMER.getValue());
                    }
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(this, "不能和自己聊天");
                }
                break;
            case chatFailWhat:
                DialogManager.getInstance().dismissProgressDialog();
                ToastUtils.showToast(ShopsGoodsInfoActivity.this, "获取不到客服信息");

                break;
            // Generic request error: arg1 -1 shows the network error string, otherwise the text in
            // obj.
            case 100:
                if (msg.arg1 == -1) {
                    DialogManager.getInstance().showToast(getPageContext(), R.string.hh_net_error);
                } else {
                    DialogManager.getInstance().showToastText(getPageContext(), (String) msg.obj);
                }
                break;
            // Apply succeeded: leaves review mode and reloads the goods, so bindGoodsInfo shows
            // the normal bottom bar.
            case applySuccessWhat:
                DialogManager.getInstance().dismissProgressDialog();
                ToastUtils.showToast(this, "申请成功");
                isReviewing = false;
                showApplySale = false;
                loadGoodsInfo();
                break;
            // Apply accepted for review: stays in review mode without the apply action and reloads
            // the goods.
            case applyReviewWhat:
                DialogManager.getInstance().dismissProgressDialog();
                ToastUtils.showToast(this, "申请成功，审核中");
                isReviewing = true;
                showApplySale = false;
                loadGoodsInfo();
                break;
            // Apply failed: shows the server message, or a default failure text when obj is null
            // or empty.
            case applyFailWhat:
                DialogManager.getInstance().dismissProgressDialog();
                if (msg.obj == null || TextUtils.isEmpty(msg.obj.toString())) {
                    ToastUtils.showToast(this, "申请上架失败");
                } else {
                    ToastUtils.showToast(this, msg.obj.toString());

                }
                break;
            // Comment refresh posted by loadComments: only the comment section is rebound, from
            // the newly fetched detail.
            case 16://评论
                GoodsDetail commentDetail = (GoodsDetail) msg.obj;
                bindCommentSection(commentDetail);
                break;
            default:
                break;
        }


    }

    /**
     * Required by SkuSelectDialog.SkuSelectListener; finishing a selection triggers no action on
     * this page.
     */
    @Override
    public void onChooseFinished() {

    }
}
