/*
 * Declares an empty package-private class with no fields or methods.
 */
package d.e.a.user.adapter;

class RegionAdapterStub {
}
