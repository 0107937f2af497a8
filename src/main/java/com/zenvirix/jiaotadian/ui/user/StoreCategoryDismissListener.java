package com.zenvirix.jiaotadian.ui.user;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.PopupWindow;

class StoreCategoryDismissListener implements PopupWindow.OnDismissListener{
    final KusuRuZhuPersionActivity activity;
    
    StoreCategoryDismissListener(KusuRuZhuPersionActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onDismiss() {
        Resources resources = activity.context.getResources();
        Drawable selectImg = resources.getDrawable(2131230916);
        activity.storeCategoryTv.setCompoundDrawablesWithIntrinsicBounds(null,null, selectImg,null);
    }
}
