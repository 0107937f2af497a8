/*
 * Opens the image browser on a one-item list built from the SKU dialog's imageUrl, starting at
 * position 0 with a length of 1 and a rectangular default drawable as the placeholder. The browser
 * is started from the host activity with request code 100, and the click does nothing if the
 * dialog is not attached to an activity.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.content.Intent;
import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.ImageBrowerActivity;
import com.zenvirix.jiaotadian.data.product.ImageItem;

import java.util.ArrayList;

class ImagePreviewClickListener implements View.OnClickListener {
    final SkuSelectDialog fragment;

    ImagePreviewClickListener(SkuSelectDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ArrayList<ImageItem> items = new ArrayList<>();
        ImageItem image = new ImageItem();
        image.setImageUrl(fragment.imageUrl);
        items.add(image);
        Intent intent = new Intent(fragment.context, ImageBrowerActivity.class);
        intent.putExtra("flag_default_image_id", R.drawable.icon_default_rect);
        intent.putExtra("flag_image_list", items);
        intent.putExtra("flag_image_position", 0);
        intent.putExtra("flag_image_length", 1);
        if (fragment.getActivity() != null) {
            fragment.getActivity().startActivityForResult(intent, 100);
        }
    }
}
