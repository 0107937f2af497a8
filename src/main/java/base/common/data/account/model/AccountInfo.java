package base.common.data.account.model;

import java.io.Serializable;

/**
 * The account a withdrawal is paid to: the account number and the holder's name.
 */
public class AccountInfo implements Serializable {
    private String account;
    private String name;

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }
}
