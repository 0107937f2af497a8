package com.albetia.hhbaseutils.interfaces;

import java.io.Serializable;

/**
 * A button of a selection dialog.
 */
public class ButtonItem implements Serializable {
}
