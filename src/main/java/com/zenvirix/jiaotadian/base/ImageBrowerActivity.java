/*
 * Full-screen image pager that keeps the top-bar title in the form current/total and can save the
 * shown image. initValues reads the count, starting position and save flag from the intent,
 * restyles the inherited top bar and adds a save button. Page changes update currentPosition and
 * the title. Saving runs SaveImageTask on a new thread behind a progress dialog, and
 * processHandlerMsg closes the dialog and shows a toast for the result codes.
 */
package com.zenvirix.jiaotadian.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.image.loader.ImageLoader;

import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.interfaces.ImageInfo;
import com.albetia.hhbaseutils.model.Tab;
import com.albetia.hhbaseutils.topbar.DefaultTopBar;
import com.albetia.hhbaseutils.ui.BaseImageBrowserActivity;

import com.zenvirix.jiaotadian.R;
import java.util.List;

public class ImageBrowerActivity extends BaseImageBrowserActivity implements ViewPager.OnPageChangeListener {
    /**
     * Read from flag_image_length with a default of 1; used only as the total in the title.
     */
    private int imageCount = 0;
    int currentPosition = 0;
    /**
     * Result codes checked in processHandlerMsg; any other code only closes the dialog.
     */
    private final int MSG_SAVE_SUCCESS = 2;
    private final int MSG_SAVE_FAILED = 3;

    List<ImageInfo> getImageList() {
        return imageList;
    }

    /** 当前显示的那张图的地址 */
    String getImageUrlAt(int position) {
        // Throws if position falls outside imageList.
        return getImageUrl(imageList.get(position));
    }

    /**
     * The dialog is skipped when the activity is finishing or destroyed, but the save thread
     * starts either way.
     */
    final void downloadImage(String imageUrl) {
        if (!isFinishing() && !isDestroyed()) {
            DialogManager.getInstance().showDialog(getPageContext(), R.string.downloading, false);
        }
        new Thread(new SaveImageTask(this, imageUrl)).start();
    }

    @Override
    public void initListeners() {
        getViewPager().setOnPageChangeListener(this);
    }

    @Override
    public void onBackPressed() {
        // Always reports RESULT_OK to the caller before closing.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature and fullscreen flag are set before super.onCreate, since
        // requestWindowFeature must run before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (DialogManager.getInstance() != null) {
            DialogManager.getInstance().dismissDialog();
        }
        // Pauses image loads tied to this page once it is destroyed.
        ImageLoader.getInstance().pauseLoading(getPageContext());
    }


    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        // Positions are zero-based, so page 0 of 5 fills selection_img with 1 and 5.
        setPageTitle(String.format(getString(R.string.selection_img),
                position + 1 + "", imageCount + ""));
    }

    @Override
    public void onImageClick(int position) {
    }

    @Override
    public void initValues() {
        Intent intent = getIntent();
        imageCount = intent.getIntExtra("flag_image_length", 1);
        // Defaults to 1, which the title shows as 2.
        int intExtra = intent.getIntExtra("flag_image_position", 1);
        boolean isShowSave = intent.getBooleanExtra("is_show_save", true);
        currentPosition = intExtra;
        DefaultTopBar defaultTopView = (DefaultTopBar) getTopManager().getTopBar();

        final String topTitle = String.format(getString(R.string.selection_img), (intExtra + 1) + "", imageCount + "");
        defaultTopView.getTitleView().setTextColor(ContextCompat.getColor(getPageContext(), R.color.color_car4s_choose_address_adapter_3));
        setPageTitle(topTitle);
        // The title is set before super.initValues and the bar is restyled after it; imageList is
        // only checked after super has run.
        super.initValues();
        defaultTopView.setLineHeight(0);
        defaultTopView.setRootBackgroundResource(R.color.color_image_brower_activity);
        // The top bar's root view is moved out of the default top layout into the base layout.
        getTopLayout().removeAllViews();
        View topView = defaultTopView.getRootView();
        getTopBaseLayout().addView(topView);
        // The save button appears only when is_show_save allows it (default true) and imageList is
        // non-null and non-empty.
        if (isShowSave && imageList != null && imageList.size() != 0) {
            TextView moreView = defaultTopView.getMoreView();
            moreView.setText(R.string.save);
            int padding = DensityUtils.dip2px(getPageContext(), 8);
            // The left padding is twice the 8dp unit, i.e. 16dp, against 8dp on the other sides.
            moreView.setPadding(2 * padding, padding, padding,
                    padding);
            moreView.setTextColor(ContextCompat.getColor(getPageContext(), R.color.color_car4s_choose_address_adapter_3));
            moreView.setOnClickListener(new SaveImageClickListener(this));
        }
    }

    @Override
    protected List<Tab> getTabList() {
        return null;
    }

    @Override
    public void processHandlerMsg(Message message) {
        super.processHandlerMsg(message);
        // The dialog is closed for every message, before the result code is checked.
        if (!isFinishing() && !isDestroyed()) {
            DialogManager.getInstance().dismissDialog();
        }
        switch (message.what) {
            case MSG_SAVE_SUCCESS:
                if (!isFinishing() && !isDestroyed()) {
                    // On success message.obj is shown as text, so a null obj appears as "null".
                    DialogManager.getInstance().showToast(getPageContext(), message.obj + "");
                    return;
                }
                return;
            case MSG_SAVE_FAILED:
                if (!isFinishing() && !isDestroyed()) {
                    DialogManager.getInstance().showToast(getPageContext(), R.string.down_image_failed);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
