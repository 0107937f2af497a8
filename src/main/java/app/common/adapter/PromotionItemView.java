/*
 * Renders one supply/demand row whose layout depends on how many images the item has. bind makes
 * the description 320dp wide with no images or 240dp with images. It shows up to three thumbnail
 * cards and places a 70dp background image at the bottom end. It also shows an animated "new"
 * badge when the item is flagged. A click on the row goes through ItemClickListener back to
 * showDetailDialog, which opens a ModelDialogFragment using the FragmentManager given to the
 * constructor. textParams and imageParams are rebuilt on every bind, so no rules or margins from
 * an earlier item carry over in them.
 */
package app.common.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.zenvirix.customview.adapter.holder.ItemView;
import com.zenvirix.jiaotadian.R;
import com.albetia.hhbaseutils.model.ImageItem;
import com.zenvirix.jiaotadian.fragment.ModelDialogFragment;
import com.zenvirix.jiaotadian.market.response.SupplyDemandList;

import app.common.DensityUtil;
import app.image.loader.ImageLoader;

import java.util.List;

public class PromotionItemView implements ItemView<SupplyDemandList> {

  private TextView titleView;
  private ImageView imageBadge;
  private ImageView imageOne;
  private ImageView imageTwo;
  private ImageView imageThree;
  private ImageView backgroundView;

  private RelativeLayout container;
  private RelativeLayout.LayoutParams textParams;
  private RelativeLayout.LayoutParams imageParams;
  private CardView cardOne, cardTwo, cardThree;
  /**
   * Supplied by the constructor; showDetailDialog shows the dialog on it.
   */
  private FragmentManager fragmentManager;

  public PromotionItemView(FragmentManager fragmentManager) {
    this.fragmentManager = fragmentManager;
  }

