/*
 * Marker interface with no methods that makes its implementers Serializable.
 */
package com.zenvirix.jiaotadian.listener;

import java.io.Serializable;

public interface TransferableItem extends Serializable {
}
