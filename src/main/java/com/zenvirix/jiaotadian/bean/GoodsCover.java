/*
 * Photo bean built on ImageItem: it keeps its own id, source URL and flags and reuses the
 * inherited bigUrl and thumbUrl fields. Several accessors read or write the same field under
 * different names, so either naming sees the same data.
 */
package com.zenvirix.jiaotadian.bean;

import com.albetia.hhbaseutils.model.ImageItem;

/**
 * One goods photo (cover_list entry). goods_photo_id "-1" marks the add-photo placeholder, whose
 * image path is then a drawable id; is_main "1" marks the cover. An ImageItem (its big and thumb
 * urls), so the photo browser can show it.
 */
public class GoodsCover extends ImageItem {
    private String isCover;
    private String goodsPhotoId;
    private String sourceUrl;
    private String sortIndex;
    private String isMain;

    public String getGoodsPhotoId() {
        return goodsPhotoId;
    }

    /**
     * Reads the same field as getGoodsPhotoId; compare it with "-1" to spot the add-photo
     * placeholder.
     */
    public String getType() {
        return goodsPhotoId;
    }

    @Override
    public String getSourceImage() {
        return sourceUrl;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getBigUrl() {
        return bigUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getImagePath() {
        // Returns thumbUrl, which for the placeholder holds the drawable id rather than a URL.
        return thumbUrl;
    }

    public String getIsMain() {
        return isMain;
    }

    public String getIsCover() {
        return isMain;
    }

    public void setGoodsPhotoId(String goodsPhotoId) {
        this.goodsPhotoId = goodsPhotoId;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    /**
     * The set...Image setters write the same fields as their set...Url twins.
     */
    public void setSourceImage(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setBigUrl(String bigUrl) {
        this.bigUrl = bigUrl;
    }

    public void setBigImage(String bigUrl) {
        this.bigUrl = bigUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setThumbImage(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setSortIndex(String sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setIsMain(String isMain) {
        this.isMain = isMain;
    }

    public void setIsCover(String isCover) {
        this.isCover = isCover;
    }
}
