/*
 * Lets the user write a comment, star rating and photos for each goods item passed in the launch
 * intent, then submits them on a background thread. createView reads the goods list and flags,
 * initData seeds one CommentItem per goods id in commentMap, and refreshCommentItems redraws one
 * OrderCommentView per goods from that map after each change. Photo picking and removal edit the
 * image list of the entry named by currentKey, whose last slot holds an "add" placeholder while
 * fewer than maxImages photos are attached. handleMessage receives submission and suggested-text
 * results and clears the in-progress flag for each of them.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.model.LoadState;
import com.albetia.hhbaseutils.topbar.DefaultTopBar;
import com.albetia.hhbaseutils.ui.HhBaseActivity;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.order.CommentBean;
import com.zenvirix.jiaotadian.config.ImageConfig;
import com.zenvirix.jiaotadian.model.comment.CommentItem;
import com.zenvirix.jiaotadian.shop.Goods;
import com.zenvirix.jiaotadian.fragment.DialogFragment.CommentDialogFragment;
import com.zenvirix.jiaotadian.listener.ItemChangeListener;
import com.zenvirix.jiaotadian.network.ApiClient;
import com.zenvirix.jiaotadian.network.ApiRequest;
import com.zenvirix.jiaotadian.a.ApiService;
import com.zenvirix.jiaotadian.a.RequestBuilder;
import com.zenvirix.jiaotadian.util.UserUtils;

import app.common.DensityUtil;
import app.common.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品评论。
 */
