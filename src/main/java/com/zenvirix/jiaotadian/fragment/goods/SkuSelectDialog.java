/*
 * Shows a bottom dialog where the user picks quantities for a goods item's SKUs, spread over one
 * tab per spec group, and adds them to the cart. onCreateView reads the GoodsDetail from the
 * arguments and binds the views. It then runs setupViews, which calls setupSpecTabs to filter the
 * SKU list, zero every quantity and build one SpecSelectFragment per tab; updatePriceRange then
 * fills the price header. Each SpecSelectEvent received from EventBus runs editSpec, which
 * recomputes the header, the total and the minimum-order tip. The chosen quantity of each SKU is
 * stored in its displayPrice field, and editSpec, addToCart and clearSelections all read or reset
 * that field in the model's SKU list. Pressing the add button checks the selection, may ask for
 * confirmation of the weight and batch values, and then calls addToCart, which starts a background
 * sync.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.a.ApiService;
import com.zenvirix.jiaotadian.a.RequestBuilder;
import com.zenvirix.jiaotadian.chatdb.CartDao;
import com.zenvirix.jiaotadian.fragment.DialogFragment.TipsDialogFragment;
import com.zenvirix.jiaotadian.data.holder.SpecSelectEvent;
import com.zenvirix.jiaotadian.data.product.CartResponse;
import com.zenvirix.jiaotadian.data.product.GoodsDetail;
import com.zenvirix.jiaotadian.data.product.SkuItem;
import com.zenvirix.jiaotadian.data.product.SkuOption;
import com.zenvirix.jiaotadian.data.product.SpecGroup;
import com.zenvirix.jiaotadian.shop.ApiResult;
import com.zenvirix.jiaotadian.shop.FormResponse;
import com.zenvirix.jiaotadian.shop.ParamItem;
import com.zenvirix.jiaotadian.network.ApiClient;
import com.zenvirix.jiaotadian.network.ApiRequest;
import com.zenvirix.jiaotadian.util.LoginChecker;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.view.MineWealthViewPager;
import com.zenvirix.jiaotadian.view.ZQImageViewRoundOval;
import com.wildma.idcardcamera.utils.ScreenUtils;

import app.common.DensityUtil;
import app.common.ToastUtils;
import app.image.loader.ImageLoader;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own button clicks and listens for the end of a slide animation. Once the animation
 * ends, the animated view is removed and the dialog is dismissed shortly afterwards.
 */
