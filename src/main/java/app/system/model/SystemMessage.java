/*
 * Models one system message and also parses a whole list of them from a response. The instance
 * built from the response string only acts as the parser. parseSystemMessages checks its code and
 * fills a fresh SystemMessage from the no-argument constructor for each array element. It returns
 * a list for code 100, an empty list for 101, and null otherwise.
 */
package app.system.model;

import com.albetia.hhbaseutils.model.AlertResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统消息实体类
 */
public class SystemMessage extends AlertResponse {
    private String infoId;
    private String title;
    private String content;
    private String addTime;
    private String type;
    private String typeImg;
    private String logoId;
    private String infoUrl;
    private String isRead;

    public SystemMessage() {
        super();
    }

    /**
     * Only overwrites isRead with isReadFlag; no JSON is read, so every other field keeps its
     * value.
     */
    public void parseJson(String isReadFlag) {
        isRead = isReadFlag;
    }

    public SystemMessage(String result) {
        super(result);
    }

    public String getAddTime() {
        return addTime;
    }

    public String getContent() {
        return content;
    }

    public String getInfoId() {
        return infoId;
    }

    public String getInfoUrl() {
        return infoUrl;
    }

    public String getIsRead() {
        return isRead;
    }

    public String getLogoId() {
        return logoId;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getTypeImg() {
        return typeImg;
    }

    /**
     * Treats result as a JSON array of message objects. Code 100 gives one message per element, so
     * a two-element array yields a list of two. Code 101 gives an empty list. Any other code, or a
     * result that is not a JSON array, gives null, so null and an empty list mean different
     * things.
     */
    public List<SystemMessage> parseSystemMessages() {
        if (100 == getCode()) {
            try {
                List<SystemMessage> systemMessageList = new ArrayList<>();
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    SystemMessage systemMessage = new SystemMessage();
                    // Fields are set directly on the new instance; a missing key gives optString's
                    // empty string before formatText.
                    systemMessage.infoId = formatText(jsonObject.optString("info_id"));
                    systemMessage.title = formatText(jsonObject.optString("title"));
                    systemMessage.content = formatText(jsonObject.optString("content"));
                    systemMessage.addTime = formatText(jsonObject.optString("add_time"));
                    systemMessage.type = formatText(jsonObject.optString("type"));
                    systemMessage.typeImg = formatText(jsonObject.optString("type_img"));
                    systemMessage.logoId = formatText(jsonObject.optString("logo_id"));
                    systemMessage.infoUrl = formatText(jsonObject.optString("info_url"));
                    // is_read is kept as text; SystemMessageAdapter hides its unread flag only for
                    // "2".
                    systemMessage.isRead = formatText(jsonObject.optString("is_read"));
                    systemMessageList.add(systemMessage);
                }
                return systemMessageList;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (101 == getCode()) {
            return new ArrayList<>();
        }
        return null;
    }
}
