/*
 * Holds one address entry as three plain strings, name, tel and address text;
 * CustomerInfo.parseFromJson builds one for each element of its addressList array.
 */
package com.zenvirix.modules.smack.model;

public class AddressInfo {
    private String name;
    private String tel;
    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
