/*
 * Wraps external text that is passed through unchanged: toJson and toFullJson both return it, and
 * parse does nothing. getRawJson always returns "", so the text can be read only through getText
 * or the JSON methods.
 */
package com.veltabex.lib.imsmacklib.message.content;

import com.veltabex.lib.imsmacklib.message.Message2;

public class RawMessage extends Message2 {
    private String text;

    public RawMessage(String text) {
        this.text = text;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public String getRawJson() {
        return "";
    }

    @Override
    public void parse() {
        //no needs to parse !
    }

    @Override
    public String toFullJson() {
        return toJson();
    }

    @Override
    public String toJson() {
        return text;
    }

    public String getText() {
        return text;
    }
}
