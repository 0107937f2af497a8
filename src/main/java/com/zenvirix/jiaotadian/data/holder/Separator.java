/*
 * Marker object with no fields; its constructor only calls the Object constructor.
 */
package com.zenvirix.jiaotadian.data.holder;

public class Separator {
    public Separator() {
        super();
    }
}
