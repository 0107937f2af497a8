/*
 * Thin wrapper over Car4sAddressPopup. setLocationData passes a LocationListResult to
 * setAddresses, and setOnLocationSelectListener forwards to setListener, with no added behaviour.
 */
package com.zenvirix.jiaotadian.window;

import android.content.Context;

import com.zenvirix.jiaotadian.model.catalog.LocationListResult;

/**
 * 4S 店列表的省市选择下拉框（Car4sAddressPopup）
 */
public class LocationPopupWindow extends Car4sAddressPopup {

    public LocationPopupWindow(Context context) {
        super(context);
    }

    public void setLocationData(LocationListResult result) {
        setAddresses(result);
    }

    public void setOnLocationSelectListener(Car4sAddressListener listener) {
        setListener(listener);
    }
}
