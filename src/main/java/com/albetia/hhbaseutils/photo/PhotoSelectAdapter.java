/*
 * Binds a list of SystemPhoto entries to square grid cells in a RecyclerView, with three cells
 * across the screen width. An entry at position 0 whose path is "albetia_camera" is drawn as a
 * camera tile. The other entries load through Glide and, when more than one photo may be chosen,
 * show a checked or unchecked box. Clicks go to the ItemClickListener with a tag that tells box
 * clicks from image clicks, and image clicks after position 0 also open BigImageBrowerActivity.
 */
package com.albetia.hhbaseutils.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.LogUtils;
import com.albetia.hhbaseutils.R;
import com.albetia.hhbaseutils.ScreenUtils;
import com.albetia.hhbaseutils.callbacks.ItemClickListener;
import com.albetia.hhbaseutils.model.PhotoViewHolder;
import com.albetia.hhbaseutils.model.SystemPhoto;
import com.albetia.hhbaseutils.ui.BigImageBrowerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 这是一个选择照片的适配器
 */

public class PhotoSelectAdapter extends RecyclerView.Adapter<PhotoViewHolder> {

    private static final String TAG = PhotoSelectAdapter.class.getSimpleName();

    Context context;
    private Activity activity;
    private List<SystemPhoto> items;
    private int itemWidth;
    ItemClickListener listener;
    boolean hideCheckBox;
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * Counts created holders; it is used only in the log line in onCreateViewHolder.
     */
    private int createCount = 0;

    //最多可选择的数量,大于1时为多选
    private int maxCount = 1;

    public PhotoSelectAdapter(Context context, Activity activity, List<SystemPhoto> list, int maxCount, boolean hideCheckBox) {
        this.context = context;
        this.activity = activity;
        this.items = list;
        this.hideCheckBox = hideCheckBox;
        itemWidth = ScreenUtils.getScreenWidth(context);
        // Screen width minus 4dp of spacing, split three ways. For example, a 1080px width with
        // 4dp converting to 12px gives (1080 - 12) / 3 = 356px.
        itemWidth = (itemWidth - DensityUtils.dip2px(context, 4.0F)) / 3;
        // One LayoutParams instance is shared by every holder's image view.
        layoutParams = new RelativeLayout.LayoutParams(itemWidth, itemWidth);
        this.maxCount = maxCount;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogUtils.i(TAG, "onCreateViewHolder:" + createCount++);
        View view = View.inflate(context, R.layout.hh_item_select_photo, null);
        PhotoViewHolder holder = new PhotoViewHolder(view);
        holder.photoImage.setLayoutParams(layoutParams);
        return holder;
    }

    public List<SystemPhoto> getItems() {
        return items;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, final int position) {

        final SystemPhoto photo = items.get(position);
        // Only position 0 is checked for the camera marker; the same path at any other position
        // loads as an ordinary photo.
        if (position == 0 && photo.getFilePath().equals("albetia_camera")) {//照相机
            holder.photoImage.setImageResource(R.drawable.hh_select_photo_camera);
            holder.boxImage.setVisibility(View.GONE);
        } else {
            // With single selection, the box's visibility is not changed here.
            if (maxCount > 1) {
                holder.boxImage.setVisibility(View.VISIBLE);
                //设置是否被选中
                if (photo.isChecked()) {
                    holder.boxImage.setBackgroundResource(R.drawable.photo_selected);
                } else {
                    holder.boxImage.setBackgroundResource(R.drawable.photo_unselected);
                }
            }
            // hideCheckBox overrides the multi-select branch above and hides the box even when
            // maxCount is above 1.
            if (hideCheckBox) {
                holder.boxImage.setVisibility(View.GONE);
            }
            try {
                // Decodes at half the cell width in each dimension. The placeholder and the error
                // image use the same default drawable.
                Glide.with(context).load(photo.getFilePath()).placeholder(R.drawable.hh_select_photo_default)
                        .error(R.drawable.hh_select_photo_default).crossFade().override(itemWidth / 2, itemWidth / 2).into(holder.photoImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Both click listeners are replaced on every bind, so they capture this binding's photo
        // and position.
        holder.selectRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击了复选框,判断是不是多选
                if (maxCount > 1) {
                    // In single-select mode, box clicks are ignored.
                    listener.onItemClick(photo, position, ConUtils.TAG_CHECK);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 reports with a null tag and never opens the preview, whether or not
                // it is the camera tile.
                if (position == 0) {
                    listener.onItemClick(photo, position, null);
                } else {
                    //点击了图片
                    if (maxCount > 1) {
                        // In multi-select mode an image click reports TAG_PREVIEW, while the box
                        // reports TAG_CHECK, so the listener can tell the two apart.
                        listener.onItemClick(photo, position, ConUtils.TAG_PREVIEW);
                    } else {
                        //如果是单选直接传到页面
                        listener.onItemClick(photo, position, null);
                    }
                    //跳转到大图展示页面
                    openPreview(position);
                }
            }
        });
    }

    /**
     * 打开预览界面
     *
     * @param position 要预览的图片的下标
     */
    private void openPreview(int position) {
        // The preview gets a list that holds only the clicked photo, so the reported length is
        // always 1.
        ArrayList<SystemPhoto> resultList = new ArrayList<>();
        resultList.add(items.get(position));
        Intent intent = new Intent(activity, BigImageBrowerActivity.class);
        intent.putExtra("flag_default_image_id", R.drawable.default_img);
        intent.putExtra("flag_image_list", resultList);
        intent.putExtra("flag_image_position", position - 1);
        intent.putExtra("flag_image_length", resultList.size());
        activity.startActivity(intent);
    }

}
