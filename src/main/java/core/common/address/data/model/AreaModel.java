package core.common.address.data.model;

import java.io.Serializable;

/**
 * A region in the area picker; has child "0" means it is the last level.
 */
public class AreaModel implements Serializable {
    private String areaId;
    private String areaName;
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
}
