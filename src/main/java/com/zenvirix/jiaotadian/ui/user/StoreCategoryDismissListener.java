/*
 * When the store category popup closes, puts a fixed drawable back on the right side of
 * storeCategoryTv in KusuRuZhuPersionActivity.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.PopupWindow;
import com.zenvirix.jiaotadian.R;

class StoreCategoryDismissListener implements PopupWindow.OnDismissListener{
    final KusuRuZhuPersionActivity activity;
    
    StoreCategoryDismissListener(KusuRuZhuPersionActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onDismiss() {
        Resources resources = activity.context.getResources();
        Drawable selectImg = resources.getDrawable(R.drawable.ic_store_category_dismiss_listener);
        // Left, top and bottom are passed as null, so any drawables in those positions are removed
        // as well.
        activity.storeCategoryTv.setCompoundDrawablesWithIntrinsicBounds(null,null, selectImg,null);
    }
}
