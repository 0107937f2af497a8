/*
 * Callback that attaches a video player view to the media item being shown.
 */
package app.common.adapter;

import com.google.android.exoplayer2.ui.PlayerView;
import com.zenvirix.jiaotadian.data.product.ImageItem;

public interface PlayerBinder {

    void bindPlayer(PlayerView playerView, ImageItem item);

}
