/*
 * Upload image kinds; each constant carries the fixed string sent to the server as the upload
 * type.
 */
package app.base.common.constant;

/**
 * Image kinds sent as the upload type; only the value string is sent.
 */
public enum UploadImageType {
    ORDER_IMAGE("1");
    private String value;

    UploadImageType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
