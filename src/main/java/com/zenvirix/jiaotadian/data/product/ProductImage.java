package com.zenvirix.jiaotadian.data.product;

import java.io.Serializable;

/**
 * An image of a product model.
 */
public class ProductImage implements Serializable {
}
