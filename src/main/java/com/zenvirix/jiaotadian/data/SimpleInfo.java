/*
 * Plain holder of a nickname, avatar URL, checked flag and remark that can be passed as
 * Serializable or as Parcelable. writeToParcel and the Parcel constructor must keep the same field
 * order (nickname, avatarUrl, checked, remark), because parcel reads are positional.
 */
package com.zenvirix.jiaotadian.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SimpleInfo implements Serializable, Parcelable {
    private String nickname;
    private String avatarUrl;
    private boolean checked;
    private String remark;

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getNickname() {
        return nickname;
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.nickname);
        dest.writeString(this.avatarUrl);
        // The boolean travels as one byte, 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeString(this.remark);
    }
    public SimpleInfo() {
    }
    protected SimpleInfo(Parcel in) {
        this.nickname = in.readString();
        this.avatarUrl = in.readString();
        this.checked = in.readByte() != 0;
        this.remark = in.readString();
    }
    /**
     * The creator is the separate SimpleInfoCreator class, which calls the protected Parcel
     * constructor.
     */
    public static final Creator<SimpleInfo> CREATOR = new SimpleInfoCreator();
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
