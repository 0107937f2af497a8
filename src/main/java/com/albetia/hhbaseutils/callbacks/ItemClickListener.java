package com.albetia.hhbaseutils.callbacks;

import com.albetia.hhbaseutils.model.PhotoViewHolder;

/**
 * Click on a photo item, with its holder and position.
 */
public interface ItemClickListener {

    void onItemClick(PhotoViewHolder photoViewHolder, final int position);
}
