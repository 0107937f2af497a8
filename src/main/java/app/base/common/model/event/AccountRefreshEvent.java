package app.base.common.model.event;

/**
 * Posted after an order is placed, so screens showing the account balance reload it.
 */
public class AccountRefreshEvent {
}
