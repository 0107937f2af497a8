/*
 * An immutable event carrying a sku id and its spec text, both set by the constructor.
 */
package com.zenvirix.jiaotadian.data.holder;

/**
 * Posted when a sku is picked for an inventory entry: its id and the spec text shown for it.
 */
public class SkuSelectEvent {
    private String skuId;
    private String specName;

    public SkuSelectEvent(String skuId, String specName) {
        this.skuId = skuId;
        this.specName = specName;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSpecName() {
        return specName;
    }
}
