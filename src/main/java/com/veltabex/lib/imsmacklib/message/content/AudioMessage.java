/*
 * Holds a voice message: its local and remote file locations, its duration as text, and its
 * playback state. A received message starts from raw JSON plus a play state and is filled in by
 * parse. An outgoing one starts from a local recording path and duration, and its remote filePath
 * is set later through setFilePath. toFullJson includes localPath, while toJson writes only
 * filePath and duration.
 */
package com.veltabex.lib.imsmacklib.message.content;

import android.text.TextUtils;

import com.veltabex.lib.imsmacklib.message.ChatMessage.PlayState;
import com.veltabex.lib.imsmacklib.message.MediaMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioMessage extends MediaMessage {
    private PlayState playState;
    private String filePath;
    private String duration;
    private String rawJson;

    public AudioMessage(PlayState playState, String rawJson) {
        this.playState = playState;
        this.rawJson = rawJson;
    }

    /**
     * localPath is the field inherited from MediaMessage. On this path rawJson stays null and
     * playState stays unset, so the object is complete without calling parse.
     */
    public AudioMessage(String localPath, String duration) {
        this.localPath = localPath;
        this.duration = duration;
    }

    @Override
    public int getType() {
        return 2;
    }

    /**
     * Missing keys become empty strings through optString. On success rawJson is cleared, so
     * getRawJson then returns "" and a second parse lands in the catch branch. That branch sets
     * filePath to "" and duration to "0" but leaves localPath as it was.
     */
    @Override
    public void parse() {
        try {
            JSONObject jsonObject = new JSONObject(rawJson);
            localPath = jsonObject.optString("localPath");
            filePath = jsonObject.optString("filePath");
            duration = jsonObject.optString("duration");
            rawJson = "";
        } catch (JSONException e) {
            e.printStackTrace();
            filePath = "";
            duration = "0";
        }
    }

    @Override
    public String toFullJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("localPath", localPath);
            jsonObject.put("filePath", filePath);
            jsonObject.put("duration", duration);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("filePath", filePath);
            jsonObject.put("duration", duration);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getDuration() {
        return duration;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public PlayState getPlayState() {
        return playState;
    }

    public boolean isFilePathEmpty() {
        return TextUtils.isEmpty(filePath);
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public String getRawJson() {
        return rawJson;
    }

    public void setPlayState(PlayState playState) {
        this.playState = playState;
    }
}
