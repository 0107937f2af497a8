package com.zenvirix.huahansoftqrcodeutils.activity;

import android.view.View;

class PhotoPickClickListener implements View.OnClickListener {
    final CaptureActivity activity;

    PhotoPickClickListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The picked path comes back in CaptureActivity.onPhotoSelected, which decodes only the
        // first entry.
        activity.selectPhoto(1, false);
    }
}