public class SkuSelectDialog extends DialogFragment implements View.OnClickListener,
        Animator.AnimatorListener {
    /**
     * Created at the end of onCreateView, so it is null before the view exists.
     */
    CartDao helper;
    CartResponse cartResponse;
    /**
     * Set from the argument bundle under modelKey in onCreateView. Its SKU list is replaced with a
     * filtered list in setupSpecTabs.
     */
    private GoodsDetail model;
    private TabLayout tabLayout;
    private MineWealthViewPager viewPager;
    private RelativeLayout imageLayout;
    private ImageView leftArrowImage;
    private ZQImageViewRoundOval roundImage;
    private FrameLayout frame;
    private RelativeLayout specContainer;
    private RelativeLayout.LayoutParams imageLayoutParams;
    private LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    private LinearLayout contentLayout;
    private TextView priceText;
    private TextView originalPriceText;
    private LinearLayout rangeLayout;
    private TextView rangeMinText;
    private TextView rangeMaxText;
    private TextView rangeLabel;
    private TextView maxLabel;
    private TextView maxPriceText;
    private ImageView closeIcon;
    TextView weightText;
    TextView batchText;
    private RelativeLayout weightLayout;
    private TextView specText;
    private RelativeLayout batchLayout;
    private TextView skuCodeText;
    private TextView titleText;
    private LinearLayout tagsLayout;
    private LinearLayout actionLayout;
    private LinearLayout tipLayout;
    private TextView tipText;
    private TextView totalText;
    private TextView addToCartButton;
    private CheckBox checkBox;
    private RelativeLayout bonusLayout;
    private TextView helpText;
    private RelativeLayout bottomBar;

    private RelativeLayout singleSpecLayout;
    private ImageView badgeImage;
    ImageView scrollLeftIcon;
    ImageView scrollRightIcon;

    /**
     * Indexed in parallel with specNames and specValues. Entry i is the page for tab i.
     */
    SpecSelectFragment[] tabFragments;
    String[] specNames;
    private String[] specValues;

    private TextView bonusText;
    Context context;

    /**
     * Stored by setListener for callers that need to know when the choice is finished.
     */
    private SkuSelectListener listener;
    /**
     * Created lazily in onAnimationEnd to post the delayed dismiss.
     */
    private Handler delayHandler;
    /**
     * The last event handled by editSpec. applyStockUpdates copies new stock into it and replays
     * it through editSpec.
     */
    private SpecSelectEvent selectEvent;
    /**
     * Overwritten by editSpec. After the SKU loop there, it holds the price of the last SKU with a
     * non-zero quantity.
     */
    private String price;
    /**
     * Both are set only by updatePriceRange and stay null if the SKU list is empty. resetSelection
     * compares them.
     */
    private BigDecimal maxPrice;
    private BigDecimal minPrice;
    private int animDuration = 500;
    String imageUrl = "";//默认用图片
    /**
     * Total cost as a decimal string. It is reset to "0.00" on every editSpec, and onClick treats
     * "0.00" as no selection.
     */
    String totalPrice = "0.00";
    Window dialogWindow;
    private int specNameLength = 0;//规格名称总长度
    /**
     * Set in setupSpecTabs from the total length and the count of spec names. It decides whether
     * the right scroll arrow is shown.
     */
    boolean scrollable = false;//是否表格过多
    /**
     * Bundle keys. modelKey is read in onCreateView, and both modelKey and listKey are written
     * into each tab fragment's arguments.
     */
    public static String modelKey = "model";
    public static String listKey = "list";
    public static String typeKey = "type";
    public static String firstSpecIndexKey = "first_spec_index";
    View rootView;
    /**
     * Index into tabFragments that resetSelection uses to reset only the visible tab's adapter.
     */
    int currentTab = 0;
    String salesmanFlag;//是否是业务员
    /**
     * Initial strings. setupViews replaces them with the param values when the goods has a Weight
     * or BatchNum param. onClick and submitParams send them on as they are.
     */
    String weightValue = "0";//重量
    String batchValue = "0";//批次
    boolean hasWeight = false;//商品参数是否有重量
    boolean hasBatch = false;//商品参数是否有批次
    /**
     * Stay null unless setupViews finds the matching param. BatchNum counts only for a salesman.
     * The null checks in onClick and submitParams rely on this.
     */
    ParamItem weightParam = null;//规格参数
    ParamItem batchParam = null;//规格参数
    boolean selfSalesman;//自己是否是业务员
    List<ApiResult> updatedItems;

    @SuppressLint("HandlerLeak")
    Handler handler = new AddToCartHandler(this);
    DialogInterface.OnKeyListener keyListener = new CartBackKeyListener(this);

    @Subscribe
    public void editSpec(SpecSelectEvent event) {
        selectEvent = event;
        rangeLabel.setVisibility(View.GONE);
        maxLabel.setVisibility(View.GONE);
        maxPriceText.setVisibility(View.GONE);
        //判断图片
        if (!TextUtils.isEmpty(event.getSkuImage())) {
            imageUrl = event.getSkuImage();
        } else {
            imageUrl = event.getSpecImage();
            if (TextUtils.isEmpty(imageUrl)) {
                imageUrl = model.getGoodsImg();
            }
        }
        if (!TextUtils.isEmpty(event.getSpecText())) {
            specText.setText(event.getSpecText());
        } else {
            specText.setText("");
        }

        ImageLoader.getInstance().loadArgb8888(context, R.drawable.default_image, imageUrl, roundImage);
        // Logged-out users get no price header and no bottom bar. The total below is still
        // computed.
        if (!LoginChecker.isLogin(getContext())) {
            actionLayout.setVisibility(View.INVISIBLE);
            bottomBar.setVisibility(View.GONE);
        } else {
            actionLayout.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            // The member price is used only when isMember is "1" and the member price is not one
            // of the zero strings "0", "0.0", "0.00" or "0.000".
            if (!TextUtils.isEmpty(model.getIsMember()) && model.getIsMember().equals("1") && !TextUtils.isEmpty(event.getMemberPrice()) &&
                    !event.getMemberPrice().equals("0.000") && !event.getMemberPrice().equals("0.00") && !event.getMemberPrice().equals("0.0") && !event.getMemberPrice().equals("0")) {
                price = event.getMemberPrice();
            } else {
                price = event.getPrice();
            }
            priceText.setText(price);
            // The strikethrough original price is hidden when it is empty or one of the zero
            // strings.
            if (TextUtils.isEmpty(event.getOriginalPrice()) || "0".equals(event.getOriginalPrice()) || "0.0".equals(event.getOriginalPrice()) || "0.00".equals(event.getOriginalPrice()) || "0.000".equals(event.getOriginalPrice())) {
                originalPriceText.setVisibility(View.GONE);
            } else {
                originalPriceText.setVisibility(View.VISIBLE);
                originalPriceText.setText(String.format("¥ %s", event.getOriginalPrice()));
                originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }

        }
        totalPrice = "0.00";
        // A shared goods item (isShare == 1) shows the share price and range from the event. Any
        // other value hides that row but keeps its space (INVISIBLE).
        if (model.getIsShare() == 1) {
            String sharePrice = event.getSharePrice();
            String shareRange = event.getShareRange();
            rangeLayout.setVisibility(View.VISIBLE);
            rangeMinText.setText(sharePrice);
            rangeMaxText.setText(shareRange);
        } else {
            rangeLayout.setVisibility(View.INVISIBLE);
        }
        skuCodeText.setText(event.getSkuCode());
        //显示要购买的价格
        List<SkuItem> originalItems = model.getSkuList();
        // These stay null until a SKU with a non-zero quantity (displayPrice) is found. In that case totalPrice
        // keeps "0.00", which is the value onClick treats as nothing selected.
        BigDecimal total = null;
        BigDecimal totalCount = null;
        // Locale.US makes the formatted number use '.' as the decimal separator, so the BigDecimal
        // constructor can parse it under any device locale.
        DecimalFormat df = new DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.US));
        for (int i = 0; i < originalItems.size(); i++) {
            SkuItem item = originalItems.get(i);
            // price is overwritten on each iteration, so after the loop it holds the price of the
            // last SKU that has a non-zero quantity.
            if (!TextUtils.isEmpty(item.getDisplayPrice()) && !item.getDisplayPrice().equals("0")) {
                // A non-empty extra value on the SKU takes priority over both the member price and
                // the sell price.
                if (!TextUtils.isEmpty(item.getExtra())) {
                    price = item.getExtra();
                } else if (!TextUtils.isEmpty(model.getIsMember()) && model.getIsMember().equals("1") && !TextUtils.isEmpty(item.getMemberPrice()) &&
                        !item.getMemberPrice().equals("0.000") && !item.getMemberPrice().equals("0.00") && !item.getMemberPrice().equals("0.0") && !item.getMemberPrice().equals("0")) {
                    price = item.getMemberPrice();
                } else {
                    price = item.getSellPrice();
                }
                // The quantity is parsed as a double here but with Integer.parseInt in addddToCart. A
                // fractional quantity would pass here and throw in addToCart.
                double count = Double.parseDouble(item.getDisplayPrice());
                // Rounds each line total to three decimals before summing. For example, price
                // "2.5" and quantity 3 give 7.500, and a second line of 1.2 x 2 gives 2.400, for a
                // totalPrice of "9.900".
                BigDecimal tempTotal = new BigDecimal(df.format(Double.parseDouble(price) * count));
                // new BigDecimal(double) holds whole-number quantities exactly, so totalCount is
                // an exact count for integer quantities.
                totalCount = totalCount == null ? new BigDecimal(count) : totalCount.add(new BigDecimal(count));
                total = total == null ? tempTotal : total.add(tempTotal);
            }
        }
        if (total != null) {
            totalPrice = total.toString();
        }
        totalText.setText(totalPrice);

        //判断是否显示起订量
        if (model.getIsMinOrder() == 1 && model.getMinOrderNum() > 0 && !TextUtils.isEmpty(model.getUnit())
                && !TextUtils.isEmpty(model.getGroupUnit())) {
            tipLayout.setVisibility(View.VISIBLE);
            if (totalCount == null) {
                totalCount = new BigDecimal(0.0);
            }
            String unit = model.getUnit();
            String minUnit = model.getGroupUnit();
            int quantity = model.getMinOrderNum();
            //当前选择的数量
            int count = totalCount.intValue();
            //可以购买的组数
            int group = (int) Math.floor(count / quantity);
            //还需购买的数量
            int need = quantity - (count - group * quantity);
            String countTip = String.format("共 <font color='#EC2021'>%s</font> %s,<font color='#EC2021'>%s</font> %s,还差 <font color='#EC2021'>%s</font> %s满 %s %s", count, unit, group, minUnit, need, unit, "1", minUnit);
            String toastTip = String.format("共 <font color='#EC2021'>%s</font> %s,<font color='#EC2021'>%s</font> %s", count, unit, group, minUnit);
            // need equals quantity when count is an exact multiple, including 0 (count 10,
            // quantity 5 gives need 5). In that case the shorter text without the "still needed"
            // part is shown.
            tipText.setText(Html.fromHtml(need == quantity ? toastTip : countTip));
        } else {
            tipLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Only ObjectAnimators are expected here, since the target is read from the cast.
        ObjectAnimator slideAnim = (ObjectAnimator) animator;

        //remove view
        View target = (View) slideAnim.getTarget();
        // Removes the animated view from the spec container before the dismiss is posted.
        specContainer.removeView(target);
        //dismiss dialog
        if (delayHandler == null) {
            delayHandler = new Handler();
        }
        // The dismiss runs 100 ms after the animation ends, on a handler created on the first
        // call.
        delayHandler.postDelayed(new DismissDialogTask(this), 100);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.info_button:
                // Buying is blocked when the shop's user id matches the logged-in user. The check
                // is skipped when either id is empty or the shop id is "0".
                if (!TextUtils.isEmpty(model.getShopUserId()) && !TextUtils.isEmpty(UserUtils.getUserId(context)) && !model.getShopUserId().equals("0")) {
                    if (model.getShopUserId().equals(UserUtils.getUserId(context))) {
                        ToastUtils.showToast(context,"您不能购买自己店铺的商品。");
                        return;
                    }
                }
                // totalPrice is "0.00" until editSpec finds at least one SKU with a non-zero
                // quantity, so this blocks an empty cart.
                if (TextUtils.isEmpty(totalPrice) || "0.00".equals(totalPrice)) {
                    ToastUtils.showToast(context, "请选择要购买的商品");
                    return;
                }
                // The confirmation text includes the weight part when weightParam exists and the
                // batch part when batchParam exists. With neither, no dialog is shown and
                // addToCart runs straight away.
                String tip = "";
                if (weightParam != null) {
                    tip += "您当前选择的重量是" + weightValue + "g";
                }
                if (batchParam != null) {
                    tip += ",生产模单次产出量是" + batchValue + "个";
                }
                if (!TextUtils.isEmpty(tip)) {
                    tip += "，确定加入购物车吗?";
                    Bundle bundle = new Bundle();
                    bundle.putString(TipsDialogFragment.msgKey, tip);
                    bundle.putString(TipsDialogFragment.cancelKey, "取消");
                    bundle.putString(TipsDialogFragment.sureKey, "确定");
                    TipsDialogFragment cameraInstance = (TipsDialogFragment) Fragment.instantiate(getContext(),
                            TipsDialogFragment.class.getName(),
                            bundle);
                    // The confirm dialog is shown in the child fragment manager, and its listener
                    // gets both this dialog and the tips dialog.
                    cameraInstance.setOnOptionClickListener(new ViewSelectListener(this, cameraInstance));
                    cameraInstance.show(getChildFragmentManager(), "tipsCommonFragment");
                } else {
                    addToCart();
                }
                break;
            case R.id.close_image://关闭

                if (getDialog() != null) {
                    // hide() keeps the dialog and its state, so the chosen quantities are still
                    // there if it is shown again.
                    getDialog().hide();
                }
                break;
            case R.id.image_layout:
                break;
            default:
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the dialog's content is set. DialogFragment attaches the returned view
        // after onCreateView, so it is early enough here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        context = getContext();
        dialogWindow = getDialog().getWindow();
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;//可设置dialog的位置
        dialogWindow.setAttributes(lp);
        // Temporary size. The setLayout call with the display metrics further down replaces it.
        dialogWindow.setLayout(ScreenUtils.getScreenWidth(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT); //设置宽高
        dialogWindow.setBackgroundDrawable(new ColorDrawable());
        getDialog().setCanceledOnTouchOutside(true);//dismiss on touch
        rootView = inflater.inflate(R.layout.layout_sku_select_dialog, (ViewGroup) dialogWindow.findViewById
                (android.R.id.content), false);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float density = dm.density;
        int width = dm.widthPixels;//屏幕宽度
        int height = dm.heightPixels;//屏幕高度


        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setStatusBarColor(Color.TRANSPARENT);
        // The window takes the full display width and height. The transparent background set just
        // above lets the layout's own shape show through.
        dialogWindow.setLayout(width, height);
        dialogWindow.getAttributes().windowAnimations = R.style
                .custom_anim_slide_up_down;
        model = (GoodsDetail) getArguments().getSerializable(modelKey);
        List<SpecGroup> originalSpecs = model.getSpecList();
        List<SkuItem> originalItems = model.getSkuList();
        imageLayout = rootView.findViewById(R.id.image_layout);
        // The header image height is a fraction of the screen height set by the SKU count. For
        // example, a 1920 px screen with three or more SKUs gives 240 px. Both spec branches use
        // the same divisors: /5 for one SKU, /6 for two, /8 for more, and /6 when there are none.
        if (originalItems.size() == 0) {//没有商品,给默认高度
            height = height / 6;
        } else {
            if (originalSpecs.size() == 0) {
                int productCount = originalItems.size();
                switch (productCount) {
                    case 1:
                        height = height / 5;
                        break;
                    case 2:
                        height = height / 6;
                        break;
                    default:
                        height = height / 8;
                        break;
                }

            } else {
                int productCount = originalItems.size();
                switch (productCount) {
                    case 1:
                        height = height / 5;
                        break;
                    case 2:
                        height = height / 6;
                        break;
                    default:
                        height = height / 8;
                        break;
                }
            }
        }

        imageLayoutParams = new RelativeLayout.LayoutParams(width,
                height);
        imageLayout.setLayoutParams(imageLayoutParams);
        roundImage = rootView.findViewById(R.id.iv_shop_school);
        roundImage.setType(1);
        roundImage.setRoundRadius(20);
        frame = rootView.findViewById(R.id.frame);
        specContainer = rootView.findViewById(R.id.specContainer);
        contentLayout = rootView.findViewById(R.id.content_layout);
        badgeImage = rootView.findViewById(R.id.badge);
        leftArrowImage = rootView.findViewById(R.id.left_image);
        closeIcon = rootView.findViewById(R.id.close_image);
        priceText = rootView.findViewById(R.id.price_text);
        titleText = rootView.findViewById(R.id.title_text);
        originalPriceText = rootView.findViewById(R.id.original_price_text);
        rangeLayout = rootView.findViewById(R.id.range_layout);
        rangeMinText = rootView.findViewById(R.id.shared_min_text);
        rangeMaxText = rootView.findViewById(R.id.shared_max_text);
        rangeLabel = rootView.findViewById(R.id.shared_range_label);
        maxLabel = rootView.findViewById(R.id.max_price_label);
        maxPriceText = rootView.findViewById(R.id.max_price_text);
        skuCodeText = rootView.findViewById(R.id.sku_code_text);
        specText = rootView.findViewById(R.id.select_spec_text);
        totalText = rootView.findViewById(R.id.price_text_total);
        addToCartButton = rootView.findViewById(R.id.info_button);
        bottomBar = rootView.findViewById(R.id.bottom_layout);
        tabLayout = rootView.findViewById(R.id.tab_layout);
        viewPager = rootView.findViewById(R.id.vp_recycler_content);
        scrollLeftIcon = rootView.findViewById(R.id.left_scroll_image);
        scrollRightIcon = rootView.findViewById(R.id.image_right);
        tipLayout = rootView.findViewById(R.id.tip_layout);
        tipText = rootView.findViewById(R.id.tip_text);
        checkBox = rootView.findViewById(R.id.check_box);
        bonusLayout = rootView.findViewById(R.id.rl_bonus);
        bonusText = rootView.findViewById(R.id.bonus_text);

        Glide.with(getContext()).load(R.drawable.left_arrow).into(scrollLeftIcon);
        Glide.with(getContext()).load(R.drawable.right_arrow).into(scrollRightIcon);
        viewPager.setNoScroll(false);
        singleSpecLayout = rootView.findViewById(R.id.single_spec_layout);

        imageLayout.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
        addToCartButton.setOnClickListener(this);
        // Focus is requested so the dialog's key listener gets the back key.
        rootView.setFocusable(true);
        rootView.requestFocus();
        rootView.setFocusableInTouchMode(true);
        getDialog().setOnKeyListener(keyListener);
        // The guard stops a second register, which EventBus rejects, if the view is created again
        // while the fragment is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        checkBox.setOnCheckedChangeListener(new StaffPermissionListener(this));
        tagsLayout = rootView.findViewById(R.id.tags_layout);
        weightLayout = rootView.findViewById(R.id.weight_root_layout);
        weightText = rootView.findViewById(R.id.tv_weight);
        helpText = rootView.findViewById(R.id.tv_weight_help);
        batchLayout = rootView.findViewById(R.id.batch_root_layout);
        batchText = rootView.findViewById(R.id.tv_batch);
        actionLayout = rootView.findViewById(R.id.action_layout);
        // Read before setupViews, which uses it to decide whether the BatchNum param applies.
        salesmanFlag = UserUtils.getUserInfo(getContext(), "isSalesman");
        setupViews();
        helper = new CartDao(context);
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeMessages(1);
            handler.removeMessages(2);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Builds "skuId,count|..." from SKUs with a non-zero quantity (displayPrice) and drops the trailing '|'. For
     * example, "12,3|15,1". It then makes the window untouchable and syncs on a background thread.
     * The caller must re-enable touch when the sync ends.
     */
    final void addToCart() {
        // Each quantity string must be an integer for Integer.parseInt. The entry keeps the
        // quantity text as it is.
        int totalCount = 0;
        String newSkuList = "";
        for (int i = 0; i < model.getSkuList().size(); i++) {
            SkuItem temp = model.getSkuList().get(i);
            if (!TextUtils.isEmpty(temp.getDisplayPrice()) && !temp.getDisplayPrice().equals("0")) {
                int count = Integer.parseInt(temp.getDisplayPrice());
                totalCount += count;
                newSkuList += temp.getSkuId() + "," + temp.getDisplayPrice() + "|";
            }
        }
        Log.e("newSkuList", newSkuList + "");
        // Nothing selected means no request and no message here. onClick has already shown a
        // message for that case.
        if (TextUtils.isEmpty(newSkuList)) {
            return;
        }

        // Blocks totals that are not whole multiples of the minimum. For example, minimum 6 and
        // total 8 give 8 % 6 = 2, so a toast is shown and nothing is sent.
        if (model.getIsMinOrder() == 1 && model.getMinOrderNum() > 0 && !TextUtils.isEmpty(model.getUnit())
                && !TextUtils.isEmpty(model.getGroupUnit()) && totalCount % model.getMinOrderNum() != 0) {
            String rangeMinUnit = model.getGroupUnit();
            String toastTip = String.format("该商品还不满%s,满%s才能提交", rangeMinUnit, rangeMinUnit);
            ToastUtils.showToast(getContext(), toastTip);
            return;
        }
        final String skuList = newSkuList.substring(0, newSkuList.length() - 1);
        dialogWindow.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        DialogManager.getInstance().showProgressDialog(getContext(), R.string.added_to_cart, false);
        // The sync runs on a new thread with the joined list, for example "12,3|15,1".
        new Thread(new SyncTask(this, skuList)).start();
    }

    private void setupSpecTabs() {
        List<SkuItem> items = new ArrayList<SkuItem>();
        List<SkuItem> originalItems = model.getSkuList();
        for (int i = 0; i < originalItems.size(); i++) {
            // Despite the variable name, this is the sell price. SKUs whose price is empty or a
            // zero string are left out of the dialog.
            String stock = originalItems.get(i).getSellPrice();
            if (!TextUtils.isEmpty(stock) && !stock.equals("0") && !stock.equals("0.0") && !stock.equals("0.00") &&
                    !stock.equals("0.000")) {
                items.add(model.getSkuList().get(i));
            }
        }

        String para = UserUtils.getUserInfo(getContext(), "isSelfSalesman");
        // Self-buy handling needs both the user's isSelfSalesman flag and the goods allowing
        // self-buy.
        if (!TextUtils.isEmpty(para) && para.equals("1")) {
            if (!TextUtils.isEmpty(model.getAllowedSelfBuy()) && model.getAllowedSelfBuy().equals("1")) {
                selfSalesman = true;
            }
        }
        // From here on, model.getSkuList() returns only the priced SKUs. The tab bundles, the
        // price range and addToCart all use this filtered list.
        model.setSkuList(items);
        if (selfSalesman) {//自己是业务员时，取消自购商品的选中状态
            List<SkuItem> selfList = model.getSkuList();
            for (int i = 0; i < selfList.size(); i++) {
                if (!TextUtils.isEmpty(selfList.get(i).getIsSelfBuy()) && selfList.get(i).getIsSelfBuy().equals("1")) {
                    selfList.get(i).setSelfBuyFlag("1");
                    selfList.get(i).setChecked(false);
                }
            }
        }
        tipLayout.setVisibility(View.GONE);

        //动态规格
        if (model.getSpecList().size() > 0) {
            String nameStr = "";
            String valueStr = "";
            for (int i = 0; i < model.getSpecList().size(); i++) {
                SpecGroup temp = model.getSpecList().get(i);
                String spec = temp.getSpecValueName();
                if (i == model.getSpecList().size() - 1) {
                    nameStr += spec;
                    valueStr += temp.getNewFlag();
                } else {
                    nameStr += spec + ",";
                    valueStr += temp.getNewFlag() + ",";
                }
            }
            String[] tempNameList;
            String[] tempValueList;
            if (nameStr.contains(",")) {
                tempNameList = nameStr.split(",");
                tempValueList = valueStr.split(",");
            } else {
                tempNameList = new String[]{
                        nameStr
                };
                tempValueList = new String[]{
                        valueStr
                };
            }

            specNames = tempNameList;
            specValues = tempValueList;

            //add tab
            tabFragments = new SpecSelectFragment[specNames.length];
            for (int i = 0; i < specNames.length; i++) {
                Bundle bundle = new Bundle();
                List<SkuItem> skuItems = new ArrayList<>();
                // Each tab gets the SKUs whose first spec value id matches its group. Tab i reads
                // spec group i, so the name arrays and the spec list must be the same length.
                SpecGroup temp = model.getSpecList().get(i);
                for (int j = 0; j < model.getSkuList().size(); j++) {
                    if (model.getSkuList().get(j).getFirstSpecValueId().equals(temp.getSpecValueId())) {
                        skuItems.add(model.getSkuList().get(j));
                    }
                }
                bundle.putParcelableArrayList(listKey, (ArrayList<? extends Parcelable>) skuItems);
                bundle.putSerializable(modelKey, model);
                tabLayout.addTab(tabLayout.newTab());
                tabFragments[i] = (SpecSelectFragment) Fragment.instantiate(context,
                        SpecSelectFragment.class
                                .getName(), bundle);
            }
            // Keeping every page alive holds all tab fragments and their state while the user
            // moves between tabs.
            viewPager.setOffscreenPageLimit(tabFragments.length);
        } else if (model.getSpecList().size() == 0) {
            specNames = new String[]{
                    "只有一个规格"
            };
            // Precondition: at least one SKU has a non-zero sell price. Otherwise items.get(0)
            // throws.
            specValues = new String[]{
                    items.get(0).getNewFlag() + ""
            };
            tabFragments = new SpecSelectFragment[1];
            Bundle bundle = new Bundle();
            bundle.putSerializable(modelKey, model);
            bundle.putParcelableArrayList(listKey, (ArrayList<? extends Parcelable>) model.getSkuList());
            tabLayout.addTab(tabLayout.newTab());
            tabFragments[0] = (SpecSelectFragment) Fragment.instantiate(context, SpecSelectFragment
                    .class.getName(), bundle);
            singleSpecLayout.setVisibility(View.GONE);
            viewPager.setOffscreenPageLimit(1);
        }

        List<SkuItem> list = model.getSkuList();
        for (int i = 0; i < list.size(); i++) {
            SkuItem temp = list.get(i);
            // Every quantity starts at 0, so any earlier quantity in the model is discarded when the
            // dialog is built.
            temp.setDisplayPrice("0");//设置选择的初始数量
        }
        // Example: three names of total length 16 exceed 15 with more than two tabs, so the strip
        // scrolls. Four short names of total length 10 also scroll, because there are more than
        // three.
        for (String spec : specNames) {
            specNameLength = specNameLength + spec.length();
        }
        if (specNameLength > 15) {
            if (specNames.length > 2) scrollable = true;
        } else {
            if (specNames.length > 3) scrollable = true;
        }
        // View.setOnScrollChangeListener exists only from API 23, so older devices get no
        // scroll-driven arrow updates.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tabLayout.setOnScrollChangeListener(new ScrollVisibilityListener(this));
        }
        if (scrollable) {
            scrollRightIcon.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(R.drawable.left_arrow).into(scrollLeftIcon);
            Glide.with(getContext()).load(R.drawable.right_arrow).into(scrollRightIcon);
        } else {
            scrollRightIcon.setVisibility(View.INVISIBLE);
        }
        // Each arrow tap scrolls the tab strip by one third of the width returned by ScreenUtils.getScreenWidth.
        scrollLeftIcon.setOnClickListener(view -> tabLayout.smoothScrollTo(tabLayout.getScrollX() - ScreenUtils.getScreenWidth(getContext()) / 3, 0));
        scrollRightIcon.setOnClickListener(view -> tabLayout.smoothScrollTo(tabLayout.getScrollX() + ScreenUtils.getScreenWidth(getContext()) / 3, 0));
        // The adapter must be set before setupWithViewPager, which builds the tabs from it. The
        // custom tab views are set afterwards because those tabs are rebuilt.
        viewPager.setAdapter(new ProductPagerAdapter(this, getChildFragmentManager()));
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < specNames.length; i++) {
            View tabView = createTabView(specNames, specValues, i);
            tabLayout.getTabAt(i).setCustomView(tabView);
        }
        Log.e("height", tabLayout.getWidth() + "");
    }

    /**
     * Sends the weight and batch values as param_code/param_value pairs. If neither param exists,
     * the array is empty. A JSONException is only printed, and the request still goes out with
     * whatever was built.
     */
    final void submitParams() {
        JSONArray array = null;
        try {
            array = new JSONArray();
            if (weightParam != null) {
                JSONObject weightJson = new JSONObject();
                weightJson.put("param_code", weightParam.getParamCode());
                weightJson.put("param_value", weightValue);
                array.put(weightJson);
            }
            if (batchParam != null) {
                JSONObject batchJson = new JSONObject();
                batchJson.put("param_code", batchParam.getParamCode());
                batchJson.put("param_value", batchValue);
                array.put(batchJson);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        DialogManager.getInstance().showProgressMessage(getContext(), "正在提交", false);
        new ApiRequest().execute(ApiClient.create(ApiService.class)
                .saveGoodsParams(RequestBuilder.buildGoodsParams(model.getGoodsId(), "0", array)), new SubmitResponseCallback(this));
    }

    /**
     * Clears every SKU's spec key, spec name and quantity, and deselects all of its options. The
     * header is not changed; resetSelection handles that.
     */
    final void clearSelections() {
        //重置规格选择状态
        ArrayList<SkuItem> skuItems = model.getSkuList();
        for (int i = 0; i < skuItems.size(); i++) {
            SkuItem item = skuItems.get(i);
            item.setSpecKey("");
            item.setSpecName("");
            item.setDisplayPrice("0");
            List<SkuOption> tags = item.getOptionList();
            for (int j = 0; j < tags.size(); j++) {
                SkuOption option = tags.get(j);
                option.setSelected(false);
            }
        }
    }

    /**
     * Precondition: updatePriceRange has set minPrice and maxPrice, which needs a non-empty SKU
     * list. When the two are equal, only one price is shown and the range labels are hidden.
     */
    final void resetSelection() {
        rangeLabel.setVisibility(View.VISIBLE);
        maxLabel.setVisibility(View.VISIBLE);
        maxPriceText.setVisibility(View.VISIBLE);
        originalPriceText.setVisibility(View.GONE);
        ImageLoader.getInstance().loadArgb8888(context, R.drawable.default_image, model.getGoodsImg(), roundImage);
        if (maxPrice.compareTo(minPrice) == 0) {
            rangeLabel.setVisibility(View.GONE);
            maxLabel.setVisibility(View.GONE);
            maxPriceText.setVisibility(View.GONE);
            priceText.setText(minPrice.toString());
        } else {
            priceText.setText(minPrice.toString());
            maxPriceText.setText(maxPrice.toString());
        }
        specText.setText("");
        skuCodeText.setText("");
        rangeLayout.setVisibility(View.INVISIBLE);
        // Only the visible tab's adapter is reset.
        tabFragments[currentTab].resetAdapter();
    }

    /**
     * Finds the min and max price across SKUs, using the member price under the same rule as
     * editSpec. With an empty SKU list it returns without changing the header.
     */
    private void updatePriceRange() {
        List<SkuItem> items = model.getSkuList();
        DecimalFormat df = new DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.US));
        BigDecimal[] shopPriceList = new BigDecimal[items.size()];
        for (int i = 0; i < items.size(); i++) {
            SkuItem item = items.get(i);
            String tempPrice;
            if (!TextUtils.isEmpty(model.getIsMember()) && model.getIsMember().equals("1")
                    && !TextUtils.isEmpty(item.getMemberPrice()) && !item.getMemberPrice().equals("0.000")
                    && !item.getMemberPrice().equals("0.00")
                    && !item.getMemberPrice().equals("0.0")
                    && !item.getMemberPrice().equals("0")) {
                tempPrice = item.getMemberPrice();//会员价
            } else {
                tempPrice = item.getSellPrice();//规格价格
            }
            // Formatting to three decimals first makes equal prices compare equal and show the
            // same scale. For example, "12.5" becomes 12.500.
            shopPriceList[i] = new BigDecimal(df.format(Double.parseDouble(tempPrice)));
        }
        if (shopPriceList.length == 0) {
            return;
        }
        BigDecimal highestPrice = shopPriceList[0];
        BigDecimal lowestPrice = shopPriceList[0];
        // The first element is both the starting max and the starting min. A value not above the
        // max can still lower the min, so both bounds come out right. Example: 3.000, 1.500 and
        // 5.000 give min 1.500 and max 5.000.
        for (int i = 0; i < shopPriceList.length; i++) {
            //如果比最大值大，做最大值赋值
            if (shopPriceList[i].compareTo(highestPrice) >= 0) {
                highestPrice = shopPriceList[i];
            } else {
                if (shopPriceList[i].compareTo(lowestPrice) < 0) {
                    lowestPrice = shopPriceList[i];
                }
            }
        }
        minPrice = lowestPrice;
        maxPrice = highestPrice;

        Log.e("max", highestPrice.toString());
        Log.e("min", lowestPrice.toString());
        if (highestPrice.compareTo(lowestPrice) == 0) {
            rangeLabel.setVisibility(View.GONE);
            maxLabel.setVisibility(View.GONE);
            maxPriceText.setVisibility(View.GONE);
            priceText.setText(lowestPrice.toString());
        } else {
            rangeLabel.setVisibility(View.VISIBLE);
            maxLabel.setVisibility(View.VISIBLE);
            maxPriceText.setVisibility(View.VISIBLE);
            priceText.setText(lowestPrice.toString());
            maxPriceText.setText(highestPrice.toString());
        }
    }

    @SuppressLint("SetTextI18n")
    private void setupViews() {
        // Runs first because it filters the SKU list and zeroes the quantities, and
        // updatePriceRange reads that list.
        setupSpecTabs();
        titleText.setText(model.getGoodsName());
        imageUrl = model.getGoodsImg();

        price = model.getGoodsPrice();
        updatePriceRange();
        if (model.getIsMinOrder() == 1 && model.getMinOrderNum() > 0 && !TextUtils.isEmpty(model.getUnit())
                && !TextUtils.isEmpty(model.getGroupUnit())) {
            tipLayout.setVisibility(View.VISIBLE);
            // Starts the minimum-order tip at zero count and zero groups. editSpec recomputes it
            // once a selection event arrives.
            String tip = String.format("共 <font color='#EC2021'>%s</font> %s,<font color='#EC2021'>%s</font> %s", "0", model.getUnit(), "0", model.getGroupUnit());
            tipText.setText(Html.fromHtml(tip));
        } else {
            tipLayout.setVisibility(View.GONE);
        }
        rangeLayout.setVisibility(View.INVISIBLE);

        ImageLoader.getInstance().loadArgb8888(context, R.drawable.default_image, imageUrl, roundImage);
        roundImage.setOnClickListener(new ImagePreviewClickListener(this));
        if (model.isHideBottom()) {
            bottomBar.setVisibility(View.GONE);
        } else {
            bottomBar.setVisibility(View.VISIBLE);
            // A sale state of "0" greys the button out, labels it as off shelf, and replaces this
            // click handler with EmptyClickListener.
            if (!TextUtils.isEmpty(model.getSaleState()) && model.getSaleState().equals("0")) {
                addToCartButton.setBackgroundColor(getContext().getResources().getColor(R.color.lightgray));
                addToCartButton.setText("已下架");
                addToCartButton.setOnClickListener(new EmptyClickListener(this));
            } else {
                if (!LoginChecker.isLogin(getContext())) {
                    actionLayout.setVisibility(View.INVISIBLE);
                    bottomBar.setVisibility(View.GONE);
                } else {
                    actionLayout.setVisibility(View.VISIBLE);
                    bottomBar.setVisibility(View.VISIBLE);
                    addToCartButton.setText("加入购物车");
                    addToCartButton.setBackgroundColor(getContext().getResources().getColor(R.color.red));
                    addToCartButton.setOnClickListener(this);
                }
            }
        }
        //处理规格
        if (model.getParamList().size() != 0) {
            // If a code appears more than once, the last matching param wins.
            for (ParamItem param : model.getParamList()) {
                if (param.getParamCode().equals("Weight")) {
                    hasWeight = true;
                    weightParam = param;
                }
                if (param.getParamCode().equals("BatchNum") && !TextUtils.isEmpty(salesmanFlag) && salesmanFlag.equals("1")) {
                    hasBatch = true;
                    batchParam = param;
                }
            }
        }
        if (hasWeight) {
            weightValue = weightParam.getParamValue();
            weightText.setText("当前" + weightParam.getParamName() + "：" + weightParam.getParamValue() + weightParam.getParamUnit());
            weightLayout.setVisibility(View.VISIBLE);
        } else {
            weightLayout.setVisibility(View.GONE);
        }
        if (hasBatch) {
            batchValue = batchParam.getParamValue();
            batchText.setText(batchParam.getParamName() + "：" + batchParam.getParamValue() + batchParam.getParamUnit());
            batchLayout.setVisibility(View.VISIBLE);
            // Only a batch param with a description gets the info icon and a click handler on its
            // text.
            if (!TextUtils.isEmpty(batchParam.getParamDesc())) {
                batchText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_exclamation_circle, 0);
                batchText.setCompoundDrawablePadding(DensityUtil.dip2px(getContext(), 5));
                batchText.setOnClickListener(new ConfirmDialogClickListener(this));
            }
        } else {
            batchLayout.setVisibility(View.GONE);
        }
        // The tags row is shown when at least one of the weight or batch rows is visible.
        if (weightLayout.getVisibility() == View.VISIBLE || batchLayout.getVisibility() == View.VISIBLE) {
            tagsLayout.setVisibility(View.VISIBLE);
        } else {
            tagsLayout.setVisibility(View.GONE);
        }
        new ApiRequest().execute(ApiClient.create(ApiService.class).getSizeList(RequestBuilder.buildSizeParams()), new SizeRequestCallback(this));

        helpText.setOnClickListener(new OpenSeekBarClickListener(this));

    }

    private View createTabView(String[] specNames, String[] specValues, int
            position) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_sku_tab_view, null);
        TextView specText = view.findViewById(R.id.spec_text);
        ImageView newImage = view.findViewById(R.id.discount_new);
        specText.setText(specNames[position]);
        // A flag of "1" shows the discount badge. Passing -1 to the Glide target plays an animated
        // image in an endless loop.
        if ("1".equals(specValues[position])) {
            newImage.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.drawable.tip_discount).into(new GlideDrawableImageViewTarget(newImage, -1));
        } else {
            newImage.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    /**
     * Copies the new stock into each matching SKU in the model's list and into the current
     * selection event, then refreshes each tab's adapter. Afterwards it either replays the last
     * selection through editSpec or, when nothing has been chosen yet, recomputes the price range.
     */
    void applyStockUpdates(List<FormResponse> items) {
        for (int i = 0; i < tabFragments.length; i++) {
            SpecSelectFragment fragment = tabFragments[i];
            List<SkuItem> list = model.getSkuList();
            for (int j = 0; j < list.size(); j++) {
                SkuItem skuItem = list.get(j);
                for (int k = 0; k < items.size(); k++) {
                    FormResponse update = items.get(k);
                    if (update.getSkuId().equals(skuItem.getSkuId())) {
                        skuItem.setStock(update.getStock());
                    }
                    // Precondition: a non-null selectEvent has a non-null SKU id, because equals
                    // is called on it.
                    if (selectEvent != null && selectEvent.getSkuId().equals(update.getSkuId())) {
                        selectEvent.setStock(update.getStock());
                    }

                }
            }
            fragment.refreshAdapter();
        }
        if (selectEvent != null) {
            editSpec(selectEvent);
        } else {
            updatePriceRange();
        }
    }

    public void setListener(SkuSelectListener listener) {
        this.listener = listener;
    }


    public interface SkuSelectListener {

        void onChooseFinished();
    }
}
