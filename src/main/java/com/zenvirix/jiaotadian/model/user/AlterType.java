/*
 * Turns a JSON array of change types into a list of AlterType items, each holding a type code and
 * its display name. The checked flag is never read from JSON, so each parsed item starts as false
 * and only setChecked changes it.
 */
package com.zenvirix.jiaotadian.model.user;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenvirix.jiaotadian.data.BaseResponse2;

/**
 * <p>
 * 类描述：获取变更类型实体类
 * </p>
 */
public class AlterType extends BaseResponse2 implements Serializable {
    private String alterType;// 类型
    private String alterTypeName;// 名称
    /**
     * Selection state for a list screen, kept apart from the parsed fields.
     */
    private boolean checked;

    public AlterType(){
        super();
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getAlterType() {
        return alterType;
    }

    public String getAlterTypeName() {
        return alterTypeName;
    }

    public boolean getChecked() {
        return checked;
    }

    /**
     * Each element becomes a fresh AlterType made by the no-arg constructor, so the items carry no
     * result text of their own. If result is not an array, the exception comes from the JSONArray
     * constructor before any item is added, so the returned list is empty rather than null.
     */
    public List<AlterType> parseList() {
        List<AlterType> list = new ArrayList<AlterType>();
        try {
            JSONArray array = new JSONArray(result);
            if (array.length() != 0) {
                for (int i = 0; i < array.length(); i++) {
                    AlterType info = new AlterType();
                    JSONObject object = array.optJSONObject(i);
                    info.alterType = object.optString("alter_type");
                    info.alterTypeName = object.optString("alter_type_name");
                    list.add(info);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public AlterType(String result) {
        super(result);
    }
}
