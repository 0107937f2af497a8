/*
 * Payment-method bean whose getters are renamed: getType returns typeId, getName returns typeName
 * and getHint returns typeInfo, each filled by the matching setter.
 */
package com.zenvirix.jiaotadian.bean;

/**
 * A payment method offered for an order (payment_list entry: type_id, type_name, type_info).
 */
public class PayMethodItem {
    private String typeId;
    private String typeName;
    private String typeInfo;

    public String getType() {
        return typeId;
    }

    public String getName() {
        return typeName;
    }

    public String getHint() {
        return typeInfo;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setTypeInfo(String typeInfo) {
        this.typeInfo = typeInfo;
    }
}
