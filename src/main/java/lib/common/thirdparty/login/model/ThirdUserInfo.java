package lib.common.thirdparty.login.model;

import java.io.Serializable;

/**
 * The user info a third-party login returns.
 */
public class ThirdUserInfo implements Serializable {
}
