/*
 * One entry of the area picker, kept as id, name and child-flag texts, and Serializable.
 */
package core.common.address.data.model;

import java.io.Serializable;

/**
 * A region in the area picker; has child "0" means it is the last level.
 */
public class AreaModel implements Serializable {
    private String areaId;
    private String areaName;
    /**
     * A text flag, not a boolean, so callers compare the text itself.
     */
    private String hasChild;

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getHasChild() {
        return hasChild;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setHasChild(String hasChild) {
        this.hasChild = hasChild;
    }
}
