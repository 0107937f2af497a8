/*
 * Caches the photo image, the box image and the selection layout of one list cell. This lets a
 * RecyclerView adapter bind the cell without looking the views up again each time.
 */
package com.albetia.hhbaseutils.model;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.albetia.hhbaseutils.R;
import com.albetia.hhbaseutils.ViewUtils;

public class PhotoViewHolder extends RecyclerView.ViewHolder {
    public ImageView photoImage;
    public ImageView boxImage;
    public RelativeLayout selectRelative;
    /**
     * Hides ViewHolder's own itemView field; once the constructor runs, both refer to the same
     * view.
     */
    public View itemView;

    public PhotoViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        // If the view under an id is of another type than the cast names, the cast throws
        // ClassCastException.
        photoImage = (ImageView) ViewUtils.findView(itemView, R.id.hh_img_select_photo);
        boxImage = (ImageView) ViewUtils.findView(itemView, R.id.hh_img_box);
        selectRelative = (RelativeLayout) ViewUtils.findView(itemView, R.id.selected_relative);
    }
}
