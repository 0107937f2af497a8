/*
 * Pairs a server status code with its message; both are fixed by the constructor and read through
 * getCode and getMessage.
 */
package com.veltabex.lib.imsmacklib.model;

/**
 * 服务器返回的基本状态code和消息
 */
public class ResponseStatus {

    int code;
    String message;

    public ResponseStatus(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

}
