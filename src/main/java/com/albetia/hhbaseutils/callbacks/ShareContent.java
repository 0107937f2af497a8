/*
 * Serializable share payload: text plus title, subtitle and URL.
 */
package com.albetia.hhbaseutils.callbacks;

public interface ShareContent extends SerializableText {

    String getTitle();

    String getSubtitle();

    String getUrl();
}
