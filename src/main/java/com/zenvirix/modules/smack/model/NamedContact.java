/*
 * Contact with an avatar string and a name, exposed through NamedItem.getName(); the avatar has a
 * setter only.
 */
package com.zenvirix.modules.smack.model;

import com.zenvirix.modules.smack.callback.NamedItem;

public class NamedContact implements NamedItem {
    private String avatar;
    private String name;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
