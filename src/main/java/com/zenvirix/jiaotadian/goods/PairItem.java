/*
 * Holds a code and a name and passes them between components as a Parcelable, written and read as
 * code3 and then name.
 */
package com.zenvirix.jiaotadian.goods;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvirix.jiaotadian.data.BaseResponse2;

public class PairItem extends BaseResponse2 implements Parcelable {
    private String code3;
    private String name;

    public PairItem() {
    }

    /**
     * Sets the name, not the code; the code comes in only through setCode.
     */
    public void parse(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setCode(String code) {
        this.code3 = code;
    }

    public String getCode3() {
        return code3;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code3);
        dest.writeString(this.name);
    }

    protected PairItem(Parcel in) {
        this.code3 = in.readString();
        this.name = in.readString();
    }

    public static final Creator<PairItem> CREATOR = new PairItemCreator();
}
