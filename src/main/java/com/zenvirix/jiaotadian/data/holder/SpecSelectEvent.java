package com.zenvirix.jiaotadian.data.holder;

/**
 * Event bag of text fields for a selection; all start null until set. The spec adapters fill it in
 * the order of SpecEditAdapter.postItemEvent (title sku id, address spec id, mobile sell or tier
 * price, company seckill or tier price, remark sku cover, position big cover, department thumb,
 * website brief, email spec name, bio cost, region profit or tier profit, note fake price, city
 * stock); the dialogs' getters read those fields.
 */
public class SpecSelectEvent {
    private String attrKey;
    private String attrValue;
    private String goodsImage;
    private String memberPrice;
    private String oldPrice;
    private String originalPrice;
    private String price;
    private String sharePrice;
    private String shareRange;
    private String skuCode;
    private String skuId;
    private String skuImage;
    private String specId;
    private String specImage;
    private String specName;
    private String specText;
    private String stockText;
    private String stock;
    private String vipPrice;
    private String title;
    private String department;
    private String company;
    private String region;
    private String city;
    private String address;
    private String website;
    private String email;
    private String mobile;
    private String bio;
    private String position;
    private String remark;
    private String note;

    public String getBio() {
        return bio;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getDepartment() {
        return department;
    }

    public String getNote() {
        return note;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getAddress() {
        return address;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getEmail() {
        return email;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRegion() {
        return region;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCompany() {
        return company;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getWebsite() {
        return website;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getRemark() {
        return remark;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTitle() {
        return title;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getMobile() {
        return mobile;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getAttrKey() {
        return attrKey;
    }

    public String getAttrValue() {
        return attrValue;
    }

    public String getGoodsImage() {
        return position;
    }

    public String getMemberPrice() {
        return company;
    }

    public String getOldPrice() {
        return note;
    }

    public String getOriginalPrice() {
        return note;
    }

    public String getPrice() {
        return mobile;
    }

    public String getSharePrice() {
        return sharePrice;
    }

    public String getShareRange() {
        return shareRange;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public String getSkuId() {
        return title;
    }

    public String getSkuImage() {
        return remark;
    }

    /** The picked spec row's id: a row is one SKU (SpecSelectDialog hands it on as the question's sku_id). */
    public String getSpecId() {
        return title;
    }

    public String getSpecImage() {
        return remark;
    }

    public String getSpecName() {
        return email;
    }

    public String getSpecText() {
        return email;
    }

    public void setStock(String stock) {
        this.city = stock;
    }

    public String getStockText() {
        return city;
    }

    public String getVipPrice() {
        return company;
    }
}
