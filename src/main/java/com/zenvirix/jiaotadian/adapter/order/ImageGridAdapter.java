/*
 * Feeds a grid of picked images, loading each path with Glide into a square cell. A trailing "add"
 * entry is drawn as an add button instead. Tapping a cell's delete icon reports its position to
 * the ImageDeleteListener; the adapter only reads the list it was given and never changes it.
 */
package com.zenvirix.jiaotadian.adapter.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.ScreenUtils;
import com.albetia.hhbaseutils.ViewUtils;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.listener.ImageDeleteListener;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

    private Context context;
    private List<String> paths;
    private ImageDeleteListener deleteListener;

    public ImageGridAdapter(Context context, List<String> paths, ImageDeleteListener listener) {
        this.context = context;
        this.paths = paths;
        this.deleteListener = listener;
    }

    @Override
    public int getCount() {
        return paths == null ? 0 : paths.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the path; callers that need the path must index the
        // list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;
        // Views are recycled through the holder stored in the tag, so both branches below must
        // reset the image and the icon state.
        if (convertView == null) {
            holder = new GridViewHolder();
            convertView = View.inflate(context, R.layout.item_grid_image, null);
            holder.image = (ImageView) ViewUtils.findView(convertView, R.id.grid_image);
            holder.deleteIcon = (ImageView) ViewUtils.findView(convertView, R.id.delete_icon);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }
        // Four cells share the screen width minus 60dp. Example: on a 1080px screen where dp2px
        // gives 180px, 900px remain and each cell is 225px square.
        int width = (ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 60.0F)) / 4;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, width);
        holder.image.setLayoutParams(params);
        // Only the last entry can be the add button, and only when its value is "add"; that cell
        // hides its delete icon.
        if (position == paths.size() - 1 && "add".equals(paths.get(paths.size() - 1))) {
            holder.image.setImageResource(R.drawable.add_image_btn);
            holder.deleteIcon.setVisibility(View.GONE);
        } else {
            Glide.with(context)
                    .load(paths.get(position))
                    .placeholder(R.drawable.defalt_icon)
                    .override(width, width)
                    .error(R.drawable.defalt_icon)
                    .into(holder.image);
            holder.deleteIcon.setImageResource(R.drawable.delete_btn_bg);
            holder.deleteIcon.setVisibility(View.VISIBLE);
        }
        // A new listener is set on every bind so a recycled icon reports its current position, not
        // the one it was created for.
        holder.deleteIcon.setOnClickListener(new DeleteClickListener(position));
        return convertView;
    }

    private class DeleteClickListener implements View.OnClickListener {

        int position;

        public DeleteClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                //点击删除图片按钮
                case R.id.delete_icon:
                    deleteListener.onDelete(position);
                    break;
            }
        }
    }

    private class GridViewHolder {
        ImageView image, deleteIcon;
    }
}
