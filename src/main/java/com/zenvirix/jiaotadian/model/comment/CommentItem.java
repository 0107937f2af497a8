package com.zenvirix.jiaotadian.model.comment;

import java.util.ArrayList;

/**
 * The comment being written for one goods of an order: text, star rating, the picked image paths
 * ("add" marks the add tile) and, once uploaded, their URLs joined by commas.
 */
public class CommentItem {
    private String goodsId;
    private String skuId;
    private String comment;
    private String star;
    private String imageUrl;
    private ArrayList<String> imageList;

    public CommentItem(String goodsId, String skuId) {
        this.goodsId = goodsId;
        this.skuId = skuId;
        this.imageList = new ArrayList<>();
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getComment() {
        return comment;
    }

    public String getStar() {
        return star;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ArrayList<String> getImageList() {
        return imageList;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
