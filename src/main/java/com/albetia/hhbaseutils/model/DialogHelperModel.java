package com.albetia.hhbaseutils.model;

import java.io.Serializable;

/**
 * Settings of a helper dialog shown over the cropper.
 */
public class DialogHelperModel implements Serializable {
}
