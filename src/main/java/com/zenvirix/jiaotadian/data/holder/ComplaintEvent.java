package com.zenvirix.jiaotadian.data.holder;

/**
 * Immutable type set once at construction: 0 a complaint was filed (ComplaintsActivity refreshes),
 * 1 one was handled (ComplaintsManagerActivity reloads its tabs).
 */
public class ComplaintEvent {
    private int type;

    public ComplaintEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
