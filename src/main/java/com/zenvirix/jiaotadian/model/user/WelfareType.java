/*
 * Groups welfare entries under one type id and name. WelfareTypeList fills all three fields
 * through the setters when it parses a TypeList entry, and the whole object is Serializable.
 */
package com.zenvirix.jiaotadian.model.user;

import java.io.Serializable;
import java.util.ArrayList;

public class WelfareType implements Serializable {

    private String typeId;

    private String typeName;

    private ArrayList<Welfare> welfares;

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }

    public ArrayList<Welfare> getWelfares() {
        return welfares;
    }

    public void setWelfares(ArrayList<Welfare> welfares) {
        this.welfares = welfares;
    }
}
