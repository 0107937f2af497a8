/*
 * Holds a single-goods order's address as four plain texts, with the whole address in one field
 * instead of split by region as in AddressModel. It has setters and getters only, and nothing is
 * checked or formatted.
 */
package lib.common.app.model.goods;

import java.io.Serializable;

/**
 * The delivery address of a single-goods order: consignee, phone and the address in one line.
 */
public class ShippingAddress implements Serializable {
    private String addressId;
    private String consignee;
    private String phone;
    /**
     * Already joined into one line, so a screen can show it directly.
     */
    private String address;

    public String getAddressId() {
        return addressId;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
