package lib.common.thirdparty.login.model;

import app.login.model.ThirdLoginModel;

import java.io.Serializable;

/**
 * The user info a third-party login returns.
 */
public class ThirdUserInfo extends ThirdLoginModel implements Serializable {
}
