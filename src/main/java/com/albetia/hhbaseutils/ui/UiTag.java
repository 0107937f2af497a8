package com.albetia.hhbaseutils.ui;

import java.io.Serializable;

/**
 * Marks a view of a share screen.
 */
public class UiTag implements Serializable {
}
