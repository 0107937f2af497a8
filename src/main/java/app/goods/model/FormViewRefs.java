/*
 * Plain holder that ties one SkuItem to the views of one form row, with a text value and an int
 * type. It has only setters and getters and no logic. The subtitle view, image view and tag layout
 * can be set here, but this class offers no getter for them.
 */
package app.goods.model;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvirix.jiaotadian.data.product.SkuItem;
import com.zenvirix.jiaotadian.view.flowlayout.TagFlowLayout;

public class FormViewRefs {

    /**
     * Kept apart from editText's content; nothing in this class syncs the two.
     */
    private String text;

    /**
     * Only stored and returned; its meaning is up to the code that sets it.
     */
    private int type;

    private RelativeLayout container;
    private TextView titleView;
    private TextView subtitleView;
    private EditText editText;
    private ImageView imageView;

    /**
     * The SKU item that this row's views belong to.
     */
    private SkuItem detail;

    private TagFlowLayout tagLayout;

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
    public void setContainer(RelativeLayout container) {
        this.container = container;
    }

    public void setDetail(SkuItem detail) {
        this.detail = detail;
    }

    public SkuItem getDetail() {
        return detail;
    }

    public EditText getEditText() {
        return editText;
    }

    public RelativeLayout getContainer() {
        return container;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }


    public void setSubtitleView(TextView subtitleView) {
        this.subtitleView = subtitleView;
    }

    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    public void setTagLayout(TagFlowLayout tagLayout) {
        this.tagLayout = tagLayout;
    }
}
