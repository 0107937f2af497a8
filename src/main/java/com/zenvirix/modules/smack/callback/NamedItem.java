package com.zenvirix.modules.smack.callback;

/**
 * Item that exposes a display name.
 */
public interface NamedItem {
    /**
     * May return null when no name has been set.
     */
    String getName();
}
