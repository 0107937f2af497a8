/*
 * Turns a tap on an image's delete icon into an EventBus post of a Margins object.
 */
package app.cart.adapter;

import android.view.View;

import com.zenvirix.jiaotadian.data.holder.Margins;

import org.greenrobot.eventbus.EventBus;

class PostEventClickListener implements View.OnClickListener {

    final ImageListAdapter adapter;
    final int imagePosition;

    PostEventClickListener(ImageListAdapter adapter, int i) {
        this.adapter = adapter;
        imagePosition = i;
    }

    @Override
    public void onClick(View view) {
        // Subscribers must read the sides the same way: top is type, left is mode, bottom is the
        // goods row, right is the image index.
        Margins margins = new Margins();
        margins.setTop(adapter.type);
        margins.setLeft(adapter.mode);
        margins.setBottom(adapter.position);
        margins.setRight(imagePosition);
        EventBus.getDefault().post(margins);
    }
}
