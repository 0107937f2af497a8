/*
 * Shows a bottom dialog where the user picks goods specs and quantities. In question mode it hands
 * one chosen spec back through a callback; otherwise it adds the chosen SKUs to the cart.
 * onCreateView reads the arguments (GoodsDetail model, old cart id, question flag), sizes the
 * window, binds the views, registers on EventBus and calls initData, which builds one
 * SpecEditFragment per spec group and shows the price range and the weight and batch parameters.
 * Selections arrive as SpecSelectEvent in editSpec, which refreshes the header and totalPrice.
 * confirmSubmit runs the cart request on a worker thread that reports through handler, and
 * onDestroy nulls handler under the same lock so that thread stops.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.zenvirix.jiaotadian.listener.SpecCallback;
import com.zenvirix.jiaotadian.chatdb.CartDao;
import com.zenvirix.jiaotadian.api.GoodsApi;
import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.fragment.DialogFragment.BaseDialog;
import com.zenvirix.jiaotadian.data.holder.SpecSelectEvent;
import com.zenvirix.jiaotadian.data.product.CartResponse;
import com.zenvirix.jiaotadian.data.product.GoodsDetail;
import com.zenvirix.jiaotadian.data.product.SkuItem;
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
 * <p>
 * 规格选择对话框
 * </p>
 */
public class SpecSelectDialog extends BaseDialog implements View.OnClickListener {
    
    /**
     * Bundle keys shared with the tab fragments: modelKey carries the Serializable GoodsDetail,
     * oldCartIdKey the cart id being replaced, and fromQuestionKey the question-mode flag.
     */
    public static String modelKey = "model";
    public static String oldCartIdKey = "old_cart_id";
    public static String fromQuestionKey = "is_from_question";
    
    // Views
    Window window;
    View rootView;
    Context context;
    
    private ImageView closeButton, backArrow;
    private RelativeLayout headerLayout, submitArea, tabContainer;
    private ZQImageViewRoundOval coverImage;
    private LinearLayout contentLayout, attrLayout, memberLayout, tabHolder, paramLayout;
    private TextView priceText, oldPriceText, nameText, specText, unitText;
    private TextView rangeLabel, rangeSeparator, maxPriceView, stockText;
    private TextView attrKey, attrValue;
    
    // Tab and ViewPager
    private TabLayout tabLayout;
    private MineWealthViewPager viewPager;
    private TextView tipText;
    ImageView scrollLeftArrow, scrollRightArrow;
    private RelativeLayout weightLayout, batchLayout;
    private TextView detailLink;
    TextView weightLabel, batchLabel;
    
    // Tab fragments
    SpecEditFragment[] tabFragments;
    
    // Params
    private GoodsDetail model;
    List<ApiResult> specItems;
    /**
     * Last event received by editSpec; applyStockUpdate writes fresh stock into it and replays it,
     * or falls back to showPriceRange while it is still null.
     */
    private SpecSelectEvent selectedEvent;
    
    // Spec names
    String[] specNames;
    /**
     * Runs parallel to specNames, one entry per tab; createTabView shows the tips icon on a tab
     * whose entry is "1".
     */
    private String[] specFlags;
    
    // Values
    String imageUrl = "";
    /**
     * Reset to "0.00" at each editSpec, then replaced by the summed price times quantity when at
     * least one SKU has a quantity.
     */
    String totalPrice = "0.00";
    private String selectedPrice;
    private String selectedSpecId;
    private String selectedSpecName;
    private String oldCartId;
    /**
     * Set only by showPriceRange, and left null when no SKU is left after filtering;
     * resetSelection compares them, so it needs them set.
     */
    private BigDecimal minPrice, maxPrice;
    
    // Flags
    private int charCount = 0;
    /**
     * Set by initTabs when the tab titles need scroll arrows: more than two tabs whose titles
     * total over 15 characters, or more than three tabs otherwise.
     */
    boolean needsScroll = false;
    private boolean isFromQuestion;
    /**
     * resetSelection clears the selection only in the tab fragment at this index.
     */
    int currentIndex = 0;
    
    // Weight and Batch params
    String weightValue = "0";
    String batchValue = "0";
    /**
     * Both flags are set only in initData while it scans the param list, and they decide whether
     * the weight and batch rows are shown.
     */
    boolean hasWeight = false;
    boolean hasBatch = false;
    /**
     * When non-null, submitParams sends the param's code together with weightValue or batchValue.
     */
    ParamItem weightParam = null;
    ParamItem batchParam = null;
    /**
     * Read from user info in onCreateView before initData, because the batch row is shown only
     * when this equals "1".
     */
    String isSalesman;
    
