/*
 * Immutable pair of a title and an optional subtitle; the one-argument constructor leaves subtitle
 * null.
 */
package com.zenvirix.jiaotadian.data.holder;

public class EventMessage {

    /**
     * Package-private, unlike subtitle, so classes in this package can read or reassign it
     * directly.
     */
    String title;
    private String subtitle;

    public EventMessage(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public EventMessage(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }
}
