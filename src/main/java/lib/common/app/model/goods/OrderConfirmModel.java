/*
 * Bundles everything an order confirmation screen shows, and is Serializable. Only the two address
 * fields have setters here, so the goods, coupon count, totals and delay status are only read
 * back.
 */
package lib.common.app.model.goods;

import app.base.module.shopcart.model.OrderAddressModel;
import app.core.module.cart.model.CartGoods;
import com.zenvirix.jiaotadian.shop.GoodsInfo;
import java.io.Serializable;
import java.util.List;

/**
 * What an order confirmation shows: the address (cart orders use address, single-goods orders
 * addressInfo), the goods, coupon count, totals and whether a delayed shipment can be chosen.
 */
public class OrderConfirmModel implements Serializable {
    /**
     * Filled for cart orders, while single-goods orders use addressInfo, so a screen reads the
     * field that matches its order type.
     */
    private OrderAddressModel address;
    private ShippingAddress addressInfo;
    private GoodsInfo goodsInfo;
    private List<CartGoods> goodsList;
    /**
     * Counts and totals are server texts, so convert them before doing any arithmetic.
     */
    private String couponCount;
    private String totalPrice;
    private String goodsCount;
    /**
     * A text status, not a boolean, and this class does not interpret it.
     */
    private String delayShipmentStatus;

    public OrderAddressModel getAddress() {
        return address;
    }

    public ShippingAddress getAddressInfo() {
        return addressInfo;
    }

    public GoodsInfo getGoodsInfo() {
        return goodsInfo;
    }

    public List<CartGoods> getGoodsList() {
        return goodsList;
    }

    public String getCouponCount() {
        return couponCount;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public String getDelayShipmentStatus() {
        return delayShipmentStatus;
    }

    public void setAddress(OrderAddressModel address) {
        this.address = address;
    }

    public void setAddressInfo(ShippingAddress addressInfo) {
        this.addressInfo = addressInfo;
    }
}