    // Callbacks and Helpers
    private SpecCallback callback;
    /**
     * Opened in onCreateView and closed in onDestroy under the dialog's lock; the worker thread
     * creates it again if it is null.
     */
    private CartDao cartCache;
    /**
     * Written from the worker thread in confirmSubmit, not on the UI thread.
     */
    private CartResponse cartResult;
    
    /**
     * The worker in confirmSubmit posts what 1 on success and what 2 with the server message on
     * failure; onDestroy sets this to null so a late worker can tell the dialog is gone.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new DialogMessageHandler(this);
    
    /**
     * Installed on the dialog in onCreateView to handle key presses such as back.
     */
    DialogInterface.OnKeyListener keyListener = new BackKeyListener(this);
    
    private LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    private RelativeLayout.LayoutParams headerParams;

    /**
     * Fills the dialog once the views are bound. initTabs must run first because it replaces the
     * model's SKU list with the filtered one, which showPriceRange then reads.
     */
    @SuppressLint("SetTextI18n")
    private void initData() {
        initTabs();



        nameText.setText(model.getGoodsName());
        imageUrl = model.getGoodsImage();
        // Starts as the goods price until editSpec picks a SKU-specific price.
        selectedPrice = model.getGoodsPrice();
        
        showPriceRange();
        // INVISIBLE keeps the row's space, so the layout does not jump when editSpec shows the
        // attribute for attrShowType 1.
        attrLayout.setVisibility(View.INVISIBLE);

        ImageLoader.getInstance().loadArgb8888(context, R.mipmap.chatui_picture_default, imageUrl, coverImage);
        coverImage.setOnClickListener(new ImageClickListener(this));

        // One pass over the params. A "Weight" param is always taken, but "BatchNum" only for a
        // salesman; if a code repeats, the last match wins. getParamList must not be null.
        if (model.getParamList().size() != 0) {
            for (ParamItem param : model.getParamList()) {
                if (param.getParamCode().equals("Weight")){
                    hasWeight = true;
                    weightParam = param;
                }
                if (param.getParamCode().equals("BatchNum")&&!TextUtils.isEmpty(isSalesman) && isSalesman.equals("1")){
                    hasBatch = true;
                    batchParam = param;
                }
            }
        }
        // weightValue starts at the param's current value, so submitParams sends that value unless
        // it is changed later.
        if (hasWeight){
            weightValue = weightParam.getParamValue();
            // For example, name "重量", value "5" and unit "kg" give the label "当前重量：5kg".
            weightLabel.setText("当前"+weightParam.getParamName()+"："+weightParam.getParamValue()+weightParam.getParamUnit());
            weightLayout.setVisibility(View.VISIBLE);
        }else {
            weightLayout.setVisibility(View.GONE);
        }
        if (hasBatch){
            batchValue = batchParam.getParamValue();
            batchLabel.setText(batchParam.getParamName() +"："+ batchParam.getParamValue()+batchParam.getParamUnit());
            batchLayout.setVisibility(View.VISIBLE);
            // The info icon and its click handler are added only when the param carries info text.
            if (!TextUtils.isEmpty(batchParam.getParamInfo())){
                batchLabel.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.live_ic_get_info,0);
                batchLabel.setCompoundDrawablePadding(DensityUtil.dip2px(getContext(),5));
                batchLabel.setOnClickListener(new ShowConfirmClickListener(this  ));
            }
        }else {
            batchLayout.setVisibility(View.GONE);
        }
        // The whole parameter section is hidden only when both the weight row and the batch row
        // are gone.
        if (!(weightLayout.getVisibility() == View.VISIBLE || batchLayout.getVisibility() == View.VISIBLE)){
            paramLayout.setVisibility(View.GONE);
        }else {
            paramLayout.setVisibility(View.VISIBLE);
        }

