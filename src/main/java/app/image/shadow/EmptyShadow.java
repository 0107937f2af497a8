/*
 * Package-private class with no state; its constructor does nothing.
 */
package app.image.shadow;

class EmptyShadow {
    EmptyShadow(){

    }
}
