/*
 * Renders one order row of a logistics list. createView inflates the layout, sets up the rounded
 * logo image and a horizontal thumbnail list with 10dp spacing. bind loads the first image into
 * the logo and fills the thumbnail list with all images only when there are two or more. It also
 * prefixes the latest flow log with a status icon. Tapping the row or the logo opens the logistics
 * list screen for the item's order id. createView must run first, because bind uses the views it
 * stores.
 */
package app.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvirix.customview.adapter.holder.ItemView;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.order.ImageListAdapter;
import com.zenvirix.jiaotadian.order.BannerItem;
import com.zenvirix.jiaotadian.ui.order.GoodsOrderLogisticsListActivity;
import com.zenvirix.jiaotadian.view.ItemSpacingDecoration;
import com.zenvirix.jiaotadian.view.ZQImageViewRoundOval;

import app.common.ClipboardHelper;
import app.common.DensityUtil;
import app.image.loader.ImageLoader;

import java.util.HashMap;

public class LogisticsItemView implements ItemView<BannerItem> {

  private RecyclerView imageList;
  private TextView titleText;
  private ZQImageViewRoundOval logoImage;
  private RelativeLayout container;

  @Override
  public View createView(Context context) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_logistics,
        null);
    titleText = view.findViewById(R.id.tv_store);
    container = view.findViewById(R.id.lous_item);
    logoImage = view.findViewById(R.id.image_hint);
    logoImage.setType(1);
    logoImage.setRoundRadius(20);
    imageList = view.findViewById(R.id.recy_image);
    LinearLayoutManager manager = new LinearLayoutManager(context);
    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
    imageList.setLayoutManager(manager);
    // ItemSpacingDecoration reads its spacing from a map keyed by SPACING_KEY; 10dp is converted
    // to pixels for the device density.
    HashMap<String, Integer> space = new HashMap<>();
    space.put(ItemSpacingDecoration.SPACING_KEY, DensityUtil.dpToPx(context, 10));
    imageList.addItemDecoration(new ItemSpacingDecoration(space));
    return view;
  }

  @Override
  public void bind(Context context, int position, BannerItem item) {

    // Both listeners use the Context passed to bind, not a stored one, and capture this item's
    // order id.
    container.setOnClickListener(v -> openLogistics(context, item.getOrderId()));
    logoImage.setOnClickListener(v -> openLogistics(context, item.getOrderId()));
    if (item.getImages() != null && item.getImages().size() > 0) {
      ImageLoader
          .getInstance().loadArgb8888(context, R.drawable.img_default_lading, item.getImages().get(0),
          logoImage);
      // With exactly one image, the logo already shows it, so the list is set INVISIBLE, which
      // keeps its space in the layout.
      if (item.getImages().size() <= 1) {
        imageList.setVisibility(View.INVISIBLE);
      } else {
        // A new adapter is made on every bind and holds all images, including the first one
        // already shown in the logo.
        ImageListAdapter adapter = new ImageListAdapter(context, item.getImages());
        imageList.setAdapter(adapter);
        imageList.setVisibility(View.VISIBLE);
      }
    } else {
      // With no images, an empty path is passed so the loader shows the placeholder drawable in
      // the logo.
      ImageLoader
          .getInstance().loadArgb8888(context, R.drawable.img_default_lading, "", logoImage);
      imageList.setVisibility(View.INVISIBLE);
    }

    if (!TextUtils.isEmpty(item.getFlowLog())) {
      titleText.setVisibility(View.VISIBLE);
      // The "icon" placeholder text is replaced by the status icon
      ImageSpan imgSpan = new ImageSpan(context,
          ClipboardHelper.getIconResource(item.getFlowGroup()),
          ImageSpan.ALIGN_BOTTOM);
      // The prefix is the four characters "icon" plus a full-width space. The span over indexes 0
      // to 4 therefore covers exactly "icon", and the space separates the icon from the log text.
      SpannableString spanString = new SpannableString("icon　" + item.getFlowLog());
      spanString.setSpan(imgSpan, 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
      titleText.setText(spanString);
    } else {
      // INVISIBLE rather than GONE keeps the title's space, so rows without a log keep the same
      // height.
      titleText.setVisibility(View.INVISIBLE);
    }
  }

  private void openLogistics(Context context, String orderId) {
    Intent intent = new Intent(context, GoodsOrderLogisticsListActivity.class);
    // The order id travels under the activity's ORDER_ID_KEY extra.
    intent.putExtra(GoodsOrderLogisticsListActivity.ORDER_ID_KEY, orderId);
    context.startActivity(intent);
  }
}
