/*
 * Holds the outcome of ChatMessageDao.findMessageIndex: the matched message's position and the
 * list of body contents it was found among.
 */
package com.veltabex.lib.imsmacklib.a.match;

import java.util.ArrayList;

public class MatchResult {
    private int index;
    private ArrayList<String> contents;

    public void setIndex(int value) {
        index = value;
    }

    public int getIndex() {
        return index;
    }

    public ArrayList<String> getContents() {
        return contents;
    }

    public void setContents(ArrayList<String> value) {
        contents = value;
    }
}
