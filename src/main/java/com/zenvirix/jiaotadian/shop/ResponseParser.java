/*
 * Parses a response holding a service user id, avatar, nickname, unread system message count,
 * service phone number and advert list. It also offers static helpers that read a code or a nested
 * value from raw JSON text. Construct with the response text, then call parseJson or its alias
 * parse to fill the fields in place.
 */
package com.zenvirix.jiaotadian.shop;

import com.albetia.hhbaseutils.model.AlertResponse;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser extends AlertResponse {
    private String tel;

    private String serviceUserId;    //服务用户ID
    private String headImg;    //头像
    private String nickName;    //昵称
    private String unreadNum;    //系统未读消息数

    private List<Advert> advertList;

    public ResponseParser(String result) {
        super(result);
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public String getServiceUserId() {
        return serviceUserId;
    }

    public String getUnreadNum() {
        return unreadNum;
    }

    /**
     * Acts only when the inherited code is 100; otherwise the fields stay null. If the text is not
     * a JSON object, the exception is printed and code is set to -1, so callers can detect the
     * failure afterwards.
     */
    public ResponseParser parseJson() {
        switch (code) {
            case 100:
                try {
                    JSONObject json = new JSONObject(result);
                    serviceUserId = formatText(json.optString("service_user_id"));
                    headImg = formatText(json.optString("head_img"));
                    nickName = formatText(json.optString("nick_name"));
                    unreadNum = formatText(json.optString("system_unread_num"));
                    tel = formatText(json.optString("department_service_tel"));
                    // Adverts go through a throwaway Advert instance's parser, which receives null
                    // when advert_list is missing.
                    advertList = new Advert().parseAdverts(json.optJSONArray("advert_list"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    code = -1;
                }

                break;
            default:
                break;
        }
        return this;
    }

    public ResponseParser parse() {
        return parseJson();
    }

    /**
     * The code of a response, or -1 when it cannot be read.
     */
    public static int getResponseCode(String json) {
        try {
            // optInt also gives -1 when the code cannot be read as a number.
            return new JSONObject(json).optInt("code", -1);
        } catch (JSONException | NullPointerException e) {
            return -1;
        }
    }

    /**
     * The text under key inside the object named objectKey (e.g. "result"), or "" when absent.
     */
    public static String getResponseInfo(String json, String objectKey, String key) {
        try {
            JSONObject object = new JSONObject(json).optJSONObject(objectKey);
            // Example: {"result":{"msg":"ok"}} with objectKey "result" and key "msg" gives "ok"; a
            // missing inner object or key gives "".
            return object == null ? "" : object.optString(key, "");
        } catch (JSONException | NullPointerException e) {
            return "";
        }
    }
}
