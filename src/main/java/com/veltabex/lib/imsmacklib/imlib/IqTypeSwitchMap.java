package com.veltabex.lib.imsmacklib.imlib;

import org.jivesoftware.smack.packet.IQ;

// Case table for switching on IQ types
class IqTypeSwitchMap {
    /**
     * Indexed by IQ.Type ordinal; only result maps to 1, every other type stays 0.
     */
    static final int[] IQ_TYPE_CASES = new int[IQ.Type.values().length];

    static {
        // Catching NoSuchFieldError keeps class initialisation from failing if the result constant
        // is missing from the enum at runtime.
        try {
            IQ_TYPE_CASES[IQ.Type.result.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
