/*
 * Describes one ladder-price tier: a quantity range from minNum to maxNum, its price, a mail_free
 * flag and a profit price. SkuItem.parseList builds the tiers from the ladder_price text with
 * parseList. The tiers travel inside a SkuItem parcel through writeToParcel, the protected Parcel
 * constructor and LadderPriceCreator.
 */
package com.zenvirix.jiaotadian.data.product;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SkuOption implements Parcelable, Serializable {
    private String imageUrl;
    private String value;
    private boolean selected;

    /**
     * The Parcelable lookup point for SkuOption; SkuItem reads its tier list with it.
     */
    public static final Creator<SkuOption> CREATOR = new LadderPriceCreator();
    private int minNum;
    private int maxNum;
    private String price;
    private int mailFree;
    private String profitPrice;
    /**
     * Parceled along with the tier numbers; imageUrl, value and selected are not parceled.
     */
    private boolean flagged = false;

    public SkuOption() {
    }

    /**
     * For [{"min_num":1,"max_num":9,"price":"3.5"}] this gives one tier from 1 to 9 at "3.5", with
     * mailFree 0 and profitPrice "". Empty or malformed text gives an empty list. A non-object
     * element stops parsing and keeps the earlier tiers.
     */
    public List<SkuOption> parseList(String content) {
        List<SkuOption> options = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(content);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                SkuOption commitOrderItem = new SkuOption();
                commitOrderItem.setMinNum(object.optInt("min_num", 0));
                commitOrderItem.setMaxNum(object.optInt("max_num", 0));
                commitOrderItem.setPrice(object.optString("price", ""));
                commitOrderItem.setMailFree(object.optInt("mail_free", 0));
                commitOrderItem.setProfitPrice(object.optString("profit_price", ""));
                options.add(commitOrderItem);
            }
        } catch (JSONException ignored) {
            ignored.printStackTrace();
        }
        return options;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public int getMinNum() {
        return minNum;
    }


    public void setMinNum(int minNum) {
        this.minNum = minNum;
    }


    public String getProfitPrice() {
        return profitPrice;
    }


    public boolean isFlagged() {
        return flagged;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in SkuOption(Parcel) exactly.
        dest.writeInt(this.minNum);
        dest.writeInt(this.maxNum);
        dest.writeString(this.price);
        dest.writeInt(this.mailFree);
        dest.writeString(this.profitPrice);
        // Stored as one byte, 1 or 0, and read back as true for any nonzero byte.
        dest.writeByte((byte) (flagged ? 1 : 0));
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Reads fields in the order writeToParcel wrote them.
     */
    protected SkuOption(Parcel in) {
        this.minNum = in.readInt();
        this.maxNum = in.readInt();
        this.price = in.readString();
        this.mailFree = in.readInt();
        this.profitPrice = in.readString();
        this.flagged = in.readByte() != 0;
    }


    public void setPrice(String price) {
        this.price = price;
    }

    public void setProfitPrice(String profitPrice) {
        this.profitPrice = profitPrice;
    }


    public void setMailFree(int mailFree) {
        this.mailFree = mailFree;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getValue() {
        return value;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
