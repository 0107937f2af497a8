/*
 * Row bean for a saved VIN query, filled through setters named after its columns. Only two values
 * can be read back: getVin returns vinNo and getJson returns content.
 */
package com.zenvirix.jiaotadian.bean;

/**
 * A saved VIN query (table vin_info): the VIN, the query result JSON as content, the photo as
 * base64 and three spare columns.
 */
public class VinInfo {
    private String vinNo;
    private String content;
    /**
     * Holds the photo as base64 text, which is about a third larger than the raw image bytes.
     */
    private String base64Image;
    private String arg01;
    private String arg02;
    private String arg03;

    public String getVin() {
        return vinNo;
    }

    public String getJson() {
        return content;
    }

    public void setVinNo(String vinNo) {
        this.vinNo = vinNo;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setBase64Image(String base64Image) {
        this.base64Image = base64Image;
    }

    public void setArg01(String arg01) {
        this.arg01 = arg01;
    }

    public void setArg02(String arg02) {
        this.arg02 = arg02;
    }

    public void setArg03(String arg03) {
        this.arg03 = arg03;
    }
}
