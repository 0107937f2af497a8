package com.zenvirix.jiaotadian.bean;

/**
 * A platform an order can be placed to (1 is the default mall).
 */
public class PlatformModel {
    private int platformId;
    private String platformName;
    private boolean checked;

    public int getPlatformId() {
        return platformId;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
