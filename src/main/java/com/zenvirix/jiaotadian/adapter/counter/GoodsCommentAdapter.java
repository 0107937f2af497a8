/*
 * Shows product comments in a ListView-style list and reuses rows through a holder kept in each
 * view's tag. Each row shows the commenter's round avatar, name, star rating, time and trimmed
 * text. When the comment has images, the row also shows a horizontal strip of them. The inner
 * image adapter sizes each thumbnail from the screen width and, on a tap, opens an image browser
 * over all of that comment's images.
 */
package com.zenvirix.jiaotadian.adapter.counter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albetia.hhbaseutils.adapter.BaseListAdapter;
import com.albetia.hhbaseutils.ViewUtils;
import com.zenvirix.customview.ratingbar.BaseRatingBar;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.data.product.GoodsComment;
import com.albetia.hhbaseutils.model.ImageItem;
import com.zenvirix.jiaotadian.view.ItemSpacingDecoration;
import com.wildma.idcardcamera.utils.ScreenUtils;

import app.common.DensityUtil;
import app.image.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsCommentAdapter extends BaseListAdapter<GoodsComment> {

    private String mode;

    public GoodsCommentAdapter(Context context, List<GoodsComment> list, String mode) {
        super(context, list);
        // The mode only controls the divider: the string "1" hides it, and any other value,
        // including null, shows it.
        this.mode = mode;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        CommentViewHolder holder;

        if (view == null) {
            holder = new CommentViewHolder();
            view = View.inflate(getContext(), R.layout.item_goods_comment, null);
            holder.avatar = ViewUtils.findView(view, R.id.iv_student_icon);
            holder.name = ViewUtils.findView(view, R.id.tv_student_name);
            holder.ratingBar = ViewUtils.findView(view, R.id.rb_evaluate);
            holder.time = ViewUtils.findView(view, R.id.tv_evaluate_time);
            holder.content = ViewUtils.findView(view, R.id.tv_evaluate);

            holder.imageList = ViewUtils.findView(view, R.id.ry_photo_evaluate);
            holder.divider = ViewUtils.findView(view, R.id.divider_middle);

            view.setTag(holder);
        } else {
            holder = (CommentViewHolder) view.getTag();
        }

        final GoodsComment comment = getList().get(position);
        ImageLoader.getInstance().loadCircleCropped(getContext(), R.drawable.portrait, comment.getPortrait(), holder.avatar);
        // The name falls back to the fixed anonymous label when the anonymity flag equals 1 or the
        // nickname is empty.
        holder.name.setText(comment.isAnonymity() == 1 || TextUtils.isEmpty(comment.getNickName()) ? "匿名" : comment.getNickName());
        holder.time.setText(comment.getAddTime());

        // Calling equals on the literal means a null mode needs no separate check.
        if ("1".equals(mode)) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // Leading and trailing whitespace is removed from the comment text before it is displayed.
        holder.content.setText(comment.getCommentContent().trim());
        holder.ratingBar.setRating(comment.getStar());

        // A new layout manager and image adapter are built on every bind, so a reused row never
        // keeps the previous comment's images. Rows without images hide the strip.
        if (comment.getImages() != null && comment.getImages().size() > 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.imageList.setLayoutManager(layoutManager);
            Map<String, Object> params = new HashMap<>();
            int spacingInPixels = DensityUtil.dpToPx(getContext(), 10);
            params.put(ItemSpacingDecoration.KEY_SPACING, spacingInPixels);
            // The images are copied into a new ArrayList that the inner adapter owns as its data.
            ImageGridAdapter slideAdapter = new ImageGridAdapter(new ArrayList<ImageItem>(comment.getImages()));
            holder.imageList.setAdapter(slideAdapter);
            holder.imageList.setVisibility(View.VISIBLE);
        } else {
            holder.imageList.setVisibility(View.GONE);
        }

        return view;
    }

    private class CommentViewHolder {
        View divider;
        TextView time;
        TextView name;
        ImageView avatar;
        BaseRatingBar ratingBar;
        TextView content;
        RecyclerView imageList;
    }

    /**
     * A quick-adapter for one comment's images, inflating one item layout per image.
     */
    private class ImageGridAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {

        public ImageGridAdapter(List<ImageItem> data) {
            super(R.layout.item_goods_comment_image, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ImageItem item) {
            final ImageView image = helper.getView(com.umeng.umcrash.R.id.image);

            // The thumbnail side is derived from the screen width. The padding is four 10dp gaps,
            // the space is a third of what remains, and the side is (width - padding - space / 2)
            // / 3. For a 1080 px screen at 3x density: padding 120, space 320, partition 1080 -
            // 120 - 160 = 800, side 800 / 3 = 266 px with integer division.
            int width = ScreenUtils.getScreenWidth(mContext);
            int padding = DensityUtil.dpToPx(mContext, 10) * 4;
            int space = (width - padding) / 3;
            int partition = width - padding - space / 2;
            int column = 3;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image.getLayoutParams();
            int actualSize = partition / column;
            // Width and height get the same value, so thumbnails are square. The cast requires the
            // image's parent in the item layout to be a LinearLayout.
            layoutParams.height = (layoutParams.width = actualSize);
            image.setLayoutParams(layoutParams);

            ImageLoader.getInstance().loadRounded(mContext, R.drawable.goods_placeholder, item.getImageUrl(), image, 5);
            // The click reads the data list and the layout position at tap time, so the browser
            // opens on the tapped image among all of the comment's images.
            helper.itemView.setOnClickListener(v -> {
                List<ImageItem> list = getData();
                ImageLoader.getInstance().openImageBrowser(GoodsCommentAdapter.this.getContext(), (ArrayList) list, helper.getLayoutPosition(), true);
            });
        }
    }
}
