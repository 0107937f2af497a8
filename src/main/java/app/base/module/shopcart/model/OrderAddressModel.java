/*
 * Serializable delivery address for a cart order, filled field by field through setters. The
 * province, city and district ids can be set but have no getters here. The address id, consignee,
 * telephone and detail line can be read back.
 */
package app.base.module.shopcart.model;

import java.io.Serializable;

/**
 * The delivery address chosen for a cart order.
 */
public class OrderAddressModel implements Serializable {
    private String addressId;
    private String consignee;
    private String telephone;
    private String provinceId;
    private String cityId;
    private String districtId;
    private String addressDetail;

    public String getAddressId() {
        return addressId;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    /**
     * The three region ids are stored as strings exactly as passed; nothing here checks them
     * against the detail line.
     */
    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }
}
