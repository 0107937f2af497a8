/*
 * Envelope-only response: BaseResponse2 parses code, msg and result, and targetName is not
 * assigned anywhere in this class.
 */
package com.zenvirix.jiaotadian.data;

public class DeleteResponse extends BaseResponse2 {
    private String targetName;

    public DeleteResponse(String result) {
        super(result);
    }

    public DeleteResponse() {
    }

    public String getTargetName() {
        return targetName;
    }
}
