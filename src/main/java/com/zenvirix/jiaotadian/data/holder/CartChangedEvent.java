/*
 * Empty class with no fields or methods, so an instance carries only its type.
 */
package com.zenvirix.jiaotadian.data.holder;

public class CartChangedEvent {
}
