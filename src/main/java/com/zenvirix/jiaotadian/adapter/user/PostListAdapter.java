/*
 * Binds CommodityDetail posts into item_list_post rows and wires their taps. displayMode is fixed
 * at construction and picks the row variant: 1 shows the visibility switch in place of the call
 * and SMS buttons, 3 shows the whole description, every image and the validity date while hiding
 * the date row, and 0 gives a 1dp top divider where other modes get 8dp. Each row nests an
 * ImageGridAdapter in a three-column grid set up once per holder. Content and header taps report a
 * click on a new thread, then call OnItemActionListener with the row position; other taps start
 * SMS, dialer, share or store activities through context.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.model.ImageModel;
import com.albetia.hhbaseutils.model.SaveModel;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.base.BaseShareActivity;
import com.zenvirix.jiaotadian.market.response.CommodityDetail;
import com.zenvirix.jiaotadian.util.ImageFileUtils;
import com.zenvirix.jiaotadian.view.textview.EllipsizeTextView;

import app.common.DensityUtil;
import app.common.ToastUtils;
import app.image.loader.ImageLoader;

import java.util.List;
import com.zenvirix.jiaotadian.ui.StoreActivity;

/**
 * 帖子列表适配器
 */
public class PostListAdapter extends RecyclerView.Adapter<PostListAdapter.PostViewHolder> {

    /**
     * Used for dp conversion, image loading, toasts and starting every activity this adapter
     * opens.
     */
    public Context context;
    private List<CommodityDetail> items;
    /**
     * May be null; every call through it is guarded.
     */
    private OnItemActionListener listener;
    /**
     * 显示模式
     */
    private int displayMode = 0;