       // Enqueued asynchronously; the reply is handled by SizeInfoCallback and is not waited for
       // here.
       new ApiRequest().enqueue(ApiClient.create(ApiService.class).getSizeInfo(RequestBuilder.buildSizeInfo()), new SizeInfoCallback(this));
        detailLink.setOnClickListener(new PlatformClickListener(this));
    }


    /**
     * In question mode a spec must have been chosen through editSpec, and setCallback must have
     * been called before this runs.
     */
    private void confirmSubmit() {
        if (isFromQuestion) {
            if (TextUtils.isEmpty(selectedSpecId)){
                ToastUtils.show(getContext(),"请选择规格");
                return;
            }
            callback.onPair(selectedSpecId,selectedSpecName);
        } else {
            // Builds "skuId,qty|skuId,qty" from every SKU whose displayPrice holds a quantity; for
            // example A with "2" and B with "1" give "A,2|B,1|". Only empty values and exactly "0"
            // are skipped.
            String skuParams = "";
            for (int i = 0; i < model.getSkuList().size(); i++) {
                SkuItem sku = model.getSkuList().get(i);
                if (!TextUtils.isEmpty(sku.getDisplayPrice()) && !sku.getDisplayPrice().equals("0")){
                    String qty = sku.getDisplayPrice();
                    skuParams+=sku.getSkuId()+","+qty+"|";
                }
            }
            // If no SKU has a quantity (displayPrice) other than empty or "0", nothing is sent and the user is
            // asked to pick a spec.
            if (TextUtils.isEmpty(skuParams)){
                ToastUtils.show(context,"请选择要购买的商品规格");
                return;
            }
            // skuParams is non-empty here and always ends with "|", so cutting the last character
            // leaves "A,2|B,1".
            skuParams = skuParams.substring(0,skuParams.length()-1);
            // The lambda needs an effectively final copy of the string.
            String finalSkuParams = skuParams;
            // Stops further taps from reaching the dialog window while the cart request runs.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            new Thread(()->{
               // A blocking network call, which is why it runs on its own thread and not on the UI
               // thread.
               String result =  GoodsApi.batchSkuToCart(finalSkuParams,oldCartId,weightValue,batchValue);
                cartResult = new CartResponse(result);
                // Locks the same monitor as onDestroy, so handler and cartCache cannot be cleared
                // or closed mid-update. A null handler means the dialog is already destroyed, and
                // the result is dropped.
                synchronized (SpecSelectDialog.this) {
                if (handler == null) {
                    return;
                }
                // Success needs both code 100 and a non-empty cart id string.
                if (JsonParser.getCode(result) == 100 && !TextUtils.isEmpty(cartResult.getCartIds())){
                    if (cartCache==null){
                        cartCache = new CartDao(context);
                    }
                    // The server may return one id or a comma-separated list; for example "12,15"
                    // becomes two entries.
                    String cartId = cartResult.getCartIds();
                    String[] idArray = {cartId};
                    if (cartId.contains(",")){
                        idArray = cartId.split(",");
                    }
                    // Each returned id is stored locally with status "0". Existing rows are
                    // changed only when marked unselected, and missing rows are added.
                    for (int idIndex = 0; idIndex < idArray.length; idIndex++) {
                        if (cartCache.hasCart(idArray[idIndex])){
                            if (cartCache.isUnselected(idArray[idIndex])){
                                cartCache.updateStatus(idArray[idIndex],"0");
                            }
                        }else {
                            cartCache.addCart(idArray[idIndex],"0");
                        }
                    }

                    // After the new ids are stored, the cart row this dialog replaces is removed
                    // from the local store.
                    if (cartCache.hasCart(oldCartId)){
                        cartCache.removeCart(oldCartId);
                    }
                    // what 1 signals success to handler.
                    Message message = Message.obtain();
                    message.what = 1;
                    handler.sendMessage(message);
                }else {
                    // what 2 carries the server message in obj.
                    Message message = Message.obtain();
                    message.what = 2;
                    message.obj = cartResult.getMessage();
                    handler.sendMessage(message);
                }
                }
            }).start();
        }
    }

    /**
     * Keeps only SKUs whose sellPrice is non-empty and not "0", "0.0", "0.00" or "0.000", and
     * writes that list back into the model, so every later reader sees the filtered list. It then
     * builds one tab and one SpecEditFragment per spec group.
     */
    private void initTabs() {
        List<SkuItem> temp = new ArrayList<>();
        for (int i = 0; i < model.getSkuList().size(); i++) {
            String qty = model.getSkuList().get(i).getSellPrice();
            if (!TextUtils.isEmpty(qty)&&!qty.equals("0")&&!qty.equals("0.0")&&!qty.equals("0.00")&&!qty.equals("0.000")){
                temp.add(model.getSkuList().get(i));
            }
        }
          model.setSkuList(temp);

        tabHolder.setVisibility(View.GONE);
        if (model.getSpecGroupList().size() > 0) {
            // The titles and flags are joined with commas here and split apart again below, giving
            // two arrays of the same length.
            String specGroupNames = "";
            String specGroupIds = "";
            for (int i = 0; i < model.getSpecGroupList().size(); i++) {
                SpecGroup group = model.getSpecGroupList().get(i);
                String specGroupTitle = group.getSpecValueName();
                if (i == model.getSpecGroupList().size() - 1) {
                    specGroupNames += specGroupTitle;
                    specGroupIds += group.getNewFlag();
                } else {
                    specGroupNames += specGroupTitle + ",";
                    specGroupIds += group.getNewFlag() + ",";
                }
            }
            if (specGroupNames.contains(",")) {
                specNames = specGroupNames.split(",");
                specFlags = specGroupIds.split(",");
            } else {
                specNames = new String[]{specGroupNames};
                specFlags = new String[]{specGroupIds};
            }
            tabFragments = new SpecEditFragment[specNames.length];
            // Tab i gets the SKUs whose first spec value id equals group i's specValueId; for
            // example a group with id "7" gets every SKU whose first spec value id is "7".
            for (int i = 0; i < specNames.length; i++) {
                Bundle bundle = new Bundle();
                List<SkuItem> autoList = new ArrayList<>();
                SpecGroup group = model.getSpecGroupList().get(i);
                for (int j = 0; j < model.getSkuList().size(); j++) {
                    if (model.getSkuList().get(j).getFirstSpecValueId().equals(group.getSpecValueId())) {
                        autoList.add(model.getSkuList().get(j));
                    }
                }
                bundle.putParcelableArrayList(SkuSelectDialog.listKey, (ArrayList<SkuItem>) autoList);
                bundle.putSerializable(modelKey, model);
                bundle.putBoolean(fromQuestionKey, isFromQuestion);
                tabLayout.addTab(tabLayout.newTab().setText(specNames[i]));
                tabFragments[i] = (SpecEditFragment) android.support.v4.app.Fragment.instantiate(context, SpecEditFragment.class.getName(), bundle);
            }
            // Setting the offscreen limit to the tab count keeps every page alive, so selections
            // made on hidden tabs survive swiping.
            viewPager.setOffscreenPageLimit(tabFragments.length);

        } else if (model.getSpecGroupList().size() == 0) {
            // With no spec groups there is a single tab with a fixed title holding the whole
            // filtered list. Its flag comes from the first SKU, or is "" when none is left, and
            // the tab strip is hidden.
            specNames = new String[]{"只有一个规格"};
            specFlags = new String[]{temp.isEmpty() ? "" : temp.get(0).getNewFlag() + ""};
            tabFragments = new SpecEditFragment[1];
            Bundle bundle = new Bundle();
            bundle.putSerializable(modelKey, model);
            bundle.putBoolean(fromQuestionKey, isFromQuestion);
            bundle.putParcelableArrayList(SkuSelectDialog.listKey,
                    model.getSkuList());
            tabLayout.addTab(tabLayout.newTab());
            tabFragments[0] = (SpecEditFragment) android.support.v4.app.Fragment.instantiate(context, SpecEditFragment.class.getName(), bundle);
            tabContainer.setVisibility(View.GONE);
            viewPager.setOffscreenPageLimit(1);
        }
        model.getSkuList();
        // Examples: three titles totalling 16 characters need scrolling, four totalling 10 need
        // scrolling, and three totalling 10 do not.
        for (String specName : specNames) {
            charCount += specName.length();
        }
        if (charCount > 15) {
            if (specNames.length > 2) {
                needsScroll = true;
            }
        } else {
            if (specNames.length > 3) {
                needsScroll = true;
            }
        }

        // TabLayout 滚动和切换
        if (needsScroll) {
            scrollRightArrow.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(R.mipmap.seller_general_ic_roll_left).into(scrollLeftArrow);
            Glide.with(getContext()).load(R.mipmap.seller_general_ic_roll_right).into(scrollRightArrow);
        } else {
            scrollRightArrow.setVisibility(View.INVISIBLE);
        }

        // View.setOnScrollChangeListener exists only from API 23, hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            tabLayout.setOnScrollChangeListener(new SpecScrollVisibilityListener(this));
        }

        viewPager.setAdapter(new TabPagerAdapter(this, getChildFragmentManager()));
        viewPager.addOnPageChangeListener(new SpecPageListener(this));

        // setupWithViewPager rebuilds the tabs from the adapter and drops the ones added above, so
        // the custom tab views must be attached after it.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < specNames.length; i++) {
            tabLayout.getTabAt(i).setCustomView(createTabView(specNames, specFlags, i));
        }
    }
    
    /**
     * Sends the weight and batch params as [{"param_code":…,"param_value":…}] for the model's
     * goods id, behind a progress dialog that cannot be cancelled. FormResponseCallback handles
     * the reply. If a put throws, the array keeps the entries added before the failure.
     */
    final void submitParams() {
        JSONArray array = null;
        try {
            array = new JSONArray();
            if (weightParam != null) {
                JSONObject object = new JSONObject();
                object.put("param_code", weightParam.getParamCode());
                object.put("param_value", weightValue);
                array.put(object);
            }
            if (batchParam != null) {
                JSONObject object = new JSONObject();
                object.put("param_code", batchParam.getParamCode());
                object.put("param_value", batchValue);
                array.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DialogManager.getInstance().showProgressDialog(getContext(), "正在提交", false);
        new ApiRequest().enqueue(ApiClient.create(ApiService.class).saveGoodsParams(RequestBuilder.buildGoodsParams(model.getGoodsId(), "0", array)), new FormResponseCallback(this));
    }
    
    /**
     * Returns the header to the unselected state: the min–max range, or a single price when both
     * bounds are equal. It then clears the selection in the current tab. minPrice and maxPrice
     * must already be set by showPriceRange.
     */
    final void resetSelection() {
        rangeLabel.setVisibility(View.VISIBLE);
        rangeSeparator.setVisibility(View.VISIBLE);
        maxPriceView.setVisibility(View.VISIBLE);
        oldPriceText.setVisibility(View.GONE);

        ImageLoader.getInstance().loadArgb8888(context, R.mipmap.chatui_picture_default, model.getGoodsImage(), coverImage);

        if (maxPrice.compareTo(minPrice) == 0) {
            rangeLabel.setVisibility(View.GONE);
            rangeSeparator.setVisibility(View.GONE);
            maxPriceView.setVisibility(View.GONE);
            priceText.setText(minPrice.toString());
        } else {
            priceText.setText(minPrice.toString());
            maxPriceView.setText(maxPrice.toString());
        }

        specText.setText("");
        stockText.setText("");
        attrLayout.setVisibility(View.INVISIBLE);
        tabFragments[currentIndex].clearSelection();
    }
    
    /**
     * Takes each SKU's VIP price when the model's VIP flag is "1" and that price is non-empty and
     * not a zero string, and its sell price otherwise. Each price is formatted to three decimals
     * with US symbols, so the separator is "." in any locale; "12.5" becomes 12.500 and prints
     * that way.
     */
    private void showPriceRange() {
         List<SkuItem> priceList = model.getSkuList();
        DecimalFormat df = new DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.US));
        BigDecimal[] allPrices = new BigDecimal[priceList.size()];

        for (int i = 0; i < priceList.size(); i++) {
            SkuItem sku = priceList.get(i);
            String price;
            if (!TextUtils.isEmpty(model.getVipPriceFlag()) && model.getVipPriceFlag().equals("1") &&
                    !TextUtils.isEmpty(sku.getVipPrice()) && !sku.getVipPrice().equals("0.000") && !sku.getVipPrice().equals("0.00") && !sku.getVipPrice().equals("0.0") && !sku.getVipPrice().equals("0")) {
                price = sku.getVipPrice();
            } else {
                price = sku.getSellPrice();
            }
            allPrices[i] = new BigDecimal(df.format(Double.parseDouble(price)));
        }

        // The first entry seeds both bounds. With no priced SKU the header is left as it is.
        if (allPrices.length == 0) {
            return;
        }
        maxPrice = minPrice = allPrices[0];
        // Example with prices 5, 3, 8: both bounds start at 5, then 3 lowers min to 3, and 8
        // raises max to 8, so the header shows 3 to 8.
        for (int i = 0; i < allPrices.length; i++) {
            if (allPrices[i].compareTo(maxPrice) >= 0) {
                maxPrice = allPrices[i];
            } else if (allPrices[i].compareTo(minPrice) < 0) {
                minPrice = allPrices[i];
            }
        }

        Log.e("max", maxPrice.toString());
        Log.e("min", minPrice.toString());

        if (maxPrice.compareTo(minPrice) == 0) {
            // 只有一个价格 - 隐藏范围标签
            rangeLabel.setVisibility(View.GONE);
            rangeSeparator.setVisibility(View.GONE);
            maxPriceView.setVisibility(View.GONE);
            priceText.setText(minPrice.toString());
        } else {
            // 有价格范围 - 显示范围标签
            rangeLabel.setVisibility(View.VISIBLE);
            rangeSeparator.setVisibility(View.VISIBLE);
            maxPriceView.setVisibility(View.VISIBLE);
            priceText.setText(minPrice.toString());  // 显示最低价
            maxPriceView.setText(maxPrice.toString());  // 显示最高价
        }
    }
    
    /**
     * Called by EventBus when a tab posts a selection, and directly by applyStockUpdate to redraw
     * after a stock change.
     */
    @Subscribe
    public void editSpec(SpecSelectEvent event) {
        selectedEvent = event;
        selectedSpecId = event.getSpecId();

        rangeLabel.setVisibility(View.GONE);
        rangeSeparator.setVisibility(View.GONE);
        maxPriceView.setVisibility(View.GONE);

        // The image falls back in this order: the spec image, then the event's goods image, then
        // the model's goods image.
        if (!TextUtils.isEmpty(event.getSpecImage())) {
            imageUrl = event.getSpecImage();
        } else {
            imageUrl = event.getGoodsImage();
            if (TextUtils.isEmpty(imageUrl))
                imageUrl = model.getGoodsImage();
        }
        if (!TextUtils.isEmpty(event.getSpecName())) {
            specText.setText(event.getSpecName());
        } else {
            specText.setText("");
        }
        ImageLoader.getInstance().loadArgb8888(context, R.mipmap.chatui_picture_default, imageUrl, coverImage);

        // Prices are shown only to logged-in users; when not logged in the member row is hidden
        // and priceText keeps its previous text.
        if (!LoginChecker.isLogin(context)) {
            memberLayout.setVisibility(View.GONE);
        } else {
            memberLayout.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(model.getVipPriceFlag()) &&
                    model.getVipPriceFlag().equals("1") &&
                    (!TextUtils.isEmpty(event.getVipPrice()) && !event.getVipPrice().equals("0.000") && !event.getVipPrice().equals("0.00") && !event.getVipPrice().equals("0.0") && !event.getVipPrice().equals("0"))) {
                selectedPrice = event.getVipPrice();
            } else {
                selectedPrice = event.getPrice();
            }
            priceText.setText(selectedPrice);

            // The old price is shown only when it is non-empty and not a zero string. setFlags
            // replaces all paint flags with strike-through plus anti-alias.
            if (!TextUtils.isEmpty(event.getOldPrice()) && !"0".equals(event.getOldPrice()) && !"0.0".equals(event.getOldPrice())&& !"0.00".equals(event.getOldPrice())&& !"0.000".equals(event.getOldPrice())) {
                oldPriceText.setVisibility(View.VISIBLE);
                oldPriceText.setText(String.format("¥ %s", event.getOldPrice()));
                oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                oldPriceText.setVisibility(View.GONE);
            }
        }

        totalPrice = "0.00";
        if (model.getAttrShowType() == 1) {
            String key = event.getAttrKey();
            String value = event.getAttrValue();
            attrLayout.setVisibility(View.VISIBLE);
            attrKey.setText(key);
            attrValue.setText(value);
        } else {
            attrLayout.setVisibility(View.INVISIBLE);
        }
        stockText.setText(event.getStockText());


        // Sums price times quantity over every SKU with a quantity in displayPrice. The unit price
        // is the SKU's extra when set, otherwise the VIP or sell price as in showPriceRange. Each
        // line is rounded to three decimals: 2.5×3 gives 7.500, 1.2×2 gives 2.400, and the total
        // is "9.900". selectedPrice ends up holding the last counted SKU's price.
        List<SkuItem> list =  model.getSkuList();
        DecimalFormat df = new DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.US));
        BigDecimal sum = null;
        BigDecimal cou = null;
        for (int i = 0; i < list.size(); i++) {
            SkuItem sku = list.get(i);
            if (!TextUtils.isEmpty(sku.getDisplayPrice()) && !sku.getDisplayPrice().equals("0")) {
                if (!TextUtils.isEmpty(sku.getExtra())) {
                    selectedPrice = sku.getExtra();
                } else {
                    if (!TextUtils.isEmpty(model.getVipPriceFlag()) && model.getVipPriceFlag().equals("1") &&
                            !TextUtils.isEmpty(sku.getVipPrice()) && !sku.getVipPrice().equals("0.000") && !sku.getVipPrice().equals("0.00") && !sku.getVipPrice().equals("0.0") && !sku.getVipPrice().equals("0")) {
                        selectedPrice = sku.getVipPrice();
                    } else {
                        selectedPrice = sku.getSellPrice();
                    }
                }
                double quantity = Double.parseDouble(sku.getDisplayPrice());
                BigDecimal value = new BigDecimal(df.format(Double.parseDouble(selectedPrice) * quantity));
                if (cou == null) {
                    cou = new BigDecimal(quantity);
                } else {
                    cou = cou.add( new BigDecimal(quantity));
                }
                if (sum == null) {
                    sum = value;
                } else {
                    sum = sum.add(value);
                }
            }
        }

        // When no SKU has a quantity, sum stays null and totalPrice stays "0.00".
        if (sum != null) {
            totalPrice = sum.toString();
            
        }
    }

    /**
     * The close button hides the dialog and submit goes to confirmSubmit; a click on the header
     * does nothing here.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                if (getDialog() != null) {
                    getDialog().hide();
                }
                break;
            case R.id.rl_header:
                break;
            case R.id.rl_confirm_submit:
                confirmSubmit();
                break;
        }
    }

    /**
     * Anchors the dialog to the bottom, then sets the layout twice, and the second call to the
     * full display size is the one that holds. The arguments must hold a GoodsDetail under
     * modelKey whose spec group and SKU lists are not null.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        context = getContext();

        window = getDialog().getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        cartCache = new CartDao(context);

        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setLayout(com.wildma.idcardcamera.utils.ScreenUtils.getScreenWidth(this.getContext()), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable());
        getDialog().setCanceledOnTouchOutside(true);

        rootView = layoutInflater.inflate(R.layout.dialog_sku_select, (ViewGroup) window.findViewById(android.R.id.content), false);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setLayout(width, height);
        window.getAttributes().windowAnimations = R.style.dialog_animation;

        // getArguments must not be null, because it is read here without a check.
        Bundle extras = this.getArguments();
        oldCartId = extras.getString(oldCartIdKey);
        isFromQuestion = extras.getBoolean(fromQuestionKey);

        model = (GoodsDetail) extras.getSerializable(modelKey);
         List<SpecGroup> specGroups = model.getSpecGroupList();
         List<SkuItem> skuItems = model.getSkuList();

        headerLayout = rootView.findViewById(R.id.rl_header);
        // The header height is a fraction of the display height by SKU count: none gives 1/6, one
        // gives 1/5, two give 1/6 and more give 1/8, with or without spec groups. For example 1920
        // px with three SKUs gives 240 px. The count is taken before initTabs filters out
        // zero-priced SKUs.
        int headerHeight;
        if (skuItems.size() == 0) {
            headerHeight = height / 6;
        } else {
            if (specGroups.size() == 0) {
                switch (skuItems.size()) {
                    case 1:
                        headerHeight = height / 5;
                        break;
                    case 2:
                        headerHeight = height / 6;
                        break;
                    default:
                        headerHeight = height / 8;
                        break;
                }
            } else {
                switch (skuItems.size()) {
                    case 1:
                        headerHeight = height / 5;
                        break;
                    case 2:
                        headerHeight = height / 6;
                        break;
                    default:
                        headerHeight = height / 8;
                        break;
                }
            }
        }
        headerParams = new RelativeLayout.LayoutParams(width, headerHeight);
        headerLayout.setLayoutParams(headerParams);

        coverImage = rootView.findViewById(R.id.iv_image);
        coverImage.setType(1);
        coverImage.setRoundRadius(20);

        contentLayout = rootView.findViewById(R.id.ll_content);
        backArrow = rootView.findViewById(R.id.nav_back);
        closeButton = rootView.findViewById(R.id.iv_close);
        priceText = rootView.findViewById(R.id.tv_price);
        nameText = rootView.findViewById(R.id.tv_name);
        oldPriceText = rootView.findViewById(R.id.tv_old_price);
        attrLayout = rootView.findViewById(R.id.ll_spec_attr);
        attrKey = rootView.findViewById(R.id.tv_spec_attr_key);
        attrValue = rootView.findViewById(R.id.tv_spec_attr_value);
        rangeLabel = rootView.findViewById(R.id.tv_range);
        rangeSeparator = rootView.findViewById(R.id.tv_separator);
        maxPriceView = rootView.findViewById(R.id.tv_max_price);
        stockText = rootView.findViewById(R.id.tv_stock);
        specText = rootView.findViewById(R.id.tv_spec);
        unitText = rootView.findViewById(R.id.tv_unit);
        submitArea = rootView.findViewById(R.id.rl_confirm_submit);
        tabLayout = rootView.findViewById(R.id.tabs);
        viewPager = rootView.findViewById(R.id.viewpager);
        viewPager.setNoScroll(false);
        tabContainer = rootView.findViewById(R.id.rl_tab_container);
        scrollLeftArrow = rootView.findViewById(R.id.scroll_left_arrow);
        scrollRightArrow = rootView.findViewById(R.id.scroll_right_arrow);
        tabHolder = rootView.findViewById(R.id.line_content);
        tipText = rootView.findViewById(R.id.tv_tips);
        paramLayout = rootView.findViewById(R.id.ll_param);
        weightLayout = rootView.findViewById(R.id.rl_weight_container);
        weightLabel = rootView.findViewById(R.id.tv_suggest_weight);
        detailLink = rootView.findViewById(R.id.tv_show_platform);
        batchLayout = rootView.findViewById(R.id.rl_weight_container2);
        batchLabel = rootView.findViewById(R.id.tv_show_confirm);
        weightLabel = rootView.findViewById(R.id.tv_suggest_weight);
        memberLayout = rootView.findViewById(R.id.ll_member);
        headerLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        submitArea.setOnClickListener(this);

        rootView.setFocusable(true);
        rootView.requestFocus();
        rootView.setFocusableInTouchMode(true);

        // Key presses on the dialog go to keyListener.
        getDialog().setOnKeyListener(keyListener);
        // The check keeps a re-created view from registering this dialog on EventBus twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);


        // Must be read before initData, which uses it to decide whether the batch row is shown.
        isSalesman = UserUtils.getUserInfo(getContext(), "isSalesman");
        initData();
        return rootView;
    }
    
    /**
     * Under the worker's lock, this closes the cart store, drops pending messages 1 and 2, and
     * nulls handler. A worker that finishes later sees the null and returns without touching the
     * cart store.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        synchronized (this) {
        if (cartCache != null) {
            cartCache.close();
        }
        if (handler != null) {
            handler.removeMessages(1);
            handler.removeMessages(2);

            handler = null;
        }
        }
    }
    
    /**
     * For each tab, copies stock from the list into the model SKUs and into selectedEvent whenever
     * the sku ids match, then refreshes that tab's adapter. The SKU pass repeats once per tab and
     * gives the same result each time. Finally it replays the selection or recomputes the price
     * range.
     */
    void applyStockUpdate(List<FormResponse> stockList) {
        for (SpecEditFragment fragment : tabFragments) {
            for (SkuItem sku : model.getSkuList()) {
                for (FormResponse stock : stockList) {
                    if (stock.getSkuId().equals(sku.getSkuId())) {
                        sku.setStock(stock.getStockNum());
                    }
                    if (selectedEvent != null) {
                        if (selectedEvent.getSkuId().equals(stock.getSkuId())) {
                            selectedEvent.setStock(stock.getStockNum());
                        }
                    }
                }
            }
            fragment.refreshAdapter();
        }
        if (selectedEvent != null) {
            editSpec(selectedEvent);
        } else {
            showPriceRange();
        }
    }

    /**
     * Inflates the layout with no parent. A flag of "1" shows the tips image through a
     * GlideDrawableImageViewTarget with loop count -1, which repeats the animation without end.
     */
    private View createTabView(String[] names, String[] flags, int index) {
        View tabView = LayoutInflater.from(getActivity()).inflate(R.layout.tab_item_custom, null);

        TextView tabText = tabView.findViewById(R.id.tv);
        ImageView imageView = tabView.findViewById(R.id.iv);

        tabText.setText(names[index]);

        if ("1".equals(flags[index])) {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.mipmap.tips_icon).into(new GlideDrawableImageViewTarget(imageView, -1));
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }
        return tabView;
    }
    
    /**
     * In question mode this must be called before confirmSubmit, which calls onPair on it without
     * a null check.
     */
    public void setCallback(SpecCallback callback) {
        this.callback = callback;
    }
}
