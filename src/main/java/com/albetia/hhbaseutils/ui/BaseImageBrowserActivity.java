/*
 * A data activity that shows a list of images in a ViewPager. initContentView creates the pager,
 * and initValues, called after the content view is added, reads the list, the default image and
 * the start position from the Intent and sets the adapter. When the subclass supplies groups, a
 * row of equal-width labels is added to the bottom layout; each label jumps to the first image of
 * its group, found by summing the counts of the groups before it. The viewPager field is null
 * until initContentView has run.
 */
package com.albetia.hhbaseutils.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.interfaces.ImageInfo;
import com.albetia.hhbaseutils.model.Tab;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览界面基类：Intent的"flag_image_list"为图片列表（{@link ImageInfo}），"flag_image_position"为首先显示的位置，
 * "flag_default_image_id"为加载前显示的图片资源。图片左右翻页显示，点击图片回调{@link #onImageClick(int)}。
 * {@link #getTabList()}不为null时在底部显示分组，点击跳到该组第一张。
 */
public abstract class BaseImageBrowserActivity extends BaseDataActivity {

    /**
     * Never null after initValues: a missing extra becomes an empty list.
     */
    protected ArrayList<ImageInfo> imageList;

    private ViewPager viewPager;

    /**
     * 图片分组（Tab.count为该组图片数），不分组时返回null
     */
    protected abstract List<Tab> getTabList();

    /**
     * 点击了第position张图片
     */
    public abstract void onImageClick(int position);

    /**
     * 一张图显示的地址：依次取大图、原图、缩略图中第一个不为空的
     */
    protected String getImageUrl(ImageInfo image) {
        if (!TextUtils.isEmpty(image.getBigImage())) {
            return image.getBigImage();
        }
        // With an empty big image and a source of "a.jpg", the result is "a.jpg". When both are
        // empty the thumbnail is returned, even if it is empty too.
        return TextUtils.isEmpty(image.getSourceImage()) ? image.getThumbImage() : image.getSourceImage();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public LinearLayout getTopBaseLayout() {
        return getTopLayout();
    }

    @Override
    public View initContentView() {
        // initContentView runs before initValues, so the pager exists when the adapter is set.
        viewPager = new ViewPager(getPageContext());
        return viewPager;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initValues() {
        Intent intent = getIntent();
        // The extra must be an ArrayList of ImageInfo; any other serializable type fails the cast.
        imageList = (ArrayList<ImageInfo>) intent.getSerializableExtra("flag_image_list");
        if (imageList == null) {
            imageList = new ArrayList<>();
        }
        int defaultImageId = intent.getIntExtra("flag_default_image_id", 0);
        viewPager.setAdapter(new ImageBrowserPagerAdapter(this, imageList, defaultImageId));
        // The position is set after the adapter so that the pager has items to move to.
        viewPager.setCurrentItem(intent.getIntExtra("flag_image_position", 0));
        initTabs();
    }

    private void initTabs() {
        List<Tab> tabs = getTabList();
        if (tabs == null) {
            return;
        }
        LinearLayout tabLayout = new LinearLayout(getPageContext());
        // Counts of 3, 5 and 2 make the labels jump to 0, 3 and 8.
        int first = 0;
        for (Tab tab : tabs) {
            TextView tabView = new TextView(getPageContext());
            tabView.setText(tab.getLabel());
            tabView.setGravity(android.view.Gravity.CENTER);
            tabView.setOnClickListener(new TabJumpListener(viewPager, first));
            tabLayout.addView(tabView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            first += tab.getCount();
        }
        getBottomLayout().addView(tabLayout);
    }
}
