/*
 * Exposes a name as a string through getName.
 */
package com.albetia.hhbaseutils.callbacks;

public interface Named {

    String getName();
}
