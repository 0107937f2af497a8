/*
 * Starts a photo picker activity for result with request code 10000, passing a maximum count and
 * either a confirm color or a crop flag, and hands the string list returned under flag_result to
 * onPhotosSelected.
 */
package com.albetia.hhbaseutils.ui;

import android.content.Intent;

import java.util.ArrayList;

public abstract class PhotoSelectActivity extends BaseStateActivity {
    protected void startPhotoSelect(final int maxCount, int colorId,
                                    Class<? extends HHSelectPhotoActivity> cls) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("flag_select_count", maxCount);
        intent.putExtra("flag_sure_color", colorId);
        // Both starter variants share request code 10000, so onActivityResult cannot tell which
        // one launched the picker.
        startActivityForResult(intent, 10000);
    }

    public void startPhotoSelect(final int maxCount, int colorId) {
        startPhotoSelect(maxCount, colorId, HHSelectPhotoActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK with code 10000 is handled; a null list is dropped without calling
        // onPhotosSelected.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10000:
                    // data is read without a null check on an OK result.
                    ArrayList<String> result = data.getStringArrayListExtra("flag_result");
                    if (result != null) {
                        PhotoSelectActivity.this.onPhotosSelected(result);
                    }
                    break;
            }
        }
    }

    public void startPhotoSelect(final int maxCount, boolean isCut) {
        startPhotoSelect(maxCount, HHSelectPhotoActivity.class, isCut);
    }

    protected void startPhotoSelect(final int maxCount, Class<? extends HHSelectPhotoActivity> cls, boolean isCut) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("flag_select_count", maxCount);
        intent.putExtra("is_cut", isCut);
        startActivityForResult(intent, 10000);
    }

    protected abstract void onPhotosSelected(ArrayList<String> photos);
}
