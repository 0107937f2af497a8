/*
 * Holds one comment entry, a data id and its text, and turns the JSON array held in the inherited
 * result into a list of such entries. The JSON constructor passes the raw text to the base class.
 * parseComments then builds a new bean for each array element. Parceling goes through
 * CommentCreator, which calls the protected Parcel constructor.
 */
package com.zenvirix.jiaotadian.adapter.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenvirix.jiaotadian.data.BaseResponse2;

/**
 * Only dataId and comment are parceled. The inherited result does not survive a parcel round trip.
 */
public class CommentBean extends BaseResponse2 implements Parcelable {
    /**
     * Android looks up this static field by name when it unparcels the class; the creator itself
     * lives in its own class.
     */
    public static final Parcelable.Creator<CommentBean> CREATOR = new CommentCreator();
    private String dataId;
    private String comment;

    public CommentBean() {
    }

    public CommentBean(String json) {
        super(json);
    }

    /**
     * Reads dataId and then comment, the order in which writeToParcel writes them; swapping either
     * side would swap the two values.
     */
    protected CommentBean(Parcel in) {
        dataId = in.readString();
        comment = in.readString();
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getComment() {
        return comment;
    }

    /**
     * Reads the inherited result as an array of comments. Malformed JSON gives an empty list, and
     * missing keys become empty strings through optString.
     */
    public ArrayList<CommentBean> parseComments() {
        ArrayList<CommentBean> commentList = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(result);
            if (array.length() == 0) {
                return commentList;
            }
            for (int i = 0; i < array.length(); i++) {
                CommentBean comment = new CommentBean();
                JSONObject object = array.optJSONObject(i);
                comment.setDataId(object.optString("data_id"));
                comment.setComment(object.optString("comment"));

                commentList.add(comment);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return commentList;
    }


    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dataId);
        dest.writeString(comment);
    }
}
