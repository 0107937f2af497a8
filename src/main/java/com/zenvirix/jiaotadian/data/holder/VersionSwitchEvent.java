/*
 * An immutable event carrying the version number to switch to.
 */
package com.zenvirix.jiaotadian.data.holder;

/**
 * Asks for a switch of the home page version; 0 is the version chosen in the switch dialog.
 */
public class VersionSwitchEvent {
    private int version;

    public VersionSwitchEvent(int version) {
        this.version = version;
    }

    public int getVersion() {
        return version;
    }
}
