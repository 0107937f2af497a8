/*
 * Pager page that shows either a video player or an image for an ImageItem. Both views are
 * inflated in createView, and bind picks one by whether the item has a non-empty image
 * description, hiding the other. Playback itself is handed to the PlayerBinder set through
 * setPlayerListener.
 */
package app.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.zenvirix.customview.pager.holder.PageHolder;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.data.product.ImageItem;

import app.image.loader.ImageLoader;
import app.image.loader.ImageLoader.ShapeType;

public class VideoHolder implements PageHolder<ImageItem> {

    private ImageView imageView;
    private ImageLoader.ShapeType shape;
    private int placeholderRes;
    /**
     * Package-visible, so classes in this package can reach the player view directly.
     */
    PlayerView playerView;

    private PlayerBinder playerListener;

    public VideoHolder(ShapeType shape, int placeholderRes) {
        this.shape = shape;
        this.placeholderRes = placeholderRes;
    }

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_item_video, null);
        imageView = view.findViewById(R.id.image_view);
        playerView = view.findViewById(R.id.player_view);
        return view;
    }

    @Override
    public void bind(Context context, int position, ImageItem item) {
        // A non-empty description selects video. If no listener is set, the player view is shown
        // but nothing is bound to it, so setPlayerListener should be called before pages are
        // bound.
        if (!TextUtils.isEmpty(item.getImageDesc())) {
            imageView.setVisibility(View.GONE);
            playerView.setVisibility(View.VISIBLE);
            if (playerListener != null) {
                playerListener.bindPlayer(playerView, item);
            }
        } else {
            imageView.setVisibility(View.VISIBLE);
            playerView.setVisibility(View.GONE);
            // In the image branch, ROUND loads the item's URL center-cropped and any other shape
            // uses the ARGB_8888 loader.
            if (ShapeType.ROUND == shape) {
                ImageLoader.getInstance().loadCenterCropped(context, placeholderRes, item.getUrl(), imageView);
            } else {
                ImageLoader.getInstance().loadArgb8888(context, placeholderRes, item.getUrl(), imageView);
            }
        }

    }

    public void setPlayerListener(PlayerBinder playerListener) {
        this.playerListener = playerListener;
    }
}
