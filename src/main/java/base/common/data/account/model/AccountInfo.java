/*
 * Read-only pair of a payout account number and its holder's name.
 */
package base.common.data.account.model;

/**
 * The account a withdrawal is paid to: the account number and the holder's name (a third-party
 * sign-in result gives both).
 */
public interface AccountInfo {
    String getAccount();

    String getName();
}
