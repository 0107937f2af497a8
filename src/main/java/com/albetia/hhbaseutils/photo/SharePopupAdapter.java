/*
 * Builds each row of a share menu list from a MenuItem, showing its title and setting its icon
 * resource as the image background.
 */
package com.albetia.hhbaseutils.photo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.R;
import com.albetia.hhbaseutils.adapter.BaseListAdapter;
import com.albetia.hhbaseutils.model.MenuItem;

import java.util.List;

/**
 * 分享界面的适配器
 */

public class SharePopupAdapter extends BaseListAdapter<MenuItem> {

    public SharePopupAdapter(Context context, List<MenuItem> list) {
        super(context, list);
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuItem item = getList().get(position);
        // A fresh view is inflated on every call and convertView is never reused, which is why the
        // ViewHolder lint warning is suppressed above.
        View inflate = View.inflate(getContext(), R.layout.hh_item_window_share, null);
        TextView tvShareType = (TextView) ViewUtils.findView(inflate,R.id.tv_share_type);
        ImageView image = (ImageView) ViewUtils.findView(inflate,R.id.image);
        tvShareType.setText(item.getTitle());
        image.setBackgroundResource(item.getIconRes());
        return inflate;
    }
}
