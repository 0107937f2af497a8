/*
 * Declares the login callback interface, which here defines no methods at all.
 */
package app.callback;

public interface LoginCallback {
}