public class GoodsCommentAddActivity extends HhBaseActivity implements View.OnClickListener,
        ItemChangeListener {
    String orderSn;
    /**
     * When true, every goods needs comment text; when false, text is required only for goods that
     * have photos (see onClick).
     */
    boolean fromGoodsDetail;
    /**
     * 待评论的商品列表
     */
    List<Goods> orderItems;
    /**
     * 商品ID对应的评论内容
     */
    Map<String, CommentItem> commentMap;
    CheckBox anonymousCheck;
    /**
     * 上下文
     */
    Context context;
    private LinearLayout commentContainer;
    private TextView submitButton;
    /**
     * 是否正在提交中
     */
    private boolean isSubmitting;

    /**
     * Created on first use by showCopyDialog and kept afterwards; onPause only hides its dialog,
     * so it can be shown again without a new fragment.
     */
    private CommentDialogFragment copyDialog;
    /**
     * Assigned only for salesmen (userRole "1") in createView; case 10 of handleMessage
     * dereferences it.
     */
    DefaultTopBar rightButtonHolder;
    String userRole;

    public static String isFromGoodsDetail = "isFromGoodsDetail";
    public static String order_sn = "order_sn";

    /**
     * 每个商品最多可添加的图片数
     */
    int maxImages = 6;

    /**
     * Key of the entry whose images are being picked. onPhotosSelected and currentComment look it up in
     * commentMap, so it must name an existing goods id first.
     */
    String currentKey = "";

    @Override
    public boolean isEmpty() {
        // context is assigned here and createView passes it to UserUtils, so this has to run
        // before createView.
        setTitleRes(R.string.add_comment);
        context = this;
        setState(LoadState.SUCCESS);
        isSubmitting = false;
        return true;
    }

    @Override
    public void initData() {
        // Recreated on every call, so comments or photos from an earlier initData are discarded.
        commentMap = new HashMap<>();
        if (orderItems == null) {
            refreshCommentItems();
            return;
        }
        // Each goods starts with sku "0", empty text, five stars and an image list holding only
        // the "add" placeholder; two goods with the same id share one entry, the later one
        // overwriting the earlier.
        for (Goods goods : orderItems) {
            CommentItem commentItem = new CommentItem();
            commentItem.setGoodsId(goods.getGoodsId());
            commentItem.setSkuId("0");
            commentItem.setComment("");
            commentItem.setStar("5");
            ArrayList<String> strings = new ArrayList<>();
            strings.add("add");
            commentItem.setImageList(strings);
            commentMap.put(goods.getGoodsId(), commentItem);
        }
        refreshCommentItems();
    }

    @Override
    public View createView() {
        Intent intent = getIntent();
        // Filled here in createView() and read later in initData(). If the "list" extra is missing,
        // refreshCommentItems closes the screen.
        orderItems = (List<Goods>) intent.getSerializableExtra("list");
        orderSn = intent.getStringExtra(order_sn);
        fromGoodsDetail = intent.getBooleanExtra(isFromGoodsDetail, false);

        View view = View.inflate(getPageContext(), R.layout.layout_goods_comment_add_activity, null);
        commentContainer = findViewById(view, R.id.layout_order_comment);
        submitButton = findViewById(view, R.id.tv_common_submit);
        anonymousCheck = findViewById(view, R.id.checkbox);
        // For salesmen (value "1") the anonymous option is hidden, the suggested comment text is
        // requested and the top bar's more view becomes the button handled by
        // GoodsCommentSubmitListener.
        userRole = UserUtils.getStoredValue(context, "isSalesman");
        if (!TextUtils.isEmpty(userRole) && userRole.equals("1")) {
            anonymousCheck.setVisibility(View.GONE);
            loadSalesmanData();
            rightButtonHolder = (DefaultTopBar) getTopBarManager().getTopBar();
            rightButtonHolder.getMoreView().setOnClickListener(new GoodsCommentSubmitListener(this));
        }
        // Purchasers also lose the anonymous checkbox, independently of the salesman check.
        String purchaserFlag = UserUtils.getStoredValue(context, "isPurchaser");
        if (!TextUtils.isEmpty(purchaserFlag) && purchaserFlag.equals("1")) {
            anonymousCheck.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * 把选中的图片加到当前评论项的添加按钮之前。
     */
    @Override
    protected void onPhotosSelected(ArrayList<String> paths) {
        // Each path is inserted just before the last element, so "add" stays at the end: ["add"]
        // plus a and b becomes [a, "add"], then [a, b, "add"]. With five photos plus "add", one
        // more photo gives seven entries, which is maxImages + 1, so the placeholder is dropped
        // and six photos remain.
        ArrayList<String> images = commentMap.get(currentKey).getImageList();
        for (int i = 0; i < paths.size(); i++) {
            final String item = paths.get(i);
            images.add(images.size() - 1, item);
        }
        if (images.size() == maxImages + 1) {// 达到上限时去掉末尾的添加项
            images.remove(images.size() - 1);
        }
        refreshCommentItems();
    }

    @Override
    public void handleMessage(Message message) {
        // The flag is cleared before the destroyed check, so any reply, even one arriving as the
        // screen closes, allows another submit.
        isSubmitting = false;
        if (isDestroyed() || isFinishing()) {
            return;
        }
        DialogManager.getInstance().dismissDialog();
        switch (message.what) {
            // Restyles the top bar's more view as the suggested-text button; this depends on
            // rightButtonHolder, which exists only for salesmen.
            case 10:
                rightButtonHolder.getMoreView().setText("评价文案");
                rightButtonHolder.getMoreView().setTextColor(getResources()
                        .getColor(R.color.color_car4s_choose_address_adapter_2));
                rightButtonHolder.getMoreView().setPadding(0, DensityUtil.dpToPx(context, 10),
                        DensityUtil.dpToPx(context, 15), DensityUtil.dpToPx(context, 10));
                break;
            // A what=1 message means a successful submit: the caller receives RESULT_OK and the
            // screen closes.
            case 1:
                setResult(RESULT_OK);
                finish();
                break;
            case 100:
                // An arg1 of -1 shows the generic network error; any other value shows the server
                // text carried in obj.
                if (message.arg1 != -1) {
                    ToastUtils.showToast(context, (String) message.obj);
                } else {
                    ToastUtils.showToast(context, R.string.hh_net_error);
                }
                break;
        }
    }

    @Override
    public void dismiss2() {

    }

    @Override
    public void bindListeners() {
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (copyDialog != null && copyDialog.getDialog() != null) {
            copyDialog.getDialog().hide();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_common_submit) {
            if (isSubmitting) {
                return;
            }
            if (fromGoodsDetail) {
                for (Map.Entry<String, CommentItem> entry : commentMap.entrySet()) {
                    String value = entry.getValue().getComment();
                    if (TextUtils.isEmpty(value)) {
                        ToastUtils.showToast(context, "请添加您的评价");
                        return;
                    }
                }
            } else {
                for (Map.Entry<String, CommentItem> entry : commentMap.entrySet()) {
                    CommentItem commentItem = entry.getValue();
                    // A list of size 1 holds only the "add" placeholder, so text becomes required
                    // once any photo is attached: ["add"] passes with empty text, but [p1, "add"]
                    // does not. Six photos with the placeholder removed also count as having
                    // photos.
                    if (commentItem.getImageList().size() != 1 && TextUtils.isEmpty(commentItem.getComment())) {
                        ToastUtils.showToast(this, "请输入文字");
                        return;
                    }
                }
            }
            startCommentSubmit();
        }
    }

    private void refreshCommentItems() {
        // The views are rebuilt from scratch on every call, so each OrderCommentView shows the
        // current commentMap entry and receives its index i for callbacks.
        commentContainer.removeAllViews();
        if (orderItems == null) {
            ToastUtils.showToast(this, "请稍后重试");
            finish();
            return;
        }
        for (int i = 0; i < orderItems.size(); i++) {
            CommentItem meat = null;
            // A goods id that is absent from the map gives its view a null CommentItem.
            if (commentMap.containsKey(orderItems.get(i).getGoodsId())) {
                meat = commentMap.get(orderItems.get(i).getGoodsId());
            }
            OrderCommentView commentView = new OrderCommentView(this, getPageContext(), orderItems.get(i), meat, fromGoodsDetail, new GoodsCommentItemListener(this, i));
            commentContainer.addView(commentView);
        }
    }

    /**
     * 当前编辑的评论项。
     */
    final CommentItem currentComment() {
        return commentMap.get(currentKey);
    }


    private void startCommentSubmit() {
        // Makes sure the image directory exists before the background task starts, then shows the
        // waiting dialog that handleMessage dismisses.
        File imageFile = new File(ImageConfig.imageDir);
        if (!imageFile.exists()) {
            imageFile.mkdirs();// 创建文件夹
        }
        DialogManager.getInstance().showDialog(context, R.string.waiting);
        new Thread(new GoodsCommentSubmitTask(this)).start();
    }

    // 加载评价文案
    private void loadSalesmanData() {
        new ApiRequest().enqueue(ApiClient.createService(ApiService.class).getCommentWait(RequestBuilder.buildBaseBody()),
                new GoodsCommentCallback(this));
    }

    /**
     * 显示弹出框，设置点击回调。
     */
    final void showCopyDialog() {
        // If no fragment exists, or it has lost its dialog, a new one is built from comments after
        // executePendingTransactions runs any queued fragment transactions. Otherwise the dialog
        // hidden by onPause is shown again.
        if (copyDialog == null || copyDialog.getDialog() == null) {
            getSupportFragmentManager().executePendingTransactions();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList(CommentDialogFragment.ARG_COMMENTS, comments);
            copyDialog = (CommentDialogFragment) Fragment.instantiate(context, CommentDialogFragment.class.getName(), bundle);
            copyDialog.show(getSupportFragmentManager(), "evaluationCopyFragment");
            copyDialog.setCallback(this);
        } else {
            copyDialog.getDialog().show();
        }
    }

    /**
     * Suggested comment texts for the copy dialog; they are read only when showCopyDialog first
     * creates the fragment.
     */
    ArrayList<CommentBean> comments;

    // 删除图片后补回末尾的添加项
    void removeImage(ArrayList<String> images, int position) {
        // After the removal, "add" is appended again only if the last entry is not already "add":
        // six photos with no placeholder lose one and become five photos plus "add".
        images.remove(position);
        if (!"add".equals(images.get(images.size() - 1))) {
            images.add("add");
        }
        refreshCommentItems();
    }

    @Override
    public void onSelect(int position) {
    }
}
