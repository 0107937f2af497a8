/*
 * Plain bean for one car brand as filled by CarBrandListResult.parseBrandGroups: brand name, logo,
 * code and spelling initial. It also has getter-only brand and name fields that the parser does
 * not set.
 */
package com.zenvirix.jiaotadian.model.catalog;

import com.zenvirix.jiaotadian.data.BaseResponse2;

public class CarModel extends BaseResponse2 {
    private String brand;
    private String name;

    private String brandName;
    private String logo;
    private String code;
    private String spellFirst;

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * Returns the code field; there is no getCode.
     */
    public String getBrandCode() {
        return code;
    }

    public void setSpellFirst(String spellFirst) {
        this.spellFirst = spellFirst;
    }

    /**
     * brand and name are separate from brandName and are not filled by the brand parser, so they
     * stay null after parsing.
     */
    public String getBrand() {
        return brand;
    }

    public String getName() {
        return name;
    }
}
