/*
 * Declares an empty package-private class with no members.
 */
package com.albetia.hhbaseutils.photo;

class PhotoSelectPlaceholder {
}
