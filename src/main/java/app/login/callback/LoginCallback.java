/*
 * Callbacks for the outcome of a third-party login: success with the model, an error message, or
 * cancel.
 */
package app.login.callback;

import app.login.model.ThirdLoginModel;

public interface LoginCallback {

    void onLoginSuccess(ThirdLoginModel model);

    void onLoginError(String msg);

    void onLoginCancel();
}
