/*
 * Bundles a count, a title and a list of image strings into one result. The list reference is
 * stored as passed, so changes through getImages also reach the caller's list. The count is not
 * checked against the list size.
 */
package com.veltabex.lib.imsmacklib.model;

import java.util.List;

/**
 * 商品-图片（实体类）
 */

public class ImageListResult
{

    int count;
    String title;
    List<String> images;

    public ImageListResult(int count, String title, List<String> images)
    {
        this.count = count;
        this.title = title;
        this.images = images;
    }

    public int getCount()
    {
        return count;
    }

    public List<String> getImages()
    {
        return images;
    }

    public String getTitle()
    {
        return title;
    }
}
