/*
 * ButterKnife binding class for ChatSelectGoodsActivity. Its constructor looks up seven views in
 * source by id, checks each against its expected type and assigns it to the matching activity
 * field; unbind sets the same seven fields back to null. ButterKnife.bind in the activity's
 * createContentView creates it, so the fields are set from then until unbind.
 */
package com.zenvirix.jiaotadian.ui.maingoods;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirix.jiaotadian.R;

public class ChatSelectGoodsActivity_ViewBinding implements Unbinder {
    private ChatSelectGoodsActivity activity;

    public ChatSelectGoodsActivity_ViewBinding(ChatSelectGoodsActivity activity, View source) {
        this.activity = activity;

        // Each lookup fails with the quoted field description if the view is absent from the
        // layout or has a different type.
        activity.leftRelative = Utils.findRequiredViewAsType(source, R.id.left_linear, "field 'leftRelative'", RelativeLayout.class);
        activity.edit = Utils.findRequiredViewAsType(source, R.id.search_ed, "field 'edit'", EditText.class);
        activity.numTv = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'numTv'", TextView.class);
        activity.sendTv = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'sendTv'", TextView.class);
        activity.sendLinear = Utils.findRequiredViewAsType(source, R.id.send_linear, "field 'sendLinear'", LinearLayout.class);
        activity.searchDelete = Utils.findRequiredViewAsType(source, R.id.iv_search_delete, "field 'searchDelete'", ImageView.class);
        activity.searchTv = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'searchTv'", TextView.class);
    }

    @Override
    public void unbind() {
        // Only one unbind is allowed; a second call finds activity null and throws.
        ChatSelectGoodsActivity target = this.activity;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.leftRelative = null;
        target.edit = null;
        target.numTv = null;
        target.sendTv = null;
        target.sendLinear = null;
        target.searchDelete = null;
        target.searchTv = null;
    }
}
