/*
 * Serializable holder of a text value, read through getText.
 */
package com.albetia.hhbaseutils.callbacks;

import java.io.Serializable;

public interface SerializableText extends Serializable {

    String getText();
}