  @Override
  public View createView(Context context) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_shop_supply, null);
    int childImgW = DensityUtil.dpToPx(context, 70);
    imageParams = new RelativeLayout.LayoutParams(childImgW, childImgW);
    titleView = view.findViewById(R.id.tv_desc);
    imageBadge = view.findViewById(R.id.iv_new);
    container = view.findViewById(R.id.lous_item);
    imageOne = view.findViewById(R.id.iv_pic1);
    imageTwo = view.findViewById(R.id.iv_pic2);
    imageThree = view.findViewById(R.id.iv_pic3);
    backgroundView = view.findViewById(R.id.iv_bg);
    cardOne = view.findViewById(R.id.card_pic1);
    cardTwo = (CardView) view.findViewById(R.id.card_pic2);
    cardThree = (CardView) view.findViewById(R.id.card_pic3);
    // All cards start hidden; bind decides per item which ones to show.
    cardOne.setVisibility(View.GONE);
    cardTwo.setVisibility(View.GONE);
    cardThree.setVisibility(View.GONE);
    return view;
  }

  @Override
  public void bind(Context context, int position, SupplyDemandList data) {
    int imageWidth = DensityUtil.dpToPx(context, 70);
    // Fresh params on each bind keep addRule calls and rightMargin from piling up on one shared
    // object across rebinds.
    imageParams = new RelativeLayout.LayoutParams(imageWidth, imageWidth);
    imageParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    imageParams.addRule(RelativeLayout.ALIGN_PARENT_END);
    List<ImageItem> imgs = data.getImages();
    // With no images the text gets the full 320dp width and the badge sits flush right; the cards
    // are hidden.
    if (imgs == null || imgs.size() == 0) {
      textParams = new RelativeLayout.LayoutParams(DensityUtil.dpToPx(context, 320),
          RelativeLayout.LayoutParams.WRAP_CONTENT);
      imageParams.rightMargin = DensityUtil.dpToPx(context, 0);
      cardOne.setVisibility(View.GONE);
      cardTwo.setVisibility(View.GONE);
      cardThree.setVisibility(View.GONE);
    } else {
      // Narrower text leaves room for the thumbnails on the right
      textParams = new RelativeLayout.LayoutParams(DensityUtil.dpToPx(context, 240),
          RelativeLayout.LayoutParams.WRAP_CONTENT);
      // With images, the 70dp right margin shifts the background image in from the end edge by the
      // width of one thumbnail.
      imageParams.rightMargin = DensityUtil.dpToPx(context, 70);

      // Cards shown match the image count up to three. For example, a size of 5 shows three cards
      // with images 0, 1 and 2, and the extra images are not shown.
      if (imgs.size() == 1) {
        cardOne.setVisibility(View.VISIBLE);
        cardTwo.setVisibility(View.GONE);
        cardThree.setVisibility(View.GONE);
        // Loads the source image into the card, with a placeholder drawable until it arrives.
        ImageLoader.getInstance().loadBitmap(context, R.drawable.img_default_lading,
            imgs.get(0).getSourceImage(), imageOne);
      } else if (imgs.size() == 2) {
        cardOne.setVisibility(View.VISIBLE);
        cardTwo.setVisibility(View.VISIBLE);
        cardThree.setVisibility(View.GONE);
        ImageLoader.getInstance().loadBitmap(context, R.drawable.img_default_lading,
            imgs.get(0).getSourceImage(), imageOne);
        ImageLoader.getInstance().loadBitmap(context, R.drawable.img_default_lading,
            imgs.get(1).getSourceImage(), imageTwo);
      } else if (imgs.size() > 2) {
        cardOne.setVisibility(View.VISIBLE);
        cardTwo.setVisibility(View.VISIBLE);
        cardThree.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().loadBitmap(context, R.drawable.img_default_lading,
            imgs.get(0).getSourceImage(), imageOne);
        ImageLoader.getInstance().loadBitmap(context, R.drawable.img_default_lading,
            imgs.get(1).getSourceImage(), imageTwo);
        ImageLoader.getInstance().loadBitmap(context, R.drawable.img_default_lading,
            imgs.get(2).getSourceImage(), imageThree);
      }
    }
    // CENTER_VERTICAL is added after the branch, because both branches build new text params that
    // need it.
    textParams.addRule(RelativeLayout.CENTER_VERTICAL);
    titleView.setLayoutParams(textParams);
    titleView.setText(data.getCommodityDescription());

    if (data.getIsNew() == 1) {
      imageBadge.setVisibility(View.VISIBLE);
      // The -1 passed to GlideDrawableImageViewTarget is its max loop count, so an animated badge
      // repeats without end.
      Glide.with(context).load(R.drawable.ico_new).into(new GlideDrawableImageViewTarget(imageBadge, -1));
    } else {
      imageBadge.setVisibility(View.GONE);
    }
    backgroundView.setLayoutParams(imageParams);
    // Only types 0 and 1 set a background; any other type sets nothing, so a reused view keeps the
    // previous background.
    if (data.getType() == 0) {
      backgroundView.setBackgroundResource(R.drawable.icon_prom_hot);
    } else if (data.getType() == 1) {
      backgroundView.setBackgroundResource(R.drawable.icon_training_type);
    }
    // A new listener per bind captures this item, so a click opens the dialog for the row's
    // current data.
    container.setOnClickListener(new ItemClickListener(this, context, data));
  }


  /**
   * Passes the item as a Serializable under modelKey. Fragment.instantiate attaches the bundle as
   * the fragment's arguments.
   */
  final void showDetailDialog(Context context, SupplyDemandList item) {
    Bundle bundle = new Bundle();
    bundle.putSerializable(ModelDialogFragment.modelKey, item);
    ModelDialogFragment dialogFragment = (ModelDialogFragment) Fragment.instantiate(context,
        ModelDialogFragment.class.getName(), bundle);
    // Whichever view is clicked is marked selected and the dialog is dismissed, whether or not it
    // is the confirm button.
    dialogFragment.setOnItemSelectListener((view, position) -> {
      view.setSelected(true);
      if (view.getId() == R.id.btn_comfirm) {
        dialogFragment.getDialog().dismiss();
      } else {
        dialogFragment.getDialog().dismiss();
      }
    });
    dialogFragment.show(fragmentManager, "detailragment");
  }
}
