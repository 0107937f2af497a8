/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.zenvirix.jiaotadian.view.date;

class Placeholder { }
