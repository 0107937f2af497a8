/*
 * Holds a contact's avatar, id, login name, display name and sex as plain serializable strings.
 * Every field stays null until its setter runs, and the setters store values as given, with no
 * checks or defaults.
 */
package com.veltabex.lib.imsmacklib.message;

import java.io.Serializable;

public class ContactInfo implements Serializable {

    private String avatar;
    private String id;
    private String loginName;
    private String name;
    private String sex;

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSex() {
        return sex;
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

    public String getAvatar() {
        return avatar;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
