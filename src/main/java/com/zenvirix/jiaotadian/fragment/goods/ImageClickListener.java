/*
 * Opens ImageBrowerActivity on the host dialog's single imageUrl. The image is wrapped in a
 * one-item ImageItem list and passed through intent extras, together with a placeholder drawable,
 * a start position and a length.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.content.Intent;
import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.ImageBrowerActivity;
import com.zenvirix.jiaotadian.data.product.ImageItem;

import java.util.ArrayList;

// 点击查看大图
class ImageClickListener implements View.OnClickListener {
    final SpecSelectDialog host;

    ImageClickListener(SpecSelectDialog host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        ArrayList<ImageItem> list = new ArrayList<>();
        ImageItem item = new ImageItem();
        item.setImageUrl(host.imageUrl);
        list.add(item);

        Intent intent = new Intent(host.context, ImageBrowerActivity.class);
        intent.putExtra("flag_default_image_id", R.drawable.ic_image_loader);
        intent.putExtra("flag_image_list", list);
        // Position 0 and length 1 match the one-element list built above.
        intent.putExtra("flag_image_position", 0);
        intent.putExtra("flag_image_length", 1);
        host.context.startActivity(intent);
    }
}
