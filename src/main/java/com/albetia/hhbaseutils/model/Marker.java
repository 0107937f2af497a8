/*
 * Declares no methods; implementing it only tags a type.
 */
package com.albetia.hhbaseutils.model;

public interface Marker {

}
