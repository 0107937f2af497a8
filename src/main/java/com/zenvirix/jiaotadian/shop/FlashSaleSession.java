/*
 * Models a timed flash-sale session and parses a response array of sessions. Each session carries
 * time labels, start and end timestamps, clock strings and its goods. parseList parses only when
 * the inherited response code is 100 and otherwise returns an empty list. The class is Parcelable
 * so sessions can be passed between Android components. writeToParcel and the Parcel constructor
 * must keep the same field order.
 */
package com.zenvirix.jiaotadian.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvirix.jiaotadian.data.BaseResponse2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlashSaleSession extends BaseResponse2 implements Parcelable {
    private List<FlashSaleSession> sessionList = new ArrayList<>();
    private String timeId;
    private String timeName;
    private String timestampStart;
    private String timestampEnd;
    private String startClock;
    private String endClock;
    private List<GoodsInfo> goodsList;

    public FlashSaleSession() {

    }

    public List<GoodsInfo> getGoodsList() {
        return goodsList;
    }

    public String getTimeName() {
        return timeName;
    }

    public String getTimestampEnd() {
        return timestampEnd;
    }

    public String getTimestampStart() {
        return timestampStart;
    }

    /**
     * Returns an empty list when the code is not 100 or the text is not a valid array. Each
     * session's goods come from GoodsInfo.parseSeckillGoods, which is passed null when goodsList
     * is absent.
     */
    public ArrayList<FlashSaleSession> parseList() {
        ArrayList<FlashSaleSession> arrayList = new ArrayList<>();
        if (getCode() == 100) {
            try {
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    FlashSaleSession session = new FlashSaleSession();
                    JSONObject object = jsonArray.optJSONObject(i);
                    session.timeId = object.optString("timeId");
                    session.timeName = object.optString("timeName");
                    session.timestampStart = object.optString("timestampStart");
                    session.timestampEnd = object.optString("timeStampEnd");
                    session.startClock = object.optString("startClock");
                    session.endClock = object.optString("endClock");

                    session.goodsList = new GoodsInfo().parseSeckillGoods(object.optJSONArray("goodsList"));
                    arrayList.add(session);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return arrayList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these seven values back in exactly this sequence, so a new
        // field must be added at the same position in both places. sessionList and the inherited
        // response fields are not written.
        dest.writeString(this.timeId);
        dest.writeString(this.timeName);
        dest.writeString(this.timestampStart);
        dest.writeString(this.timestampEnd);
        dest.writeString(this.startClock);
        dest.writeString(this.endClock);
        dest.writeTypedList(this.goodsList);
    }

    public FlashSaleSession(String result) {
        super(result);
    }

    protected FlashSaleSession(Parcel in) {
        this.timeId = in.readString();
        this.timeName = in.readString();
        this.timestampStart = in.readString();
        this.timestampEnd = in.readString();
        this.startClock = in.readString();
        this.endClock = in.readString();
        // Restores the goods with GoodsInfo.CREATOR to match writeTypedList above; a null list
        // written there reads back as null.
        this.goodsList = in.createTypedArrayList(GoodsInfo.CREATOR);
    }

    /**
     * Creator Android uses to rebuild sessions from a Parcel.
     */
    public static final Parcelable.Creator<FlashSaleSession> CREATOR = new FlashSaleSessionCreator();

    /** The session's end in epoch seconds (timeStampEnd). */
    public String getEndTime() {
        return timestampEnd;
    }

    public List<FlashSaleSession> getSessionList() {
        return sessionList;
    }

    public String getSessionName() {
        return timeName;
    }

    /** The session's start in epoch seconds (timestampStart). */
    public String getStartTime() {
        return timestampStart;
    }
}
