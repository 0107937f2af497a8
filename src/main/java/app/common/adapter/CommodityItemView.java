/*
 * Renders one commodity row of a list. createView inflates the layout once and keeps its child
 * views in fields. bind fills them from a CommodityDetail and attaches click handlers that open
 * the store, the details screen, the dialer, the SMS app or an image browser. createView must run
 * before bind, because bind writes to the stored views and the handlers use the Context saved
 * there. Since a row can be rebound to other data, bind resets the tags, favorite icon,
 * description and image card in both branches of each check.
 */
package app.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvirix.customview.adapter.holder.ItemView;
import com.zenvirix.jiaotadian.R;
import com.albetia.hhbaseutils.model.ImageItem;
import com.zenvirix.jiaotadian.market.response.CommodityDetail;
import com.zenvirix.jiaotadian.ui.MarketDetailsActivity;
import com.zenvirix.jiaotadian.ui.StoreActivity;

import app.common.ActivityNavigator;
import app.common.ToastUtils;
import app.image.loader.ImageLoader;

import java.util.ArrayList;

public class CommodityItemView implements ItemView<CommodityDetail> {

  private RelativeLayout detailLayout;
  private ImageView coverImage;
  private ImageView callImage;
  private ImageView smsImage;
  private ImageView tagImageOne;
  private ImageView tagImageTwo;
  private ImageView tagImageThree;
  private ImageView favoriteImage;
  private TextView titleText;
  private TextView descriptionText;
  private CardView extraCard;
  private ImageView extraImage;
  RelativeLayout storeLayout;
  /**
   * Context saved by createView; openDetails, preloadImages, openStore, dialPhone and sendSms all
   * use it rather than the one passed to bind.
   */
  private Context context;

  @Override
  public View createView(Context context) {
    this.context = context;
    // Inflated with a null parent, so the root's XML layout params are not applied at inflation
    // time.
    View view = LayoutInflater.from(context).inflate(R.layout.item_shop_market, null);
    storeLayout = view.findViewById(R.id.lous_shop);
    detailLayout = view.findViewById(R.id.lous_detail);
    coverImage = view.findViewById(R.id.iv_model);
    callImage = view.findViewById(R.id.iv_phone);
    smsImage = view.findViewById(R.id.iv_message);
    tagImageOne = view.findViewById(R.id.iv_tag_1);
    tagImageTwo = view.findViewById(R.id.iv_tag_2);
    tagImageThree = view.findViewById(R.id.iv_tag_3);
    favoriteImage = view.findViewById(R.id.iv_favorite);
    titleText = view.findViewById(R.id.tv_title);
    descriptionText = view.findViewById(R.id.tv_desc);
    extraCard = view.findViewById(R.id.card_hide);
    extraImage = view.findViewById(R.id.iv_hide);
    return view;
  }

  @Override
  public void bind(final Context context, int position, final CommodityDetail data) {

    // An empty or null business name leaves the title as it was from the previous bind of this
    // view.
    if (!TextUtils.isEmpty(data.getBusinessName())) {
      titleText.setText(data.getBusinessName());
    }
    ImageLoader.getInstance().loadCircleCropped(context, R.drawable.icon_default_image,
        data.getPortrait(), coverImage);

    // Each flag shows its tag only when it equals 1; any other value, such as 0 or 2, sets GONE so
    // the tag takes no space.
    tagImageOne.setVisibility(data.getIsTop() == 1 ? View.VISIBLE : View.GONE);
    tagImageTwo.setVisibility(data.getIsHot() == 1 ? View.VISIBLE : View.GONE);
    tagImageThree.setVisibility(data.getIsNew() == 1 ? View.VISIBLE : View.GONE);
    // The constant comes first, so a null supply type falls to the gray icon instead of throwing.
    if ("1".equals(data.getSupplyType())) {
      favoriteImage.setImageResource(R.drawable.love_red);
    } else {
      favoriteImage.setImageResource(R.drawable.love_gray);
    }
    // An empty or null description clears the text, so a reused row does not keep stale content.
    if (!TextUtils.isEmpty(data.getCommodityDescription())) {
      descriptionText.setMaxLines(3);
      SpannableStringBuilder builder = new SpannableStringBuilder(data.getCommodityDescription());
      descriptionText.setText(builder);
    } else {
      descriptionText.setText("");
    }

    // A null list and an empty list both hide the card; otherwise only the first image's big
    // version is previewed.
    if (data.getImages() == null || data.getImages().isEmpty()) {
      extraCard.setVisibility(View.GONE);
    } else {
      extraCard.setVisibility(View.VISIBLE);
      ImageLoader.getInstance().loadArgb8888(context, R.drawable.img_default_sup,
          data.getImages().get(0).getBigImage(), extraImage);
    }

    // Each listener captures this call's data, so rebinding replaces it with a handler for the new
    // item.
    coverImage.setOnClickListener(v -> openStore(data));
    titleText.setOnClickListener(v -> openStore(data));
    callImage.setOnClickListener(v -> dialPhone(data.getMobilePhone()));
    smsImage.setOnClickListener(v -> sendSms(data.getMobilePhone()));
    storeLayout.setOnClickListener(v -> openDetails(data));
    descriptionText.setOnClickListener(v -> openDetails(data));
    extraImage.setOnClickListener(v -> preloadImages(data));
  }

  private void openDetails(CommodityDetail data) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("commodity_id", data.getCommodityId());
    ActivityNavigator.startActivity(context, MarketDetailsActivity.class, bundle);
  }

  /**
   * Starts a background thread running ContentRunnable and, without waiting for it, opens the
   * image browser at index 0 on the full image list.
   */
  private void preloadImages(CommodityDetail data) {
    new Thread(new ContentRunnable(this, data)).start();
    ImageLoader.getInstance().openImageBrowser(context, (ArrayList<ImageItem>) data.getImages(), 0,
        true);
  }

  private void openStore(CommodityDetail data) {
    Intent intent = new Intent(context, StoreActivity.class);
    intent.putExtra(StoreActivity.BUSINESS_ID_TAG, data.getBusinessId());
    context.startActivity(intent);
  }

  /**
   * ACTION_DIAL only fills the dialer with the number and does not place the call.
   * FLAG_ACTIVITY_NEW_TASK lets it start even from a non-Activity context. An empty or null number
   * shows a toast instead.
   */
  private void dialPhone(String thePhoneStr) {
    if (TextUtils.isEmpty(thePhoneStr)) {
      ToastUtils.showToast(context, "号码为空");
    } else {
      Intent lauchIntent =
          new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + thePhoneStr));
      lauchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(lauchIntent);
    }
  }

  /**
   * Opens a messaging app addressed through the smsto: URI with an empty prefilled body; an empty
   * or null number shows a toast instead.
   */
  private void sendSms(String thePhoneStr) {
    if (TextUtils.isEmpty(thePhoneStr)) {
      ToastUtils.showToast(context, "号码为空");
    } else {
      Uri smsUri = Uri.parse("smsto:" + thePhoneStr);
      Intent intent = new Intent(Intent.ACTION_SENDTO, smsUri);
      intent.putExtra("sms_body", "");
      context.startActivity(intent);
    }
  }
}
