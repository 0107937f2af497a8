/*
 * Parses a response array of messages, each with text and a url, into Message2 objects. parseList
 * is called on an instance built with the response string and returns new instances. A malformed
 * body is printed and the messages gathered so far are returned. getResultCode and getStatusCode
 * both return getCode().
 */
package com.zenvirix.jiaotadian.shop;

import com.albetia.hhbaseutils.model.AlertResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Message2 extends AlertResponse {

    private String msgText;
    private String url;

    public Message2() {
        super();
    }

    public String getMsgText() {
        return msgText;
    }

    public String getUrl() {
        return url;
    }

    public List<Message2> parseList() {
        List<Message2> list = new ArrayList<>();
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(result);
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    Message2 message = new Message2();
                    // Missing keys give empty strings, so msgText and url are non-null on parsed
                    // messages.
                    message.msgText = jsonObject.optString("msg_text");
                    message.url = jsonObject.optString("url");
                    list.add(message);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public Message2(String result) {
        super(result);
    }

    public int getResultCode() {
        return getCode();
    }

    public int getStatusCode() {
        return getCode();
    }
}
