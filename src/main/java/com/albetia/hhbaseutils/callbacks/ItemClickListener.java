package com.albetia.hhbaseutils.callbacks;

import com.albetia.hhbaseutils.model.SystemPhoto;

/**
 * Click on a photo item, with its position and the part clicked (a ConUtils tag, or null for the
 * whole item).
 */
public interface ItemClickListener {

    void onItemClick(SystemPhoto photo, final int position, String tag);
}
