/*
 * fetchText never returns a value: throw null raises a NullPointerException on every call.
 */
package com.zenvirix.jiaotadian.data.holder;

public class UnimplementedSource {

    public String fetchText() {
        throw null;
    }
}
