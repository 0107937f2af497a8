/*
 * Holds app configuration read from the result string that BaseResponse2 extracted from the
 * envelope. parse() fills api host, client type and version id, and init() runs parse() and then
 * also reads image_url. Each call parses the JSON again, and on malformed JSON it prints the stack
 * trace and leaves the fields as they were.
 */
package com.zenvirix.jiaotadian.data;

import org.json.JSONException;
import org.json.JSONObject;

public class AppConfigResult extends BaseResponse2 {
    private String imageUrl;
    public AppConfigResult(String result) {
        super(result);
    }

    private String clientType;
    private String versionId;
    private String apiHost;


    /**
     * Despite its name, this only stores the given api host.
     */
    public void parse(String apiHost) {
        this.apiHost = apiHost;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getApiHost() {
        return apiHost;
    }

    public AppConfigResult parse() {
        try {
            // An empty result, which BaseResponse2 stores for a blank or malformed envelope,
            // throws here, so the fields stay null. Keys that are absent become empty strings.
            JSONObject object = new JSONObject(result);
            parse(object.optString("api_host", ""));
            setClientType(object.optString("client_type", ""));
            setVersionId(object.optString("version_id", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Reads the configuration and the image base URL (image_url).
     */
    public AppConfigResult init() {
        parse();
        try {
            imageUrl = new JSONObject(result).optString("image_url", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }
}
