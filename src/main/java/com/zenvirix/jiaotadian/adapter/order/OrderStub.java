/*
 * Declares an empty package-private class with no members.
 */
package com.zenvirix.jiaotadian.adapter.order;

class OrderStub {
}
