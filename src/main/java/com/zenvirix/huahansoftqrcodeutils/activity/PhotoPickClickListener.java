package com.zenvirix.huahansoftqrcodeutils.activity;

import android.view.View;

class PhotoPickClickListener implements View.OnClickListener {
    final CaptureActivity activity;

    PhotoPickClickListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The picked path comes back in CaptureActivity.onPhotosSelected, which decodes only the
        // first entry.
        activity.startPhotoSelect(1, false);
    }
}
