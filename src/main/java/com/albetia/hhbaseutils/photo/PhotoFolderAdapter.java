/*
 * Supplies the rows of a photo-folder picker list. Row 0 is an "all photos" entry built from the
 * full photo list, and after it comes one row per map key with that key's photos. Each row shows a
 * name, a photo count, a cover thumbnail loaded through Glide and a check mark on the selected
 * folder. The selection is kept in two places that must agree: the selected flag on each
 * PhotoFolder and selectedPosition, which selectFolder updates together before redrawing.
 */
package com.albetia.hhbaseutils.photo;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.albetia.hhbaseutils.ImageUtils2;
import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.R;
import com.albetia.hhbaseutils.model.PhotoFolder;
import com.albetia.hhbaseutils.model.SystemPhoto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 图片选择上方folder适配器
 */
public class PhotoFolderAdapter extends BaseAdapter
{
    private List<PhotoFolder> folders;
    private Activity activity;
    /**
     * Starts at 0 because the constructor marks the "all" entry as selected; it must always point
     * at the folder whose selected flag is true.
     */
    private int selectedPosition = 0;

    /**
     * After row 0, folders follow the map's keySet iteration order.
     */
    public PhotoFolderAdapter(Activity activity, Map<String, List<SystemPhoto>> photos, List<SystemPhoto> allImg)
    {
        this.activity = activity;
        folders = new ArrayList<PhotoFolder>();
        // 添加"全部"item
        PhotoFolder folderAllImg = new PhotoFolder();
        folderAllImg.setSelected(true);
        folderAllImg.setPhotos(allImg);
        folders.add(folderAllImg);

        // 组装数据
        if (photos == null)
        {
            // A null map still leaves the "all" entry, so the list is never empty.
            return;
        }
        for (String key : photos.keySet())
        {
            PhotoFolder folder = new PhotoFolder(key, photos.get(key));
            folders.add(folder);
        }
    }

    public List<PhotoFolder> getFolders()
    {
        return folders;
    }

    @Override
    public int getCount()
    {
        // 文件夹总个数
        return folders.size();
    }

    @Override
    public Object getItem(int position)
    {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = View.inflate(activity, R.layout.hh_item_select_photo_type, null);
            holder.nameView = (TextView) ViewUtils.findView(convertView, R.id.hh_tv_item_photo_type_name);
            holder.countView = (TextView) ViewUtils.findView(convertView, R.id.hh_tv_item_photo_type_count);
            holder.coverView = (ImageView) ViewUtils.findView(convertView, R.id.hh_img_item_photo_type);
            holder.checkView = (ImageView) ViewUtils.findView(convertView, R.id.hh_img_item_photo_type_ischeck);
            ImageUtils2.setupCheckImage(activity, holder.checkView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        PhotoFolder folder = folders.get(position);
        // Rows other than 0 read their first photo without a check, so each map entry must hold at
        // least one photo or get(0) throws.
        if (position != 0)
        {
            holder.countView.setVisibility(View.VISIBLE);
            holder.nameView.setText(folder.getName());
            // The count is passed into the format string as text; for example, a folder of 12
            // photos passes "12".
            holder.countView.setText(String.format(activity.getString(R.string.hh_picture_count), "" + folder.getPhotos().size()));
            // 显示图片
            loadThumbnail(folder.getPhotos().get(0).getFilePath(), holder.coverView);
        }
        else
        {
            holder.nameView.setText(activity.getString(R.string.hh_picture));
            holder.countView.setText("");
            holder.countView.setVisibility(View.GONE);
            // The "all" row takes its cover from index 1, not index 0; with fewer than two photos
            // it shows the default drawable instead.
            if (folder.getPhotos() != null && folder.getPhotos().size() > 1)
            {
                // 显示图片
                loadThumbnail(folder.getPhotos().get(1).getFilePath(), holder.coverView);
            }
            else
            {
                holder.coverView.setImageResource(R.drawable.hh_select_photo_type_default);
            }

        }

        if (folder.isSelected())
        {
            // 显示选中的checkbox
            holder.checkView.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.checkView.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * item选中
     */
    public void selectFolder(int position)
    {
        // Selecting the current row again returns early and skips a needless redraw.
        if (position == selectedPosition)
        {
            return;
        }
        // Clears the old flag before setting the new one. The position must be within folders, or
        // get throws IndexOutOfBoundsException after the old flag is already cleared.
        folders.get(selectedPosition).setSelected(false);
        folders.get(position).setSelected(true);
        selectedPosition = position;
        // 通知适配器数据发生变化
        notifyDataSetChanged();
    }

    /**
     * 加载缩略图
     */
    private void loadThumbnail(String path, ImageView photoImg)
    {
        try
        {
            // Exceptions thrown while the Glide load is being started are caught and printed, and
            // the cover image is left unchanged.
            Glide.with(activity).load(path).asBitmap().into(photoImg);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 缓存item
     */
    private class ViewHolder
    {
        TextView nameView;
        TextView countView;
        ImageView coverView;
        ImageView checkView;
    }
}
