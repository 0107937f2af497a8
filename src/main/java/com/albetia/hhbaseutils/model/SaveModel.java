/*
 * An immutable serializable record of what was shared: type, id, target and remark, set once in
 * the constructor and read through getters.
 */
package com.albetia.hhbaseutils.model;

import java.io.Serializable;

/**
 * What a share screen records once something was shared: the kind of thing (type), its id, the
 * target (goods, shop, post ...) and a remark.
 */
public class SaveModel implements Serializable {
    private String type;
    private String id;
    private String target;
    private String remark;

    public SaveModel(String type, String id, String target, String remark) {
        this.type = type;
        this.id = id;
        this.target = target;
        this.remark = remark;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getTarget() {
        return target;
    }

    public String getRemark() {
        return remark;
    }
}
