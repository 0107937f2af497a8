package com.albetia.hhbaseutils.image;

import java.io.Serializable;

/**
 * An image the image grid can open in the browser.
 */
public class BrowsableImage implements Serializable {
}
