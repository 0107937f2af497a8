package com.zenvirix.jiaotadian.bean.event;

/**
 * Asks the store order list to reload from the first page.
 */
public class OrderRefreshEvent {
}
