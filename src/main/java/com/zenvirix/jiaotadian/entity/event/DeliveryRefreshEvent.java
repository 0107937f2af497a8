package com.zenvirix.jiaotadian.entity.event;

/**
 * Posted after a delivery was handled, so delivery lists reload.
 */
public class DeliveryRefreshEvent {
}
