/*
 * Builds one goods entry of the order comment form: cover, name, comment text, star rating and an
 * image grid. The constructor inflates and finds the views, fills them from the goods and any
 * existing comment, then attaches listeners. That order matters because each step uses fields set
 * by the one before. The image grid works on imagePaths, where a trailing "add" entry is the tile
 * for adding a photo. Add-tile taps and star changes go to the ImageDeleteListener passed in,
 * which the grid adapter also receives.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.PermissionUtils;
import com.albetia.hhbaseutils.permission.PermissionNames;
import com.zenvirix.customview.ratingbar.BaseRatingBar;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.order.ImageGridAdapter;
import com.zenvirix.jiaotadian.listener.ImageDeleteListener;
import com.zenvirix.jiaotadian.model.comment.CommentItem;
import com.zenvirix.jiaotadian.model.ImageInfo;
import com.zenvirix.jiaotadian.shop.Goods;
import com.zenvirix.jiaotadian.util.NumberUtils;

import app.image.loader.ImageLoader;

import java.util.ArrayList;

@SuppressLint("ViewConstructor")
public class OrderCommentView extends LinearLayout implements AdapterView.OnItemClickListener {
    private Context context;
    private Goods item;
    private CommentItem detail;
    private boolean readOnly;
    private Activity activity;
    private ImageView coverImage;
    private TextView titleText;
    private TextView labelFirst;
    private TextView labelThird;
    private TextView labelSecond;
    private TextView labelFourth;
    private EditText contentEdit;
    private GridView imageGrid;
    BaseRatingBar ratingBar;
    private ImageGridAdapter imageAdapter;
    /**
     * Paths shown in the grid. When the last entry is "add", the grid's last cell is the add-photo
     * tile.
     */
    private ArrayList<String> imagePaths;
    private TextView hintText;
    /**
     * Receives add-image clicks and star changes, and is also handed to the grid adapter. When it
     * is null, those events are not forwarded.
     */
    ImageDeleteListener imageListener;

    public OrderCommentView(Activity activity, Context context, Goods goods, CommentItem detail,
                            boolean readOnly, ImageDeleteListener listener) {
        super(context);
        this.context = context;
        this.activity = activity;
        item = goods;
        this.detail = detail;
        this.readOnly = readOnly;
        imageListener = listener;
        findViews();
        fillData();
        bindListeners();
    }

    private void findViews() {
        LayoutInflater.from(context).inflate(R.layout.order_comment_item, this);
        coverImage = findViewById(R.id.iv_order_comment_item_category_image);
        titleText = findViewById(R.id.tv_order_comment_title);
        labelFirst = findViewById(R.id.tv_order_comment_label_first);
        labelThird = findViewById(R.id.tv_order_comment_label_third);
        labelSecond = findViewById(R.id.tv_order_comment_label_second);
        labelFourth = findViewById(R.id.tv_order_comment_label_fourth);
        contentEdit = findViewById(R.id.et_order_comment);
        // Comment text is capped at 300 characters, including text set from an existing comment.
        contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300)});
        imageGrid = findViewById(R.id.gv_order_comment);
        ratingBar = findViewById(R.id.ratingBar);
        hintText = findViewById(R.id.tv_selected_comment_count_hint);
    }

    private void fillData() {
        DensityUtils.dip2px(getContext(), 40.0F);
        ImageLoader.getInstance().loadCenterCropped(
                context,
                R.drawable.app_default_rectangle_image,
                item.getGoodsImage(),
                coverImage
        );
        titleText.setText(item.getGoodsName());
        // In both modes the first three labels are hidden; the fourth label's visibility is not
        // changed here.
        if (readOnly) {
            labelThird.setVisibility(GONE);
            labelSecond.setVisibility(GONE);
            labelFirst.setVisibility(GONE);
        } else {
            labelFirst.setVisibility(GONE);
            labelThird.setVisibility(GONE);
            labelSecond.setVisibility(GONE);
        }
        // A new comment starts with only the add tile, i.e. ["add"], so the grid shows a single
        // cell.
        if (null == detail) {
            imagePaths = new ArrayList<>();
            imagePaths.add("add");
        } else {
            // An existing comment uses the stored image list, text and star as they are.
            imagePaths = detail.getImageList();
            contentEdit.setText(detail.getComment());

            // The stored star text is parsed to a float, with 5.0 passed as the fallback value.
            float num = NumberUtils.toFloat(detail.getStar(), 5.0F);
            ratingBar.setRating(num);
        }
        imageAdapter = new ImageGridAdapter(context, imagePaths, imageListener);
        imageGrid.setAdapter(imageAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (adapterView.getId() == R.id.gv_order_comment) {
            // Only the last cell, when it holds "add", is the add tile. With ["a","b","add"],
            // position 2 adds; with three real paths and no "add", every cell previews.
            if (position == imagePaths.size() - 1 && "add".equals(imagePaths.get(imagePaths.size() - 1))) {
                // Without camera permission, a dialog explains this and the add request is not
                // forwarded.
                if (PermissionUtils.lacksPermissions(getContext(), PermissionNames.CAMERA)) {
                    String txt = getContext().getResources().getString(R.string.error_permission);
                    PermissionUtils.showPermissionDialog(activity, getContext(), txt);
                    return;
                }
                if (imageListener != null) {
                    imageListener.onAddImageClick(position, adapterView);
                }
                return;
            }
            // The preview list skips the add tile and uses the same path for big, source and
            // thumbnail images. The browser opens at the tapped position, e.g. ["a","b","add"]
            // tapped at 1 opens on "b".
            ArrayList<ImageInfo> images = new ArrayList<>();
            for (int index = 0; index < imagePaths.size(); index++) {
                if ("add".equals(imagePaths.get(index))) {
                    continue;
                }
                ImageInfo image = new ImageInfo();
                image.setBigImage(imagePaths.get(index));
                image.setSourceImage(imagePaths.get(index));
                image.setThumbImage(imagePaths.get(index));
                images.add(image);
            }
            ImageLoader.getInstance().openImageBrowser(getContext(), images, position, true);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindListeners() {
        imageGrid.setOnItemClickListener(this);
        // Editable forms report star changes; read-only ones make the bar ignore taps and drags.
        if (!readOnly) {
            ratingBar.setOnRatingChangeListener(new RatingChangeListener(this));
        } else {
            ratingBar.setClickable(false);
            ratingBar.setScrollable(false);

        }
        // The text watcher is attached in both modes.
        contentEdit.addTextChangedListener(new CommentTextWatcher(this));
    }

}
