/*
 * Models one purchasable SKU of a product: its two specification axes, prices, stock, images,
 * purchase limits and ladder-price tiers. GoodsDetail fills its SKU list through parseList on a
 * throwaway instance and passes in its goods-level can_free_buy_num flag. While mapping each
 * element, parseList also derives the limited flag and the ladder tiers. The class is Parcelable:
 * writeToParcel and the protected Parcel constructor share one fixed field order, and SkuCreator
 * rebuilds instances. Only part of the fields take part in that round trip.
 */
package com.zenvirix.jiaotadian.data.product;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SkuItem implements Parcelable, Serializable {
    /**
     * The fields from activityPrice through specKey are not filled by parseList and are not
     * written to parcels; they change only through their setters.
     */
    private String activityPrice;
    private String attrIds;
    private String buyCount;
    private String buyNum;
    private String count;
    private String coverUrl;
    private String customPrice;
    private String description;
    private String discountFlag;
    private String flag;
    private String freight;
    private String goodsId;
    private String goodsName;
    private String groupId;
    private String id;
    private String image;
    private String imageUrl;
    private String isSelfBuy;
    private String label;
    private String marketPrice;
    private String memberPrice;
    private String minQuantity;
    private String optionId;
    private String price;
    private String promotionPrice;
    private String selectedImage;
    private String selectedName;
    private String selectedValue;
    private String showTip;
    private String skuPrice;
    private String specId;
    private String specName;
    private String specValue;
    private String stockText;
    private String unit;
    private String vipPrice;
    private boolean checked;
    private boolean selected;
    private boolean stockLimited;
    private String selfBuyFlag;
    private String specKey;

    /**
     * The Parcelable framework looks for this public static CREATOR field; through SkuCreator it
     * hands the parcel to the protected Parcel constructor.
     */
    public static final Creator<SkuItem> CREATOR = new SkuCreator();
    /**
     * Read from sku_id; it can be replaced with setSkuId.
     */
    private String skuId;
    /**
     * 第一规格ID
     */
    private String firstSpecId;
    private String firstSpecName;

    /**
     * 该goods下第一规格值的ID
     */
    private String firstSpecValueId;
    private String firstSpecValueName;

    /**
     * 第二规格ID
     */
    private String secondSpecId;

    private String secondSpecName;
    /**
     * 该goods下第二规格值的ID
     */
    private String secondSpecValueId;
    private String secondSpecValueName;

    /**
     * change_num as text. It is the count compared against lowBuyNum when deciding limited.
     */
    private String changeNum;
    /**
     * 秒杀价钱
     */
    private String seckillPrice;
    /**
     * low_buy_num as text. Both counts must parse as integers for the limited check to pass.
     */
    private String lowBuyNum;
    /**
     * 库存
     */
    private String stockNum;
    /**
     * 图片地址 小图
     */
    private String coverThumb;
    /**
     * 图片地址 大图
     */
    private String coverBig;
    /**
     * can_set as text, kept across a parcel round trip.
     */
    private String canSet;
    /**
     * sku的图片
     */
    private String skuCover;
    /**
     * sku的简述
     */
    private String brief;
    /**
     * 售价
     */
    private String sellPrice;

    /**
     * 划线价
     */
    private String fakePrice;

    /**
     * Not read from JSON; it is set through setDisplayPrice and carried in parcels.
     */
    private String displayPrice;
    /**
     * 是否是限售商品
     */
    private boolean limited;

    /**
     * is_new, 0 when the key is missing.
     */
    private int newFlag;

    //    成本价格
    private String costPrice;

    //    利润
    private String profitPrice;

    //    利润显示字符串
    private String profitView;

    /**
     * 型号(ARTNO)
     */
    private String artno;
    /**
     * 阶梯价格列表
     */
    private List<SkuOption> ladderPrices;

    /**
     * extra and priceNote are set only through their setters here and are kept across a parcel
     * round trip.
     */
    private String extra;

    private String priceNote;

    /**
     * "1" whenever the goods-level flag is "1"; otherwise the SKU's own can_free_buy_num, or ""
     * when that key is missing.
     */
    private String canFreeBuyNum;

    /**
     * Starts true for every new SKU and is restored from the parcel byte.
     */
    private boolean enabled = true;

    public int getNewFlag() {
        return newFlag;
    }

    /**
     * After parseList this is an empty list, not null, when ladder_price is missing or malformed.
     */
    public List<SkuOption> getLadderPrices() {
        return ladderPrices;
    }

    public String getLowBuyNum() {
        return lowBuyNum;
    }

    public String getProfitPrice() {
        return profitPrice;
    }

    public String getProfitView() {
        return profitView;
    }

    public String getSeckillPrice() {
        return seckillPrice;
    }

    public String getSecondSpecValueId() {
        return secondSpecValueId;
    }

    public String getDisplayPrice() {
        return displayPrice;
    }

    public String getSkuCover() {
        return skuCover;
    }

    public String getSkuId() {
        return skuId;
    }

    /**
     * Set during parseList from the count comparison, or through setLimited.
     */
    public boolean isLimited() {
        return limited;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Maps each JSON object in the array to a SkuItem. Any exception, including a null array or a
     * null element, stops parsing and returns the items built so far.
     */
    public ArrayList<SkuItem> parseList(JSONArray array, String canFreeBuyNum) {
        ArrayList<SkuItem> skuItems = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.optJSONObject(i);
                SkuItem skuItem = new SkuItem();
                // Every optString here yields "" for a missing key, so these text fields are
                // non-null after parsing.
                skuItem.skuId = jsonObject.optString("sku_id");
                skuItem.firstSpecId = jsonObject.optString("first_specification_id");
                skuItem.firstSpecName = jsonObject.optString("first_specification_name");
                skuItem.firstSpecValueId = jsonObject.optString("first_specification_value_id");
                skuItem.firstSpecValueName = jsonObject.optString("first_specification_value_name");
                skuItem.secondSpecId = jsonObject.optString("second_specification_id");
                skuItem.secondSpecName = jsonObject.optString("second_specification_name");
                skuItem.secondSpecValueId = jsonObject.optString("second_specification_value_id");
                skuItem.secondSpecValueName = jsonObject.optString("second_specification_value_name");
                skuItem.sellPrice = jsonObject.optString("sell_price");
                skuItem.fakePrice = jsonObject.optString("fake_price");
                skuItem.changeNum = jsonObject.optString("change_num");
                skuItem.seckillPrice = jsonObject.optString("seckill_price");
                skuItem.lowBuyNum = jsonObject.optString("low_buy_num");
                skuItem.stockNum = jsonObject.optString("stock_num");
                skuItem.canSet = jsonObject.optString("can_set");
                skuItem.coverThumb = jsonObject.optString("cover_thumb");
                skuItem.coverBig = jsonObject.optString("cover_big");
                skuItem.skuCover = jsonObject.optString("sku_cover");
                skuItem.brief = jsonObject.optString("brief");
                skuItem.newFlag = jsonObject.optInt("is_new", 0);
                skuItem.costPrice = jsonObject.optString("cost_price", "");
                skuItem.profitPrice = jsonObject.optString("profit_price", "");
                skuItem.profitView = jsonObject.optString("profit_view");
                skuItem.artno = jsonObject.optString("artno", "");
                // The goods-level flag "1" with a SKU value of "0" gives "1". A goods-level "0" or
                // "" takes the SKU value, so "0" stays "0".
                if (!TextUtils.isEmpty(canFreeBuyNum) && canFreeBuyNum.equals("1")) {
                    skuItem.canFreeBuyNum = "1";
                } else {
                    skuItem.canFreeBuyNum = jsonObject.optString("can_free_buy_num", "");
                }
                // Marks the SKU limited when low_buy_num is positive and greater than change_num.
                // For example, low 5 and change 2 gives limited. A non-numeric or empty count
                // leaves the SKU not limited.
                try {
                    if (!TextUtils.isEmpty(skuItem.getLowBuyNum())
                            && Integer.valueOf(skuItem.getLowBuyNum()) > 0
                            && Integer.valueOf(skuItem.getLowBuyNum()) > Integer.valueOf(skuItem.getChangeNum())) {
                        skuItem.setLimited(true);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // A fresh list is set before the tiers are parsed, so parsed SKUs have a non-null
                // ladderPrices. A missing ladder_price arrives as "", which SkuOption.parseList
                // turns into an empty list.
                skuItem.ladderPrices = new ArrayList<>();
                List<SkuOption> ladderPrices = new SkuOption().parseList(jsonObject.optString("ladder_price", ""));
                if (ladderPrices != null && !ladderPrices.isEmpty()) {
                    skuItem.ladderPrices.addAll(ladderPrices);
                }
                // Indices match the array, because every earlier index has already been added by
                // this point.
                skuItems.add(i, skuItem);
            }
        } catch (Exception ignored) {
            // An exception here ends the whole list, while the inner catch only skips the limited
            // check for one SKU.
            ignored.printStackTrace();
        }
        return skuItems;
    }


    public String getBrief() {
        return brief;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getCanFreeBuyNum() {
        return canFreeBuyNum;
    }

    public void setPriceNote(String priceNote) {
        this.priceNote = priceNote;
    }

    public String getChangeNum() {
        return changeNum;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public void setDisplayPrice(String displayPrice) {
        this.displayPrice = displayPrice;
    }

    public String getCoverBig() {
        return coverBig;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getCoverThumb() {
        return coverThumb;
    }

    public String getFakePrice() {
        return fakePrice;
    }

    public String getExtra() {
        return extra;
    }

    public String getPriceNote() {
        return priceNote;
    }

    public String getFirstSpecValueId() {
        return firstSpecValueId;
    }

    public String getFirstSpecValueName() {
        return firstSpecValueName;
    }

    public String getSellPrice() {
        return sellPrice;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in one fixed order that SkuItem(Parcel) reads back one for one. Adding or
     * moving a field needs the same change in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(skuId);
        dest.writeString(firstSpecId);
        dest.writeString(firstSpecName);
        dest.writeString(firstSpecValueId);
        dest.writeString(firstSpecValueName);
        dest.writeString(secondSpecId);
        dest.writeString(secondSpecName);
        dest.writeString(secondSpecValueId);
        dest.writeString(secondSpecValueName);
        dest.writeString(changeNum);
        dest.writeString(seckillPrice);
        dest.writeString(lowBuyNum);
        dest.writeString(stockNum);
        dest.writeString(coverThumb);
        dest.writeString(coverBig);
        dest.writeString(canSet);
        dest.writeString(skuCover);
        dest.writeString(brief);
        dest.writeString(sellPrice);
        dest.writeString(displayPrice);
        // Booleans go out as one byte, 1 or 0, and come back true for any nonzero byte.
        dest.writeByte((byte) (limited ? 1 : 0));
        dest.writeInt(newFlag);
        dest.writeString(costPrice);
        dest.writeString(profitPrice);
        dest.writeString(profitView);
        dest.writeString(artno);
        // Each tier is written through SkuOption.writeToParcel and read back with
        // SkuOption.CREATOR.
        dest.writeTypedList(ladderPrices);
        dest.writeString(extra);
        dest.writeString(priceNote);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeString(fakePrice);
        dest.writeString(canFreeBuyNum);
    }

    public void setChangeNum(String changeNum) {
        this.changeNum = changeNum;
    }

    public void setLimited(boolean limited) {
        this.limited = limited;
    }

    /**
     * Called by SkuCreator; reads fields in exactly the order writeToParcel wrote them.
     */
    protected SkuItem(Parcel in) {
        skuId = in.readString();
        firstSpecId = in.readString();
        firstSpecName = in.readString();
        firstSpecValueId = in.readString();
        firstSpecValueName = in.readString();
        secondSpecId = in.readString();
        secondSpecName = in.readString();
        secondSpecValueId = in.readString();
        secondSpecValueName = in.readString();
        changeNum = in.readString();
        seckillPrice = in.readString();
        lowBuyNum = in.readString();
        stockNum = in.readString();
        coverThumb = in.readString();
        coverBig = in.readString();
        canSet = in.readString();
        skuCover = in.readString();
        brief = in.readString();
        sellPrice = in.readString();
        displayPrice = in.readString();
        // Same byte encoding as in writeToParcel.
        limited = in.readByte() != 0;
        newFlag = in.readInt();
        costPrice = in.readString();
        profitPrice = in.readString();
        profitView = in.readString();
        artno = in.readString();
        // Rebuilds the tier list with SkuOption.CREATOR, mirroring writeTypedList.
        ladderPrices = in.createTypedArrayList(SkuOption.CREATOR);
        extra = in.readString();
        priceNote = in.readString();
        enabled = in.readByte() != 0;
        fakePrice = in.readString();
        canFreeBuyNum = in.readString();
    }

    /**
     * Used as a throwaway parser instance and for each SKU built by parseList.
     */
    public SkuItem() {
    }

    public String getArtno() {
        return artno;
    }

    public String getActivityPrice() {
        return activityPrice;
    }

    public String getAttrIds() {
        return attrIds;
    }

    public String getBuyCount() {
        return buyCount;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public String getCount() {
        return count;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCustomPrice() {
        return customPrice;
    }

    public String getDescription() {
        return description;
    }

    public String getDiscountFlag() {
        return discountFlag;
    }

    public String getFlag() {
        return flag;
    }

    public String getFreight() {
        return freight;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIsSelfBuy() {
        return isSelfBuy;
    }

    public String getLabel() {
        return label;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public String getMinQuantity() {
        return minQuantity;
    }

    public String getOptionId() {
        return optionId;
    }

    /**
     * Alias of getLadderPrices.
     */
    public List<SkuOption> getOptionList() {
        return ladderPrices;
    }

    public String getPrice() {
        return price;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public String getSelectedImage() {
        return selectedImage;
    }

    public String getSelectedName() {
        return selectedName;
    }

    public String getSelectedValue() {
        return selectedValue;
    }

    public String getShowTip() {
        return showTip;
    }

    public String getSkuPrice() {
        return skuPrice;
    }

    public String getSpecId() {
        return specId;
    }

    public String getSpecName() {
        return specName;
    }

    public String getSpecValue() {
        return specValue;
    }

    /**
     * getStock and setStock read and write stockNum, the same field parsed from stock_num.
     */
    public String getStock() {
        return stockNum;
    }

    public void setStock(String stock) {
        this.stockNum = stock;
    }

    public String getStockText() {
        return stockText;
    }

    public String getUnit() {
        return unit;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isStockLimited() {
        return stockLimited;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }

    public void setSelfBuyFlag(String selfBuyFlag) {
        this.selfBuyFlag = selfBuyFlag;
    }

    public void setSpecKey(String specKey) {
        this.specKey = specKey;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }
}
