/*
 * Dialog that shows one SupplyDemandList entry, passed as a Serializable argument under modelKey.
 * onCreateView reads the model, finds the views and calls setupDialog. setupDialog fills the
 * title, description, logo and image grid and wires the close, details, call and SMS listeners.
 * Those listener classes read this fragment's package-level model and context fields and call
 * dialPhone. A caller may register an ItemSelectListener, which receives whatever clicks reach
 * this fragment's own onClick.
 */
package com.zenvirix.jiaotadian.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.albetia.hhbaseutils.model.ImageItem;
import com.zenvirix.jiaotadian.adapter.ImageGridAdapter;
import com.zenvirix.jiaotadian.market.response.SupplyDemandList;
import com.zenvirix.jiaotadian.view.NoScrollGridView;
import com.zenvirix.jiaotadian.view.ZQImageViewRoundOval;

import app.common.ToastUtils;
import app.image.loader.ImageLoader;

import java.util.List;

public class ModelDialogFragment extends DialogFragment implements View.OnClickListener {

    private View rootView;
    Context context;

    /**
     * The argument Bundle must store the model under this key for onCreateView to find it.
     */
    public static String modelKey = "home_gongxu_model";
    /**
     * Stays null when the fragment has no arguments; setupDialog then leaves the title,
     * description, logo and grid unfilled.
     */
    SupplyDemandList model;

    private ZQImageViewRoundOval avatarImage;
    private TextView titleText;
    private ImageView callImage;
    private TextView descText;
    private ImageView smsImage;
    private NoScrollGridView gridView;
    private Button closeButton;
    private Button detailButton;

    private ItemSelectListener callback;

    /**
     * Runs from onCreateView, after every view field has been found and before the dialog's
     * content is set, which is when requestWindowFeature has to be called.
     */
    private void setupDialog() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Touches outside the dialog do not close it.
        getDialog().setCanceledOnTouchOutside(false);
        if (null != model) {
            titleText.setText(model.getBusinessName());
            descText.setText(model.getCommodityDescription());
            avatarImage.setType(1);
            avatarImage.setRoundRadius(20);

            ImageLoader.getInstance().loadBitmap(context, R.drawable.ic_image_loader, model.getBusinessLogo(), avatarImage);

            List<ImageItem> imageList = model.getImages();
            // With a null or empty image list the grid is hidden rather than shown empty;
            // otherwise the adapter also receives the model.
            if (imageList == null || imageList.size() == 0) {
                gridView.setVisibility(View.GONE);
            } else {
                ImageGridAdapter adapter = new ImageGridAdapter(imageList, context, model);
                gridView.setAdapter(adapter);
            }
        }
        // Each listener keeps a reference to this fragment and reads model and context only when
        // clicked.
        closeButton.setOnClickListener(new DismissClickListener(this));
        detailButton.setOnClickListener(new DetailsClickListener(this));
        callImage.setOnClickListener(new CallClickListener(this));
        smsImage.setOnClickListener(new SmsClickListener(this));
    }

    /**
     * Used by CallClickListener. A null or empty number shows a toast and returns. Otherwise
     * ACTION_DIAL opens the dialer prefilled with "tel:" plus the number, without placing the
     * call.
     */
    final void dialPhone(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showToast(context, "号码为空");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        // FLAG_ACTIVITY_NEW_TASK lets the intent start from the context saved in onCreateView even
        // when that context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Forwards the clicked view with an empty string, so setOnItemSelectListener must have been
     * called before any click arrives here.
     */
    @Override
    public void onClick(View view) {
        callback.onItemSelected(view, "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root view's layout_ attributes are not applied.
        rootView = inflater.inflate(R.layout.layout_model_dialog_fragment, null);
        context = getContext();
        Bundle b = getArguments();
        if (b != null)
            model = (SupplyDemandList) b.getSerializable(modelKey);

        avatarImage = rootView.findViewById(R.id.gongxue_item_img);
        titleText = rootView.findViewById(R.id.gx_demo_title);
        callImage = rootView.findViewById(R.id.model_dialog_phone);
        descText = rootView.findViewById(R.id.product_desc);

        gridView = rootView.findViewById(R.id.product_image_grid);
        closeButton = rootView.findViewById(R.id.back_button);
        detailButton = rootView.findViewById(R.id.details_button);
        smsImage = rootView.findViewById(R.id.model_dialog_sms);
        // setupDialog must come after the findViewById calls because it uses every view field.
        setupDialog();
        return rootView;
    }

    /**
     * Each call replaces the single stored callback; earlier listeners are not kept.
     */
    public void setOnItemSelectListener(ItemSelectListener listener) {
        this.callback = listener;
    }

    /*
     * 点击监听
     */
    public interface ItemSelectListener {
        void onItemSelected(View v, String obj);
    }
}
