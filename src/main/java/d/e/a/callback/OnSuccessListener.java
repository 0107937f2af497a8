/*
 * Single-method callback that hands a result of any type onward.
 */
package d.e.a.callback;

public interface OnSuccessListener {
    void onSuccess(Object t);
}
