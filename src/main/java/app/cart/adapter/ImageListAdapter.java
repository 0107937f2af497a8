/*
 * Shows a list of ImageItem thumbnails inside one goods row. Tapping a thumbnail opens the image
 * browser at that index. Tapping its delete icon posts an event through PostEventClickListener,
 * which reads this adapter's type, mode and parent-row position. showDelete controls whether the
 * delete icon is visible.
 */
package app.cart.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.albetia.hhbaseutils.enums.ImageSource;
import com.albetia.hhbaseutils.model.ImageItem;
import com.zenvirix.jiaotadian.R;

import app.image.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageViewHolder> {
    private List<ImageItem> items;
    private Context context;
    private boolean showDelete;
    /**
     * Here position is the owning goods row's index, not an image index; PostEventClickListener
     * reads it through the adapter.
     */
    int type, position, mode;

    public ImageListAdapter(List<ImageItem> images, Context context, boolean showDelete, int type, int mode, int position) {
        this.items = images;
        this.context = context;
        this.showDelete = showDelete;
        this.type = type;
        this.mode = mode;
        this.position = position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        ImageItem imageItem = items.get(position);
        ImageLoader.getInstance().loadBitmap(context, R.drawable.default_image, imageItem.getPath(), holder.image);
        // The bind parameter shadows the position field. The listener gets the image index, and
        // the row index still comes from the field.
        holder.deleteIcon.setOnClickListener(new PostEventClickListener(this, position));
        holder.image.setOnClickListener((v_) -> previewImage(position));
        if (showDelete) {
            holder.deleteIcon.setVisibility(View.VISIBLE);
        } else {
            holder.deleteIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root layout params of item_pick_image are not applied.
        View view = View.inflate(context, R.layout.item_pick_image, null);
        return new ImageViewHolder(view);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private ImageView deleteIcon;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_pick_image);
            deleteIcon = itemView.findViewById(R.id.iv_guide_takephoto);
        }
    }

    /**
     * 预览图片
     *
     * @param activePosition 显示的位置
     */
    private void previewImage(int activePosition) {
        // The list is cast to ArrayList, so the list given to the constructor must be an ArrayList
        // at runtime or this cast throws.
        ImageLoader.getInstance().openImageBrowserFrom(context, (ArrayList) items, activePosition,
                ImageSource.CONFIRM_ORDER.getCode(), false);
    }
}