    /**
     * type becomes displayMode; the bind code tests for 0, 1 and 3, and any other value takes the
     * non-1, non-3 branches with an 8dp divider.
     */
    public PostListAdapter(Context context, List<CommodityDetail> items, OnItemActionListener listener, int type) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.displayMode = type;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so a recycled holder only returns to the same position.
        return position;
    }

    @Override
    public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_post, parent, false);

        return new PostViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(PostViewHolder holder, final int position) {

        CommodityDetail post = items.get(position);

        // 处理顶部分割线显示
        if (displayMode == 0) {
            // The divider view is 1dp high in mode 0 and 8dp in every other mode.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.avatarView.getLayoutParams();
            layoutParams.height = DensityUtil.dip2px(context, 1);
            holder.avatarView.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.avatarView.getLayoutParams();
            layoutParams.height = DensityUtil.dip2px(context, 8);
            holder.avatarView.setLayoutParams(layoutParams);
        }

        // The first row hides the divider, except in mode 1, where row 0 keeps it too.
        if (position == 0 && displayMode != 1) {
            holder.avatarView.setVisibility(View.GONE);
        } else {
            holder.avatarView.setVisibility(View.VISIBLE);
        }

        // 根据显示模式调整UI
        if (displayMode == 1) {
            // 显示可见性设置
            holder.smsImage.setVisibility(View.GONE);
            // Mode 1 hides call, SMS and the hidden button and shows the visibility row; isShow 1
            // reads as visible to everyone, any other value as visible only to oneself.
            holder.callImage.setVisibility(View.GONE);
            holder.hiddenImage.setVisibility(View.GONE);
            holder.visibilityLayout.setVisibility(View.VISIBLE);
            holder.visibilityText.setText(post.getIsShow() == 1 ? "所有人可见" : "仅自己可见");
            holder.visibilityImage.setImageResource(post.getIsShow() == 1 ? R.drawable.ic_visibility_on : R.drawable.ic_visibility_off);
        } else {
            // 显示电话和短信按钮
            holder.smsImage.setVisibility(View.VISIBLE);
            // All four views are set in both branches, so the row shows the same buttons however
            // it was bound before.
            holder.callImage.setVisibility(View.VISIBLE);
            holder.hiddenImage.setVisibility(View.GONE);
            holder.visibilityLayout.setVisibility(View.GONE);
        }


        // Each badge counts as set only when its flag equals 1; any other value hides it.
        if (post != null) {
            // 设置徽章显示
            holder.badgeOne.setVisibility(post.getIsTop() == 1 ? View.VISIBLE : View.GONE);
            holder.badgeTwo.setVisibility(post.getIsHot() == 1 ? View.VISIBLE : View.GONE);
            holder.badgeThree.setVisibility(post.getIsNew() == 1 ? View.VISIBLE : View.GONE);

            // 供应/需求标签
            if ("1".equals(post.getSupplyType())) {
                // supplyType "1" picks the supply icon; anything else, null included, picks
                // demand, since the constant sits on the left of equals.
                holder.statusImage.setImageResource(R.drawable.ic_supply);
            } else {
                holder.statusImage.setImageResource(R.drawable.ic_demand);
            }

            // 供应商/企业名称

            if (!TextUtils.isEmpty(post.getBusinessName())) {
                // Set only when a name exists; an empty name leaves the view's previous text.
                holder.titleText.setText(post.getBusinessName());
            }
            // 头像
            ImageLoader.getInstance().loadCircleCropped(context, R.drawable.default_image, post.getPortrait(), holder.photoView);
            // 内容描述
            if (!TextUtils.isEmpty(post.getCommodityDescription())) {
                // Modes 1 and 3 allow 999 lines so the whole description shows; other modes cap it
                // at three lines.
                if (displayMode == 3 || displayMode == 1){
                    // 显示全部内容
                    holder.contentText.setMaxLines(999);
                }else{
                    // 最多显示三行
                    holder.contentText.setMaxLines(3);
                }
                // The ellipsis tap and a plain tap both report the click, then open the item
                // through onContentClick with the position captured at this bind.
                holder.contentText.setOnEllipsisClickListener(v -> {
                    uploadInBackground(post.getCommodityId());
                    if (listener != null){
                        listener.onContentClick(position);
                    }
                });
                holder.contentText.setOnClickListener(v -> {
                    uploadInBackground(post.getCommodityId());
                    if (listener != null){
                        listener.onContentClick(position);
                    }
                });

                SpannableStringBuilder style = new SpannableStringBuilder(post.getCommodityDescription());
                holder.contentText.setText(style);
            } else {
                holder.contentText.setText("");
            }
            // 添加时间
            if (!TextUtils.isEmpty(post.getAddTime())) {
                // Only the part before the first T is kept, so a value shaped yyyy-MM-ddTHH:mm:ss
                // becomes yyyy-MM-dd; values without T show unchanged.
                String formatDate = post.getAddTime();
                // 处理日期格式，只显示年月日
                if (formatDate.contains("T")) {
                    formatDate = formatDate.split("T")[0];
                }
                holder.dateText.setText("发布于" + formatDate);

                // In mode 3 the date row is hidden and the expiry date shown instead, or hidden
                // when empty; this branch only runs when addTime is non-empty.
                if (displayMode == 3) {
                    // 显示有效期，隐藏日期布局
                    if (!TextUtils.isEmpty(post.getExpireDate())) {
                        holder.validityText.setVisibility(View.VISIBLE);
                        holder.validityText.setText("有效期至: " + post.getExpireDate());
                    }else{
                        holder.validityText.setVisibility(View.GONE);
                    }
                    holder.dateLayout.setVisibility(View.GONE);
                } else {
                    holder.dateLayout.setVisibility(View.VISIBLE);
                }
            }
            // 评论数
            if (post.getCanComment() == 1) {
                // The count shows only when canComment is 1, formatted from its string form;
                // otherwise the label reads 已关闭.
                holder.priceText.setText(ImageFileUtils.formatCount(context, "" + post.getCommentCount()));
            } else {
                holder.priceText.setText("已关闭");
            }
            // 浏览量
            if (!TextUtils.isEmpty(post.getViewCount())) {
                // View count is a string; null or empty shows 0.
                holder.quantityText.setText(ImageFileUtils.formatCount(context, post.getViewCount()));
            } else {
                holder.quantityText.setText("0");
            }
            // 分享按钮
            holder.shareLayout.setOnClickListener(v -> shareCommodity(post));
        }
        // 图片列表适配器
        if (post.getImages() != null) {
            // Mode 3 passes the full image count as the limit, other modes 3, so they show at most
            // one grid row; a new grid adapter is made on every bind.
            ImageGridAdapter gridAdapter = new ImageGridAdapter(context, post.getImages(), post, displayMode == 3 ? post.getImages().size() : 3);
            holder.imageList.setAdapter(gridAdapter);
        }
        // The avatar and the name both open the poster's store page.
        holder.photoView.setOnClickListener(v -> openStore(post));
        holder.titleText.setOnClickListener(v -> openStore(post));
        // 拨打电话点击事件
        holder.callImage.setOnClickListener(v -> dialPhone(post.getMobilePhone()));
        // 发送短信点击事件
        holder.smsImage.setOnClickListener(v -> sendSms(post.getMobilePhone()));
        // A header tap does the same as a content tap: report the click, then call onContentClick.
        holder.headerLayout.setOnClickListener(v -> {
            uploadInBackground(post.getCommodityId());
            if (listener != null) listener.onContentClick(position);
        });
        // 可见性点击事件
        holder.visibilityLayout.setOnClickListener(v -> {
            // Only reachable in mode 1, since the row is GONE in other modes and a GONE view takes
            // no taps.
            if (listener != null) listener.onVisibilityClick(position);
        });
    }

    /**
     * 发送短信
     */
    private void sendSms(String mobilePhone) {
        // A null or empty number shows a toast and starts nothing.
        if (TextUtils.isEmpty(mobilePhone)){
            ToastUtils.showToast(context , "号码为空");
            return;
        }
        // smsto: with ACTION_SENDTO opens a messaging app addressed to the number, with an empty
        // sms_body prefill.
        Uri uri = Uri.parse("smsto:" + mobilePhone);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", ""); // 短信内容
        context.startActivity(intent);
    }

    /**
     * 在后台上报点击
     */
    private void uploadInBackground(String post) {
        // A new thread per report keeps the call off the UI thread; nothing waits for or checks
        // its result.
        new Thread(() -> ApiClient2.addCommodityClick(post)).start();
    }

    /**
     * 拨打电话
     */
    private void dialPhone(String mobilePhone) {
        if (TextUtils.isEmpty(mobilePhone)){
            ToastUtils.showToast(context , "号码为空");
            return;
        }
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobilePhone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 分享物品
     *
     * @param post 物品
     */
    private void shareCommodity(CommodityDetail post) {

        ImageModel model = new ImageModel();
        // The brief is the preferred title, with the description as fallback when the brief is
        // empty.
        if (!TextUtils.isEmpty(post.getCommodityBrief())){
            model.setTitle(post.getCommodityBrief());
        }else{
            model.setTitle(post.getCommodityDescription());
        }
        model.setContent(post.getCommodityDescription());

        model.setCategoryName(post.getCategoryName());
        model.setShowBackHome(false);
        // 小程序跳转路径
        model.setPath("/pagesDemand/pages/detail/index?commodityId=");
        // The share path is a fixed string ending in commodityId=, with the id passed separately
        // through setId; the first image's big version is the share picture, or an empty URL when
        // there are none.
        if (post.getImages() != null && !post.getImages().isEmpty()) {
            model.setImageUrl(post.getImages().get(0).getBigImage());
        } else {
            model.setImageUrl("");
        }
        model.setId(post.getCommodityId());
        Intent intent = new Intent(context, BaseShareActivity.class);
        intent.putExtra("model", model);
        // A second extra carries a SaveModel holding the commodity id alongside the share model.
        SaveModel saveModel = new SaveModel("8", "" , post.getCommodityId(), "");
        intent.putExtra("save_model", saveModel);
        context.startActivity(intent);
    }

    /**
     * 打开店铺页面
     *
     * @param post 供应实体
     */
    private void openStore(CommodityDetail post) {
        // StoreActivity receives the business id under its BUSINESS_ID_TAG key.
        Intent intent = new Intent(context, StoreActivity.class);
        intent.putExtra(StoreActivity.BUSINESS_ID_TAG, post.getBusinessId());
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return items == null ? 0 : items.size();
    }

    /**
     * Both callbacks get the adapter position captured at bind time.
     */
    public interface OnItemActionListener {
        void onVisibilityClick(int position);

        void onContentClick(int position);
    }

    public static class PostViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout headerLayout;
        /**
         * 头部头像
         */
        private ImageView photoView;
        /**
         * 头部状态
         */
        private RelativeLayout contentLayout;
        /**
         * 头部标题
         */
        private TextView titleText;
        /**
         * 头部内容描述
         */
        private EllipsizeTextView contentText;
        /**
         * 底部日期
         */
        private TextView dateText;
        /**
         * 底部日期布局
         */
        private RelativeLayout dateLayout;
        /**
         * 底部分享布局
         */
        private RelativeLayout shareLayout;
        /**
         * 底部内容
         */
        private RelativeLayout bottomLayout;
        /**
         * 底部图片列表
         */
        private RecyclerView imageList;
        /**
         * 底部电话按钮
         */
        private ImageView callImage;
        /**
         * 底部短信按钮
         */
        private ImageView smsImage;
        /**
         * 底部隐藏按钮
         */
        private ImageView hiddenImage;
        /**
         * 底部评论数文本
         */
        private TextView priceText;
        /**
         * 底部浏览量文本
         */
        private TextView quantityText;
        /**
         * 顶部分割线
         */
        ImageView avatarView;
        /**
         * 头部供应/需求
         */
        private ImageView statusImage;
        /**
         * 底部可见性图片
         */
        private ImageView visibilityImage;
        /**
         * 底部可见性文本
         */
        private TextView visibilityText;
        /**
         * 底部可见性布局
         */
        private RelativeLayout visibilityLayout;
        /**
         * 徽章
         */
        private ImageView badgeOne;
        /**
         * 徽章
         */
        private ImageView badgeTwo;
        /**
         * 徽章
         */
        private ImageView badgeThree;
        /**
         * 底部有效期
         */
        private TextView validityText;


        /**
         * Finds each view by id in item_list_post and gives the image list a three-column
         * GridLayoutManager once, so binds only swap its adapter; context is used only for that
         * manager.
         */
        public PostViewHolder(View view, Context context) {
            super(view);
            headerLayout = view.findViewById(R.id.fl_header);
            avatarView = view.findViewById(R.id.v_divider);
            contentLayout = view.findViewById(R.id.rl_status);
            photoView = view.findViewById(R.id.siv_header);
            callImage = view.findViewById(R.id.iv_call);
            smsImage = view.findViewById(R.id.iv_sms);
            hiddenImage = view.findViewById(R.id.iv_hidden);
            titleText = view.findViewById(R.id.tv_title);
            contentText = view.findViewById(R.id.tv_content);
            bottomLayout = view.findViewById(R.id.rl_bottom);
            imageList = view.findViewById(R.id.rv_image);
            dateText = view.findViewById(R.id.tv_date);
            dateLayout = view.findViewById(R.id.rl_date);
            priceText = view.findViewById(R.id.tv_praise);
            quantityText = view.findViewById(R.id.tv_comments);
            shareLayout = view.findViewById(R.id.rl_share);
            imageList.setLayoutManager(new GridLayoutManager(context, 3));
            statusImage = view.findViewById(R.id.iv_supply_demand);
            visibilityLayout = view.findViewById(R.id.rl_visibility);
            visibilityImage = view.findViewById(R.id.iv_visibility);
            visibilityText = view.findViewById(R.id.tv_visibility_text);
            badgeOne = view.findViewById(R.id.iv_one);
            badgeTwo = view.findViewById(R.id.iv_two);
            badgeThree = view.findViewById(R.id.iv_three);
            validityText = view.findViewById(R.id.tv_validity);

        }
    }
}
