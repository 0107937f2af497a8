/*
 * Declares an empty package-private class holding no fields or methods.
 */
package com.zenvirix.jiaotadian.adapter.counter;

class Placeholder {

}
