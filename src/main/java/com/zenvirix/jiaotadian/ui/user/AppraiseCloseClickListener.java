/*
 * Closes AppraiseActivity when the attached view is clicked, with no other work.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

class AppraiseCloseClickListener implements View.OnClickListener{
    final AppraiseActivity activity;
    
    AppraiseCloseClickListener(AppraiseActivity activity) {
        this.activity = activity;
    }
    
    @Override public void onClick(View v) {
        activity.finish();
    }
}
