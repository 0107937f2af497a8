/*
 * Pairs a numeric error code with its message text; both are set in the constructor and exposed
 * through getters only.
 */
package com.veltabex.lib.imsmacklib.model;

public class ErrorStatus
{

    int code;
    String message;

    public ErrorStatus(int code, String message)
    {
        this.code = code;
        this.message = message;
    }

    public int getCode()
    {
        return code;
    }

    public String getMessage()
    {
        return message;
    }

}
