/*
 * Carries a chat user's server id, display name, login name, avatar address and sex, and turns
 * them into a JSON object string with toJson. Values are stored exactly as passed. Only the
 * four-argument constructor supplies a value of its own, setting sex to "0".
 */
package com.veltabex.lib.imsmacklib.message;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo implements Serializable {
    private String id;              //用户服务器ID
    private String name;            //显示在聊天面板的名字
    private String loginName;       //使用者登陆时用的名字
    private String avatar;          //头像地址（可为空字符串）
    private String sex;             //（可为空字符串）

    /**
     * Leaves every field null; until the setters run, toJson emits an object with none of the five
     * keys.
     */
    public UserInfo() {
    }

    /**
     * 默认sex是"0"未知
     * @param id        用户服务器ID
     * @param name      显示在聊天面板的名字
     * @param loginName 使用者登陆时用的名字
     * @param avatar    头像地址（可为空字符串）
     */
    public UserInfo(String id, String name, String loginName, String avatar) {
        this.id = id;
        this.name = name;
        this.loginName = loginName;
        this.avatar = avatar;
        this.sex = "0";
    }

    /**
     * @param id        用户服务器ID
     * @param name      显示在聊天面板的名字
     * @param loginName 使用者登陆时用的名字
     * @param avatar    头像地址（可为空字符串）
     * @param sex       （可为空字符串）
     */
    public UserInfo(String id, String name, String loginName, String avatar, String sex) {
        this.id = id;
        this.name = name;
        this.loginName = loginName;
        this.avatar = avatar;
        this.sex = sex;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getId() {
        return id;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    /**
     * Writes the fields under the keys id, name, loginName, avatar and sex. A field that is still
     * null is left out, because JSONObject.put with a null value removes the key. On JSONException
     * the trace is printed and an empty string is returned, so callers see failure only as ""
     * rather than as an exception.
     */
    public String toJson(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("name", name);
            jsonObject.put("loginName", loginName);
            jsonObject.put("avatar", avatar);
            jsonObject.put("sex", sex);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
}
