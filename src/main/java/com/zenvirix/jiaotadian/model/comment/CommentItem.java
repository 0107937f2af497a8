/*
 * A mutable holder for one goods' comment draft, used through plain getters and setters. star is
 * kept as a String. setImageList stores the caller's list itself, so later changes the caller
 * makes to that list show here as well.
 */
package com.zenvirix.jiaotadian.model.comment;

import java.util.ArrayList;

/**
 * The comment being written for one goods of an order: star, text, the picked image paths (ending
 * in the "add" placeholder while more may be picked) and, once uploaded, the images' "thumb,big" urls.
 */
public class CommentItem {
    private String goodsId;
    private String skuId;
    private String comment;
    private String star;
    /**
     * Null until setImageList is called, and getImageList returns that null.
     */
    private ArrayList<String> imageList;
    /**
     * Stays null until it is set after upload.
     */
    private String imageUrl;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public ArrayList<String> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<String> imageList) {
        this.imageList = imageList;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
